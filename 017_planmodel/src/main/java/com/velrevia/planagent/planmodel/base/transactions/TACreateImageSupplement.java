/*
 * Builds a two-step transaction that attaches an image supplement to an existing figure of a plan
 * element, with the plan element that owns the figure as the transaction root. Step 0 creates the
 * graphical supplement image along the closed outline given by the points, with alternating line
 * forces. Step 1 takes the supplement made by step 0's action and sets the stream resource as its
 * image, so it relies on the action list holding step 0's action at index 0.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.cm.actions.ACSetImageGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateImageSupplement extends PredeterminedLengthTransaction {
	
	private static final int STEPS = 2;
	
	private final Points imagePoints;
	private final IStreamResource image;
	private final String commentRole;
	
	private final IPMFigureRW commentFigure;

	
	
	public TACreateImageSupplement(IPMFigureRO imageSupplementFigure, String imageSupplementRole, ActionParameters actionParameters, Points imagePoints, IStreamResource image) {
		super(STEPS, (IPMPlanElementRW) imageSupplementFigure.getPlanElementRO(),  actionParameters);
		
		this.commentFigure = (IPMFigureRW) imageSupplementFigure;
		this.commentRole = imageSupplementRole;
		this.imagePoints = imagePoints;	
		this.image = image;
	}
	

	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0 : {
					// Sized to one entry per point, so if the force computation throws, the create
					// action still gets an array of that length, filled with zeros.
					int[] force = new int[this.imagePoints.size()];
			
					// Create the force of the lines
					try {
						force = LineHelper.createAlternatingLineForcesClosed(this.imagePoints);
					} catch (EXTransactionNotValidException e) {
						// The failure is recorded on the transaction rather than rethrown, so step
						// 0 still returns an action.
						setInvalid(e);
					}
			
					ACCreateGraphicalSupplementImage action = new ACCreateGraphicalSupplementImage(getActionContext(), this.imagePoints, force, this.commentFigure, this.commentRole);
					return action;
			}
					
			
			case 1 : {
					// step - 1 is 0, so this reads the create action from step 0; the cast fails
					// if the list holds another action type there.
					IPMGraphicalSupplementImageRW imageFigure = (IPMGraphicalSupplementImageRW) ((ACCreateGraphicalSupplementImage) previousActions.get(step - 1)).getGraphicalSupplement();
					return new ACSetImageGraphicalSupplementImage(getActionContext(), imageFigure, image); 
			}
		}
		
		// Any step other than 0 or 1 yields null.
		return null;
	}
}
