/*
 * Writable graphical supplement whose request symbol appearance is returned as the writable
 * appearance type, not the read-only one.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearance;

public interface IPMGraphicalSupplementFMCBDRequestSymbolRW extends IPMGraphicalSupplementRW {

	public IFMCBDRequestSymbolAppearance getRequestSymbolAppearance();

}
