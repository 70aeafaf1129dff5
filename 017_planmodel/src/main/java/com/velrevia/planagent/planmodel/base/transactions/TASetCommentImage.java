/*
 * Replaces the image in a plan element's image supplement as a transaction with one action. The
 * constructor casts the read-only element to its read-write form, uses it as transaction root,
 * takes its image supplement and keeps the new image resource. getActionIterator pairs the two in
 * a single ACSetImageGraphicalSupplementImage.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithImageSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetImageGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TASetCommentImage extends Transaction {

	private final IStreamResource image;
	private final IPMGraphicalSupplementImageRW imageFigure;

	public TASetCommentImage(final IPMPlanElementWithImageSupplementRO planElement, final ActionParameters actionParameters, final IStreamResource image) {
		super((IPMPlanElementWithImageSupplementRW) planElement, actionParameters);

		this.image = image;
		// The supplement is looked up here and not when the actions are built, so the action
		// targets the supplement present at construction.
		this.imageFigure = ((IPMPlanElementWithImageSupplementRW) planElement).getImageSupplementRW();
	}

	/**
	 * No toString override exists here, so the inherited one describes this transaction.
	 */
	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACSetImageGraphicalSupplementImage setTextAction = new ACSetImageGraphicalSupplementImage(getActionContext(), this.imageFigure, this.image);
		actions.addAction(setTextAction);

		return actions;
	}
}
