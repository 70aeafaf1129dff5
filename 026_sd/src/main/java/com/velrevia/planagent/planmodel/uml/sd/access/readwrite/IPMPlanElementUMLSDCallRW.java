/*
 * Writable counterpart of the call view, which is a line-shaped element with name, description,
 * comment and marker supplements.
 */
package com.velrevia.planagent.planmodel.uml.sd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithMarkerSupplementRW;

public interface IPMPlanElementUMLSDCallRW extends
		IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW, 
		IPMPlanElementWithMarkerSupplementRW {
	/**
	 * Editable line figure of the call, whose points are what get anchored to life lines or boxes.
	 */
	public IPMFigureLineShapeRW getCallRW();

}
