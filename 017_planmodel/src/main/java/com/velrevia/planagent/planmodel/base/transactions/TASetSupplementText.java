/*
 * Sets the text of a text supplement as a transaction with one action. One constructor takes the
 * supplement and finds the transaction root by going from it to its figure and then to the
 * figure's plan element. The other starts from a figure and picks the supplement by role.
 * getActionIterator then wraps the stored supplement and text in one
 * ACSetTextGraphicalSupplementText.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TASetSupplementText extends Transaction {

	private final String text;
	private final IPMGraphicalSupplementTextRW textFigure;

	public TASetSupplementText(final IPMGraphicalSupplementTextRO textSupplement, final ActionParameters actionParameters, final String text) {
		// The super call must come first, so the cast and the walk to the plan element happen
		// inline; the supplement must be read-write and attached to a figure.
		super(((IPMGraphicalSupplementTextRW) textSupplement).getFigureRW().getPlanElementRW(), actionParameters);

		this.text = text;
		this.textFigure = (IPMGraphicalSupplementTextRW) textSupplement;
	}

	public TASetSupplementText(final IPMFigureRO textSupplementFigure, final String textSupplementRole, final ActionParameters actionParameters, final String text) {

		super((IPMPlanElementRW) textSupplementFigure.getPlanElementRO(), actionParameters);

		this.text = text;
		// Uses the first supplement registered for the role, so the role must have at least one,
		// and it must be a read-write text supplement.
		this.textFigure = (IPMGraphicalSupplementTextRW) textSupplementFigure.getGraphicalSupplements(textSupplementRole).get(0);
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACSetTextGraphicalSupplementText setTextAction = new ACSetTextGraphicalSupplementText(getActionContext(), this.textFigure, this.text);
		actions.addAction(setTextAction);

		return actions;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("TASetSupplementText (Text ").append(this.text).append(")").toString();
	}
}
