/*
 * Deletes a plan element's image supplement as a transaction with a single removal action. Either
 * constructor finds the image supplement once, stores it with a fixed description string, and
 * passes the owning plan element to the superclass as transaction root. getActionIterator later
 * wraps that stored supplement in one ACRemoveGraphicalSupplement built with the transaction's
 * action context.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TADeleteImageSupplement extends Transaction {

	/**
	 * The supplement to remove, fixed at construction; getActionIterator removes this stored
	 * reference and does not look the supplement up again.
	 */
	private final IPMGraphicalSupplementImageRW image;
	private final String taString;

	public TADeleteImageSupplement(final IPMFigureRO imageSupplementFigure, final String imageSupplementRole, final ActionParameters actionParameters) {

		super((IPMPlanElementRW) imageSupplementFigure.getPlanElementRO(), actionParameters);

		// Takes the first supplement listed under the given role, so the figure must have at least
		// one in that role, and it must implement the read-write image interface or the cast
		// throws ClassCastException.
		this.image = (IPMGraphicalSupplementImageRW) imageSupplementFigure.getGraphicalSupplements(imageSupplementRole).get(0);
		this.taString = "TADeleteImageSupplement (from supplement figure)";
	}

	public TADeleteImageSupplement(final IPMPlanElementWithImageSupplementRO planElement, final ActionParameters actionParameters) {

		// The read-only element must also be a read-write model object, or this cast fails before
		// the supplement is read.
		super((IPMPlanModelObjectRW) planElement, actionParameters);

		this.image = (IPMGraphicalSupplementImageRW) planElement.getImageSupplementRO();
		this.taString = "TADeleteImageSupplement (from plan element)";
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACRemoveGraphicalSupplement removeCommentAction = new ACRemoveGraphicalSupplement(getActionContext(), this.image);
		actions.addAction(removeCommentAction);

		return actions;
	}

	@Override
	public String toString() {
		return this.taString;
	}
}
