/*
 * Writable data object. It exposes its page and edge figures writable, and for the data list and
 * input/output symbols the figure, role and writable supplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;

/**
 * Writable data object.
 */
public interface IPMPlanElementBPMNBPDDataObjectNewRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementBPMNBPDDataObjectNewRO {
	IPMFigurePlaneRW getDataObjectFigureRW();

	IPMFigureLineShapeRW getEdgeFigureRW();

	/**
	 * Figure and role for the data list symbol, paired with its getter below.
	 */
	IPMFigureRW getFigureForDataListSymbol();

	String getDataListSymbolRole();

	IPMGraphicalSupplementRW getDataListSymbolRW();

	/**
	 * Figure and role for the input/output arrow; the writable getter is generic, while the
	 * read-only one is typed.
	 */
	IPMFigureRW getFigureForInputOutputSymbol();

	String getInputOutputSymbolRole();

	IPMGraphicalSupplementRW getInputOutputSymbolRW();
}
