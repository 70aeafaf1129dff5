/*
 * Read-only view of a modifying storage access element: unlike the storage access view it extends
 * the base plan element directly rather than a line-shape outline, and it exposes two edge
 * figures, a geometry line, and end and center widths.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCBDModifyingStorageAccessRO extends IPMPlanElementRO,
		IPMPlanElementWithCommentSupplementRO,
		IPMPlanElementWithNameAndDescriptionSupplementRO {

	IPMFigureLineShapeRO getEdge1FigureRO();

	IPMFigureLineShapeRO getEdge2FigureRO();

	IPMFigureLineShapeRO getGeometryLineRO();
	
	double getEndWidth();
	
	double getCenterWidth();
	
}
