/*
 * Replaces the image of an image supplement as a transaction with one action. One constructor
 * finds the supplement through a figure and a role. The other takes the supplement directly and
 * walks from it through its figure to the owning plan element, which becomes the transaction root.
 * Either way, getActionIterator builds a single ACSetImageGraphicalSupplementImage from the stored
 * supplement and the new image.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetImageGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TASetSupplementImage extends Transaction {

	private final IStreamResource image;
	private final IPMGraphicalSupplementImageRW imageFigure;

	public TASetSupplementImage(final IPMFigureRO imageSupplementFigure, final String imageSupplementRole, final ActionParameters actionParameters, final IStreamResource image) {
		super((IPMPlanElementRW) imageSupplementFigure.getPlanElementRO(), actionParameters);

		this.image = image;
		// Uses the first supplement under the role, so the role needs at least one, and it must be
		// of the read-write image kind.
		this.imageFigure = (IPMGraphicalSupplementImageRW) imageSupplementFigure.getGraphicalSupplements(imageSupplementRole).get(0);
	}

	public TASetSupplementImage(final IPMGraphicalSupplementImageRO supplement, final ActionParameters actionParameters, final IStreamResource image) {
		// The root is derived from the supplement: the supplement leads to its read-write figure,
		// and the figure to its plan element. So the supplement must already be attached to a
		// figure.
		super(((IPMGraphicalSupplementImageRW) supplement).getFigureRW().getPlanElementRW(), actionParameters);

		this.image = image;
		this.imageFigure = (IPMGraphicalSupplementImageRW) supplement;
	}

	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();

		final ACSetImageGraphicalSupplementImage setImageAction = new ACSetImageGraphicalSupplementImage(getActionContext(), this.imageFigure, this.image);
		actions.addAction(setImageAction);

		return actions;
	}

	@Override
	public String toString() {
		// Calls image.toString() directly, so describing the transaction requires a non-null
		// image.
		return new StringBuilder().append("TASetImageSupplement (Comment ").append(this.image.toString()).append(")").toString();
	}
}
