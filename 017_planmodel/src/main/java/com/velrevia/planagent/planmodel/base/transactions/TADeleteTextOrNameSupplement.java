/*
 * Deletes a text supplement from a plan element as a transaction with one removal action. The
 * supplement can be a role-selected supplement of a figure, an element's name supplement, or an
 * element's description supplement. Each of the three constructors finds it its own way and stores
 * it in comment, with the owning element as transaction root. getActionIterator later builds a
 * single ACRemoveGraphicalSupplement for that stored supplement with the transaction's action
 * context. Both plan-element constructors share one description string, so toString gives the same
 * text for a name deletion and a description deletion.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TADeleteTextOrNameSupplement extends Transaction {

	private final String taString;
	/**
	 * Package-private and not final, unlike taString, yet each constructor sets it once and only
	 * getActionIterator reads it.
	 */
	IPMGraphicalSupplementTextRW comment;

	public TADeleteTextOrNameSupplement(final IPMFigureRO textSupplementFigure, final String textSupplementRole, final ActionParameters actionParameters) {

		super((IPMPlanElementRW) textSupplementFigure.getPlanElementRO(), actionParameters);

		// The first supplement registered for the role is used, so the role must have at least one
		// entry, and that entry must be a read-write text supplement.
		this.comment = (IPMGraphicalSupplementTextRW) textSupplementFigure.getGraphicalSupplements(textSupplementRole).get(0);
		this.taString = "TADeleteTextSupplement (from text supplement figure)";
	}

	public TADeleteTextOrNameSupplement(final IPMPlanElementWithNameSupplementRO planElement, final ActionParameters actionParameters) {

		super((IPMPlanModelObjectRW) planElement, actionParameters);

		// Java picks the overload by the argument's static type: a name-supplement element comes
		// here, and a description-supplement element goes to the next constructor.
		this.comment = (IPMGraphicalSupplementTextRW) planElement.getNameSupplementRO();
		this.taString = "TADeleteTextSupplement (from plan element)";
	}

	public TADeleteTextOrNameSupplement(final IPMPlanElementWithDescriptionSupplementRO planElement, final ActionParameters actionParameters) {

		super((IPMPlanModelObjectRW) planElement, actionParameters);

		this.comment = (IPMGraphicalSupplementTextRW) planElement.getDescriptionSupplementRO();
		this.taString = "TADeleteTextSupplement (from plan element)";
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACRemoveGraphicalSupplement removeCommentAction = new ACRemoveGraphicalSupplement(getActionContext(), this.comment);
		actions.addAction(removeCommentAction);

		return actions;
	}

	@Override
	public String toString() {
		return this.taString;
	}
}
