/*
 * Adds a text comment to a plan element that supports comment supplements, in two steps. The
 * constructor asks the element which figure to comment and which role to use. It applies the
 * element's default comment alignment to a new appearance when the element provides one, and
 * computes alternating line forces for the closed text points. Step 0 creates a text graphical
 * supplement on that figure under that role; step 1 takes the supplement from step 0's action and
 * sets the stored text on it.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateTextComment extends PredeterminedLengthTransaction {

	private static final int STEPS = 2;	
	private ITextAppearanceRO textAppearance;
	private Points textPoints;
	private int[] textForce;

	
	private final IPMFigureRW commentFigure;
	private final String commentRole;

	private String text;

	
	public TACreateTextComment(IPMPlanElementWithCommentSupplementRO planElement, ActionParameters actionParameters, ITextAppearanceRO textAppearance, Points textPoints, String text) {
		super(STEPS, (IPMPlanElementWithCommentSupplementRW) planElement, actionParameters);
		
		// Figure and role are read from the element once, here at construction, and reused by both
		// steps.
		this.commentFigure = ((IPMPlanElementWithCommentSupplementRW) planElement).getFigureToCommentRW();
		this.commentRole = ((IPMPlanElementWithCommentSupplementRW) planElement).getCommentTextRole();
		
		try {
			// Only elements implementing the nested alignment provider override the alignment; for
			// others the given appearance object is used as is.
			if(planElement instanceof IPMPlanElementWithCommentSupplementRO.ICommentAlignmentProvider) {
				// align the text according to the default comment alignment of the element
				TextAppearance modifiedAppearance = new TextAppearance(textAppearance);
				Alignment newAlignment = ((IPMPlanElementWithCommentSupplementRO.ICommentAlignmentProvider)planElement).getDefaultCommentAlignment();
				assert newAlignment != null : "newAlignment is null"; 
				modifiedAppearance.setAlignment(newAlignment);
				this.textAppearance = modifiedAppearance;
			} else {
				this.textAppearance = textAppearance;
			}
			this.textPoints = textPoints;
			// If the force computation throws, text stays null and the transaction is marked
			// invalid instead of the exception propagating.
			this.textForce = LineHelper.createAlternatingLineForcesClosed(textPoints);
			this.text = text;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
		
	}

	public Action createAction(int step, ArrayList<Action> previousActions) {
		
		switch(step) {
			//create the text
			case 0 :
				ACCreateGraphicalSupplementText action =  new ACCreateGraphicalSupplementText(getActionContext(), this.textPoints, this.textForce, this.commentFigure, this.commentRole, this.textAppearance);
				return action;
			
			//set the text
			case 1 :
				// step - 1 is 0, so this expects the step 0 create action first in the list.
				IPMGraphicalSupplementTextRW textFigure = (IPMGraphicalSupplementTextRW) ((ACCreateGraphicalSupplementText) previousActions.get(step - 1)).getGraphicalSupplement();
				return new ACSetTextGraphicalSupplementText(getActionContext(), textFigure, this.text);
		}
		// Any other step returns null.
		return null;
	}


}
