/*
 * Read-only view of a plan element's name text supplement, with its default alignment and whether
 * the name uses line and fill appearance.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

public interface IPMPlanElementWithNameSupplementRO extends IPMPlanElementRO {
	
	public boolean isNameSupplementWithLineAndFillAppearance();
	public Alignment getDefaultAlignmentForNameSupplement();
	public IPMGraphicalSupplementTextRO getNameSupplementRO();
}
