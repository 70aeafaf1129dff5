/*
 * Removes one text graphical supplement with a single remove action. Three constructors find the
 * supplement in different ways: from a figure's supplements for a role, from a plan element's name
 * supplement, or from its description supplement. Each constructor also sets the transaction root
 * and the text returned by toString.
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

public class TADeleteDescriptionSupplement extends Transaction {

	IPMGraphicalSupplementTextRW comment;
	
	private final String taString;

	public TADeleteDescriptionSupplement(IPMFigureRO textSupplementFigure, String textSupplementRole, ActionParameters actionParameters) {
		super((IPMPlanElementRW) textSupplementFigure.getPlanElementRO(), actionParameters);

		// Takes the first supplement with that role; an empty list throws, and a supplement of
		// another type fails the cast.
		this.comment = (IPMGraphicalSupplementTextRW) textSupplementFigure.getGraphicalSupplements(textSupplementRole).get(0);
		taString = "TADeleteTextSupplement (from text supplement figure)";
	}

	/**
	 * This constructor removes the element's name supplement.
	 */
	public TADeleteDescriptionSupplement(IPMPlanElementWithNameSupplementRO planElement, ActionParameters actionParameters) {
		super((IPMPlanModelObjectRW) planElement, actionParameters);

		this.comment = (IPMGraphicalSupplementTextRW)planElement.getNameSupplementRO();
		taString = "TADeleteTextSupplement (from plan element)";
	}

	/**
	 * Removes the element's description supplement; its toString text is the same as for the name
	 * supplement constructor.
	 */
	public TADeleteDescriptionSupplement(IPMPlanElementWithDescriptionSupplementRO planElement, ActionParameters actionParameters) {
		super((IPMPlanModelObjectRW) planElement, actionParameters);

		this.comment = (IPMGraphicalSupplementTextRW)planElement.getDescriptionSupplementRO();
		taString = "TADeleteTextSupplement (from plan element)";
	}

	
	/**
	 * Returns an iterator with one remove action for the supplement chosen at construction.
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
		return taString;
	}
}
