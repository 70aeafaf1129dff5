/*
 * Read-only graphical supplement that adds access to the request symbol's appearance, also
 * returned in its read-only form.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;

public interface IPMGraphicalSupplementFMCBDRequestSymbolRO extends IPMGraphicalSupplementRO {
	
	public IFMCBDRequestSymbolAppearanceRO getRequestSymbolAppearanceRO();
	
}
