/*
 * Sets a plan element's name supplement text and, where needed, renames the element so both agree,
 * within one transaction. The supplement gets the text verbatim. The element's name gets a cleaned
 * form, with line breaks and control characters removed and surrounding whitespace trimmed.
 * getActionIterator queues the supplement change first. It adds the ACSetNamePlanElement only if
 * the cleaned text differs from the current name, read at that moment.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.planagent.planmodel.actions.ACSetNamePlanElement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithNameSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TASetPlanElementNameSupplement extends Transaction {

	private final String text;
	private final IPMGraphicalSupplementTextRW textFigure;

	public TASetPlanElementNameSupplement(final IPMPlanElementWithNameSupplementRO planElement, final ActionParameters actionParameters, final String text) {
		super((IPMPlanElementWithNameSupplementRW) planElement, actionParameters);

		this.text = text;
		this.textFigure = (IPMGraphicalSupplementTextRW) planElement.getNameSupplementRO();
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACSetTextGraphicalSupplementText setTextAction = new ACSetTextGraphicalSupplementText(getActionContext(), this.textFigure, this.text);
		actions.addAction(setTextAction);

		final String name = ((IPMPlanElementWithNameSupplementRW) getTransactionRoot()).getName();
		if (needsToSetName(this.text, name)) {
			// Repeats the cleaning done in needsToSetName, so the stored name is exactly the value
			// the comparison tested.
			final ACSetNamePlanElement setNameAction = new ACSetNamePlanElement(getActionContext(), (IPMPlanElementWithNameSupplementRW) getTransactionRoot(),
					StringUtil.removeLineBreaksAndControlCharacters(this.text).trim());
			actions.addAction(setNameAction);
		}

		return actions;
	}

	/**
	 * Text that differs from the name only by leading or trailing spaces cleans to the same value,
	 * so no rename is queued, though the supplement text still changes. txt must be non-null.
	 */
	private boolean needsToSetName(final String txt, final String oldName) {
		return !StringUtil.removeLineBreaksAndControlCharacters(txt).trim().equals(oldName);
	}

	@Override
	public String toString() {
		return new StringBuilder().append("TASetFMCBDPlanElementNameSupplement (Text ").append(this.text).append(")").toString();
	}

}
