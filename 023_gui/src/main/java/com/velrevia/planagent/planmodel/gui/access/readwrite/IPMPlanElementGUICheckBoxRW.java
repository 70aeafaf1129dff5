package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUICheckBoxRO;

/**
 * Writable check box element: named plane outline and comment, plus the supplement found under its role.
 */
public interface IPMPlanElementGUICheckBoxRW extends IPMPlanElementGUICheckBoxRO,
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW {

	/**
	 * Gives the active-state supplement as a writable view, for editing its appearance.
	 */
	public IPMGraphicalSupplementGUICheckBoxActiveSupplementRW getCheckBoxActiveSupplementRW();

	/**
	 * Together with the figure below, this role locates the supplement, so it must match the role
	 * the supplement was stored with.
	 */
	public String getCheckBoxActiveSupplementRole();

	/**
	 * Figure the supplement is attached to.
	 */
	public IPMFigureRW getFigureForCheckBoxActiveSupplement();
}
