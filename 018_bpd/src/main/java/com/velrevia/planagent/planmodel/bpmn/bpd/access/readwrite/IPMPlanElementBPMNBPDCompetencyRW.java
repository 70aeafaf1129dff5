/*
 * Writable pool or lane, adding the figure, role and writable supplement of its multi-instance
 * symbol.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;

/**
 * Writable pool or lane.
 */
public interface IPMPlanElementBPMNBPDCompetencyRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementBPMNBPDCompetencyRO {
	/**
	 * Figure and role at which the multi-instance symbol is attached, used together with the
	 * symbol getter below.
	 */
	IPMFigureRW getFigureForMultiInstanceSymbol();

	String getMultiInstanceSymbolRole();

	IPMGraphicalSupplementRW getMultiInstanceSymbolRW();
}
