/*
 * Writable modifying storage access element whose edge figures and geometry line are returned as
 * writable line shapes, taking outline, name and description from one combined supplement
 * interface.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementFMCBDModifyingStorageAccessRW extends IPMPlanElementRW,
		IPMPlanElementWithCommentSupplementRW,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRW {

	IPMFigureLineShapeRW getEdge1FigureRW();

	IPMFigureLineShapeRW getEdge2FigureRW();

	IPMFigureLineShapeRW getGeometryLineRW();
	
	/**
	 * Both widths are exposed only as getters, even in this writable view.
	 */
	double getEndWidth();

	double getCenterWidth();
}
