/*
 * Writable activity. For each of its three symbol supplements it exposes the figure the supplement
 * hangs on, the role string used there and the writable supplement. These are the same figure and
 * role that the supplement create actions take. The variant is changed only through an action, not
 * through a setter.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;

/**
 * Writable activity. Each supplement has the figure it is attached to and the role it has there.
 */
public interface IPMPlanElementBPMNBPDActivityRW extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW, IPMPlanElementBPMNBPDActivityRO {
	/**
	 * Kinds of activity; no setter exists, so changes go through createSetActivityVariantAction.
	 */
	public enum ActivityVariant {
		Task, Transaction, EventSubProcess, CallActivity
	}

	/**
	 * Returns an action instead of changing the variant at once, so the change can be run and
	 * undone like other actions.
	 */
	Action createSetActivityVariantAction(ActivityVariant activityVariant, ActionContext actionContext);

	/**
	 * Figure and role for attaching the type symbol, paired with its getter below.
	 */
	IPMFigureRW getFigureForActivityTypeSymbol();

	String getActivityTypeSymbolRole();

	IPMGraphicalSupplementRW getActivityTypeSymbolRW();

	IPMFigureRW getFigureForSubProcessSymbol();

	String getSubProcessSymbolRole();

	IPMGraphicalSupplementRW getSubProcessSymbolRW();

	IPMFigureRW getFigureForActivityMarkingSymbolsBar();

	String getActivityMarkingSymbolsBarRole();

	/**
	 * Typed to the marking bar interface, unlike the other two symbol getters, which return the
	 * generic supplement type.
	 */
	IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW getActivityMarkingSymbolsBarRW();
}
