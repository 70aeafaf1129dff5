/*
 * Wraps a single model change as a one-step transaction: when asked for step 0, it builds the
 * activity's set-variant action for the stored variant using the transaction's action context.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

/**
 * Switches an activity to another variant (task, transaction, event sub-process, call activity).
 */
public class TAChangeBPMNBPDActivityVariant extends PredeterminedLengthTransaction {
	private final IPMPlanElementBPMNBPDActivityRW activity;
	private final IPMPlanElementBPMNBPDActivityRW.ActivityVariant variant;

	public TAChangeBPMNBPDActivityVariant(final IPMPlanElementBPMNBPDActivityRW activity, final IPMPlanElementBPMNBPDActivityRW.ActivityVariant variant, final ActionParameters actionParameters) {
		// The length of 1 matches createAction, which yields an action only for step 0.
		super(1, activity, actionParameters);
		this.activity = activity;
		this.variant = variant;
	}

	public Action createAction(final int step, final ArrayList<Action> previousActions) {
		// The action is created only when the step is requested, so it uses the action context
		// current at that time. Any step other than 0 gives null.
		return step == 0 ? activity.createSetActivityVariantAction(variant, getActionContext()) : null;
	}

	@Override
	public String toString() {
		// Includes the target variant so logs show which switch was requested.
		return "TAChangeBPMNBPDActivityVariant (" + variant + ")";
	}
}
