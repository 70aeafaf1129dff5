/*
 * Writable event, adding its writable center point, the figure, role and supplement of its type
 * symbol, and an action that sets the variant.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;

/**
 * Writable event. Throwing and end events show their type symbol filled.
 */
public interface IPMPlanElementBPMNBPDEventRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementBPMNBPDEventRO {
	/**
	 * Seven variants; with no setter present, they change through createSetEventVariantAction.
	 */
	public enum EventVariant {
		Unspecified, Start, StartNonCanceling, Intermediate, IntermediateNonCanceling, IntermediateThrowing, End
	}

	/**
	 * Builds an action rather than applying the variant at once.
	 */
	Action createSetEventVariantAction(EventVariant eventVariant, ActionContext actionContext);

	IPMFigureDotRW getCenterPointFigureRW();

	/**
	 * Figure and role at which the type symbol is attached.
	 */
	IPMFigureRW getFigureForEventTypeSymbol();

	String getEventTypeSymbolRole();

	IPMGraphicalSupplementRW getEventTypeSymbolRW();
}
