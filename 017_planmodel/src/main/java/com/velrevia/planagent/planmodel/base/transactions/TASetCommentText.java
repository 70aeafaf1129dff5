/*
 * Sets the text of a plan element's comment supplement as a transaction with one action. The
 * constructor casts the read-only element to its read-write form, uses it as transaction root and
 * takes its comment supplement. getActionIterator later wraps that stored supplement and the new
 * text in one ACSetTextGraphicalSupplementText.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TASetCommentText extends Transaction {

	private final String text;
	private final IPMGraphicalSupplementTextRW textFigure;

	public TASetCommentText(final IPMPlanElementWithCommentSupplementRO planElement, final ActionParameters actionParameters, final String text) {
		super((IPMPlanElementWithCommentSupplementRW) planElement, actionParameters);

		this.text = text;
		// Captured once here; the element must implement the read-write comment interface, or the
		// cast throws ClassCastException.
		this.textFigure = ((IPMPlanElementWithCommentSupplementRW) planElement).getCommentRW();
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACSetTextGraphicalSupplementText setTextAction = new ACSetTextGraphicalSupplementText(getActionContext(), this.textFigure, this.text);
		actions.addAction(setTextAction);

		return actions;
	}

	@Override
	public String toString() {
		// The new text is appended as is, so a null text prints as "null".
		return new StringBuilder().append("TASetFMCComment (Comment ").append(this.text).append(")").toString();
	}
}
