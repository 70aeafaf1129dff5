/*
 * Builds a two-step transaction that places an image supplement on a plan element and then assigns
 * the image to it. The constructor asks the element for the figure and role an image supplement
 * should use. createAction derives alternating horizontal/vertical line forces from the corner
 * points and creates the supplement at step 0. At step 1 it sets the image on the supplement
 * created by step 0.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithImageSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.cm.actions.ACSetImageGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateImageComment extends PredeterminedLengthTransaction {
	
	private final static int STEPS = 2;

	private final Points points;
	private final IPMFigureRW commentFigure;
	private final String commentRole;

	private final IStreamResource image;

	public TACreateImageComment(final IPMPlanElementWithImageSupplementRO planElementWithImage, final ActionParameters actionParameters, final Points imagePoints, final IStreamResource image) {
		super(STEPS, (IPMPlanElementWithImageSupplementRW) planElementWithImage, actionParameters);

		this.points = imagePoints;

		this.commentFigure = ((IPMPlanElementWithImageSupplementRW) planElementWithImage).getFigureForImageSupplementRW();
		this.commentRole = ((IPMPlanElementWithImageSupplementRW) planElementWithImage).getImageSupplementRole();

		this.image = image;
	}
	
	@Override
	public Action createAction(final int n, final ArrayList<Action> previousActions) {
		// Forces are derived on each call, one per point; a point list with a diagonal or
		// non-alternating line marks the transaction invalid through setInvalid.
		int[] force = new int[points.size()];
		try {
			force = LineHelper.createAlternatingLineForcesClosed(points);
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
		
		switch (n) {
			case 0:
				{
					ACCreateGraphicalSupplementImage action = new ACCreateGraphicalSupplementImage(this.getActionContext(), points, force, commentFigure, commentRole);
					return action;
				}
			case 1:
				{
					// Step n-1, which is step 0, produced the create action, and its supplement is
					// taken as the target for the image.
					IPMGraphicalSupplementImageRW textFigure = (IPMGraphicalSupplementImageRW) ((ACCreateGraphicalSupplementImage) previousActions.get(n-1)).getGraphicalSupplement();					
					return new ACSetImageGraphicalSupplementImage(this.getActionContext(), textFigure, image);
				}
		}
		// Steps other than 0 and 1 produce no action.
		return null;
	}	
}
