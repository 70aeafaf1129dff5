/*
 * Read-write graphical supplement for a logical operator symbol, giving access to the symbol
 * appearance through the appearance type without the read-only suffix.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearance;

public interface IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW extends IPMGraphicalSupplementRW {
	public IBPREEPCLogicalOperatorSymbolAppearance getSymbolAppearance();
}
