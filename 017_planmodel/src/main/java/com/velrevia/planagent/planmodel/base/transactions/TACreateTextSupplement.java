/*
 * Adds a text supplement to a given figure under a given role, in two steps, with the plan element
 * that owns the figure as the transaction root. The constructor computes alternating line forces
 * for the closed text points and marks the transaction invalid if that fails. Step 0 creates the
 * text supplement from the points, forces and appearance. Step 1 sets the stored text on the
 * supplement returned by step 0's action.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateTextSupplement extends PredeterminedLengthTransaction {
	
	private static final int STEPS = 2;
	
	
	//Properties
	private ITextAppearanceRO textAppearance;

	private Points textPoints;
	private int[] textForce;

	
	private final IPMFigureRW commentFigure;
	private final String commentRole;
	
	
	
	private String text;

	
	public TACreateTextSupplement(IPMFigureRO textSupplementFigure, String textSupplementRole, ActionParameters actionParameters, ITextAppearanceRO textAppearance, Points textPoints, String text) {
		// The figure's plan element is cast to IPMPlanElementRW, so it must be a read-write
		// element.
		super(STEPS, (IPMPlanElementRW) textSupplementFigure.getPlanElementRO(),  actionParameters);
		
		this.commentFigure = (IPMFigureRW) textSupplementFigure;
		this.commentRole = textSupplementRole;
	
		try {
			this.textAppearance = textAppearance;
			this.textPoints = textPoints;
			// text is assigned after the force computation, so a failure here leaves it null and
			// marks the transaction invalid.
			this.textForce = LineHelper.createAlternatingLineForcesClosed(textPoints);
			this.text = text;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
		
	}

	/**
	 * Create the action with the given number in the sequence of actions to be executed
	 * 
	 * @param step the transaction step
	 * @param list the list of the actions that were created previously and are actually already executed
	 */
	public Action createAction(int step, ArrayList<Action> list) {
		
		switch(step) {
			//create the text
			case 0 :
				// The text appearance is used as given; no default alignment is applied here.
				ACCreateGraphicalSupplementText action =  new ACCreateGraphicalSupplementText(getActionContext(), this.textPoints, this.textForce, this.commentFigure, this.commentRole, this.textAppearance);
				return action;
			
			//set the text
			case 1 :
				// Reads the supplement from the action at index 0, which must be the create action
				// from step 0.
				IPMGraphicalSupplementTextRW textFigure = (IPMGraphicalSupplementTextRW) ((ACCreateGraphicalSupplementText) list.get(step - 1)).getGraphicalSupplement();
				return new ACSetTextGraphicalSupplementText(getActionContext(), textFigure, this.text);
		}
		// Any other step returns null.
		return null;
	}
}
