/*
 * Builds a one-step transaction that sets the expanded or collapsed state of an expand-icon
 * graphic supplement. The constructor stores the supplement and the requested state, and
 * createAction wraps both in an ACSetGUIExpandIconState at step 0.
 */
package com.velrevia.planagent.planmodel.gui.transactions;

import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIExpandIconGraphicRW;
import com.velrevia.planagent.planmodel.gui.actions.ACSetGUIExpandIconState;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TASetGUIExpandIconState extends PredeterminedLengthTransaction {

	private final static int STEPS = 1;

	private final IPMGraphicalSupplementGUIExpandIconGraphicRW graphicalSupplement;
	private boolean newExpandState = false;

	public TASetGUIExpandIconState(final IPMGraphicalSupplementGUIExpandIconGraphicRW graphicalSupplement, final ActionParameters actionParameters, final boolean expanded) {
		// The supplement goes to the base constructor before the null assertion below runs.
		super(STEPS, graphicalSupplement, actionParameters);
		assert graphicalSupplement != null : "graphicalSupplement is null"; //$NON-NLS-1$
		this.graphicalSupplement = graphicalSupplement;
		newExpandState = expanded;
	}

	@Override
	public Action createAction(final int step, final ArrayList<Action> previousActions) {

		switch (step) {
			case 0:
				// The stored state is passed through unchanged: true asks for expanded and false
				// for collapsed.
				return new ACSetGUIExpandIconState(this.getActionContext(), graphicalSupplement, newExpandState);

			// Only step 0 exists, so any other step returns null.
			default:
				return null;
		}
	}
}
