/*
 * Removes the comment supplement of a plan element with a single action. The comment is looked up
 * once in the constructor, and getActionIterator returns an iterator holding one action that
 * removes that graphical supplement.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TADeleteComment extends Transaction {
	
	
	IPMGraphicalSupplementTextRW comment;

	public TADeleteComment(IPMPlanElementWithCommentSupplementRO planElement, ActionParameters actionParameters) {
		super((IPMPlanElementWithCommentSupplementRW)planElement, actionParameters);

		// Captured at construction, so the removal targets the comment the element had at that
		// moment.
		this.comment = ((IPMPlanElementWithCommentSupplementRW)planElement).getCommentRW();
	}
	
	/**
	 * Each call builds a new iterator with its own remove action for the same stored comment.
	 */
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		//remove the graphical supplement
		ACRemoveGraphicalSupplement removeCommentAction = new ACRemoveGraphicalSupplement(getActionContext(), this.comment);
		actions.addAction(removeCommentAction);

		return actions;
	}

	@Override
	public String toString() {
		return "TARemoveFMCComment ()";
	}
}
