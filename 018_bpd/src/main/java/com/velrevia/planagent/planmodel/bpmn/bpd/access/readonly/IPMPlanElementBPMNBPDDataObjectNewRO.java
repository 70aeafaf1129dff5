/*
 * Read-only view of a data object that, beyond the inherited outline, name and comment parts, has
 * its own page figure, an edge figure and two symbol supplements.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

/**
 * BPMN data object: a page figure with a folded corner edge inside the outline.
 */
public interface IPMPlanElementBPMNBPDDataObjectNewRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {
	/**
	 * The page shape as a plane figure.
	 */
	IPMFigurePlaneRO getDataObjectFigureRO();

	/**
	 * Line-shape figure for the folded corner edge.
	 */
	IPMFigureLineShapeRO getEdgeFigureRO();

	/**
	 * Generic supplement type, unlike the typed input/output symbol below.
	 */
	IPMGraphicalSupplementRO getDataListSymbolRO();

	IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO getInputOutputSymbolRO();
}
