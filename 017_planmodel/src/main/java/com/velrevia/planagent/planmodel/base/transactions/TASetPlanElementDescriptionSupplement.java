/*
 * Sets a plan element's description supplement text and keeps the element's own description in
 * step, within one transaction. The constructor stores the new text and the element's description
 * supplement. getActionIterator always queues the supplement text change first. It adds an
 * ACSetDescriptionPlanElement only when the element's current description differs from the new
 * text. That description is read when the actions are built, not at construction.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.actions.ACSetDescriptionPlanElement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TASetPlanElementDescriptionSupplement extends Transaction {

	private final String text;
	private final IPMGraphicalSupplementTextRW textFigure;

	public TASetPlanElementDescriptionSupplement(final IPMPlanElementWithDescriptionSupplementRO planElement, final ActionParameters actionParameters, final String text) {
		super((IPMPlanElementWithDescriptionSupplementRW) planElement, actionParameters);

		this.text = text;
		this.textFigure = (IPMGraphicalSupplementTextRW) planElement.getDescriptionSupplementRO();
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACSetTextGraphicalSupplementText setTextAction = new ACSetTextGraphicalSupplementText(getActionContext(), this.textFigure, this.text);
		actions.addAction(setTextAction);

		// Example: new text "Tank A" with description "Tank" yields two actions, while text "Tank"
		// with description "Tank" yields only the supplement change.
		final String description = ((IPMPlanElementWithDescriptionSupplementRO) getTransactionRoot()).getDescription();
		if (needsToSetName(this.text, description)) {
			final ACSetDescriptionPlanElement setNameAction = new ACSetDescriptionPlanElement(getActionContext(), (IPMPlanElementWithDescriptionSupplementRW) getTransactionRoot(),
					this.text);
			actions.addAction(setNameAction);
		}

		return actions;
	}

	/**
	 * Exact, case-sensitive equals with no trimming, unlike the name variant; txt must be
	 * non-null, and a null old value simply counts as different.
	 */
	private static boolean needsToSetName(final String txt, final String oldName) {
		return !txt.equals(oldName);
	}

	@Override
	public String toString() {
		return new StringBuilder().append("TASetFMCBDPlanElementDescriptionSupplement (Text ").append(this.text).append(")").toString();
	}
}
