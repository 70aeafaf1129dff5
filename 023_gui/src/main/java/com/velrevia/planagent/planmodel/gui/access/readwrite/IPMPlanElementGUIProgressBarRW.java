package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIProgressBarRO;

/**
 * Writable progress bar element: named plane outline and comment, plus the supplement found under its role.
 */
public interface IPMPlanElementGUIProgressBarRW extends IPMPlanElementGUIProgressBarRO,
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW {

	/**
	 * Gives the graphic supplement as a writable view, for editing its appearance.
	 */
	public IPMGraphicalSupplementGUIProgressBarGraphicRW getProgressBarGraphicSupplementRW();

	/**
	 * Together with the figure below, this role locates the supplement, so it must match the role
	 * the supplement was stored with.
	 */
	public String getProgressBarGraphicSupplementRole();

	/**
	 * Figure the supplement is attached to.
	 */
	public IPMFigureRW getFigureForProgressBarGraphicSupplement();
}
