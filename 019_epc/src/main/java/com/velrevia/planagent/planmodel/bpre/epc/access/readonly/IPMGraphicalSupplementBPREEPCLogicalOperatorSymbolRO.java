/*
 * Read-only graphical supplement for a logical operator symbol, adding access to the symbol's
 * read-only appearance on top of the general supplement view.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;

public interface IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO extends IPMGraphicalSupplementRO {
	public IBPREEPCLogicalOperatorSymbolAppearanceRO getSymbolAppearanceRO();
}
