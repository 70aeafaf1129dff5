/*
 * Creates a name supplement for a plan element in two steps. Step 0 places a text graphical
 * supplement along closed text points and attaches it to an outline figure under the role
 * "nameSupplement". Step 1 sets the supplement's text to the plan element's name. Three
 * constructors choose the figure and the appearances, and each computes alternating line forces
 * for the points, marking the transaction invalid if that fails. When both a line and a fill
 * appearance are present, a plane text supplement is created instead of a plain text one, and step
 * 1 must cast the first previous action to the matching type.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.access.readonly.IAlignmentProvider;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithNameSupplementRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementPlaneText;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;
import java.util.List;

public class TACreateNameSupplement extends PredeterminedLengthTransaction {

	private static final int NUMBER_OF_ACTIONS = 2;

	//Properties
	private ITextAppearanceRO textAppearance;
	/**
	 * Line and fill appearance are set only by the second constructor; both being non-null is what
	 * selects the plane text supplement.
	 */
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;

	private Points textPoints;
	private int[] textForce;

	private IPMFigureRW outlineFigure;

	/**
	 * Leaves line and fill appearance null, so createAction builds a plain text supplement.
	 */
	public TACreateNameSupplement(IPMPlanElementWithNameSupplementRO planElement, ActionParameters actionParameters, ITextAppearanceRO textAppearance, Points textPoints) {
		super(NUMBER_OF_ACTIONS, (IPMPlanElementWithNameSupplementRW)planElement, actionParameters);

		// Prefers the first figure with the role "outline"; an element without one falls back to
		// its figure at index 0.
		List<IPMFigureRO> outlineFigures = planElement.getFiguresRO("outline");
		if(outlineFigures.size() > 0)
			this.outlineFigure = (IPMFigureRW) outlineFigures.get(0);
		else
			this.outlineFigure = (IPMFigureRW) planElement.getFigureRO(0);

		try 
		{
			// Only elements that provide a default name alignment get it applied. The alignment is
			// set on a new TextAppearance built from the given one, not on the given object.
			if(planElement instanceof IAlignmentProvider) 
			{
				// align the text according to the default name alignment of the element
				TextAppearance modifiedAppearance = new TextAppearance(textAppearance);
				Alignment newAlignment = ((IAlignmentProvider)planElement).getDefaultNameAlignment();
				assert newAlignment != null : "newAlignment is null"; 
				modifiedAppearance.setAlignment(newAlignment);
				this.textAppearance = modifiedAppearance;
			} 
			else
			{
				this.textAppearance = textAppearance;
			}
			this.textPoints = textPoints;

			// Computed last, so if this throws, appearance and points are already stored and the
			// catch below marks the transaction invalid.
			this.textForce = LineHelper.createAlternatingLineForcesClosed(textPoints);
		} 
		catch (EXTransactionNotValidException e) 
		{
			setInvalid(e);
		}
	}	
	
	/**
	 * Stores the text, line and fill appearances as passed and applies no default alignment. With
	 * non-null line and fill appearances, step 0 creates a plane text supplement.
	 */
	public TACreateNameSupplement(IPMPlanElementWithNameSupplementRO planElement, ActionParameters actionParameters, ITextAppearanceRO textAppearance, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance, Points textPoints) {
		super(NUMBER_OF_ACTIONS, (IPMPlanElementWithNameSupplementRW)planElement, actionParameters);

		List<IPMFigureRO> outlineFigures = planElement.getFiguresRO("outline");
		if(outlineFigures.size() > 0)
			this.outlineFigure = (IPMFigureRW) outlineFigures.get(0);
		else
			this.outlineFigure = (IPMFigureRW) planElement.getFigureRO(0);

		try 
		{
			this.textAppearance = textAppearance;
			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;
			this.textPoints = textPoints;

			this.textForce = LineHelper.createAlternatingLineForcesClosed(textPoints);
		} 
		catch (EXTransactionNotValidException e) 
		{
			setInvalid(e);
		}
	}	
	
	/**
	 * Attaches the supplement to the given figure instead of looking up an outline. Line and fill
	 * stay null, so a plain text supplement is created.
	 */
	public TACreateNameSupplement(IPMPlanElementWithNameSupplementRO planElement, IPMFigureRO nameSupplementFigure, ActionParameters actionParameters, ITextAppearanceRO textAppearance, Points textPoints) {
		super(NUMBER_OF_ACTIONS, (IPMPlanElementWithNameSupplementRW)planElement, actionParameters);

		this.outlineFigure = (IPMFigureRW) nameSupplementFigure;

		try 
		{
			this.textAppearance = textAppearance;
			this.textPoints = textPoints;

			this.textForce = LineHelper.createAlternatingLineForcesClosed(textPoints);
		} 
		catch (EXTransactionNotValidException e) 
		{
			setInvalid(e);
		}
	}
	
	
	
	
	/** 
	 * Create the action with the given number
	 * in the sequence of actions to be executed
	 * 
	 * @param i the transaction step
	 * @param list the list of the actions that were created previously and are actually already executed
	 */
	public Action createAction(int i, ArrayList<Action> list) {
		Action action = null;
		switch(i) {
		// create the graphical supplement
		case 0 : 
			// The same null test is repeated in step 1 so that the cast of the first previous
			// action matches the class created here.
			if ((lineAppearance != null) && (fillAppearance != null)) {
				action =  new ACCreateGraphicalSupplementPlaneText(getActionContext(), this.textPoints, this.textForce, this.outlineFigure, "nameSupplement", this.textAppearance, this.lineAppearance, this.fillAppearance);
			} else {
				action = new ACCreateGraphicalSupplementText(getActionContext(), this.textPoints, this.textForce, this.outlineFigure, "nameSupplement", this.textAppearance); 		
			}
			break;
		// set the text
		case 1 :
			if ((lineAppearance != null) && (fillAppearance != null)) {
				ACCreateGraphicalSupplementPlaneText createAction = (ACCreateGraphicalSupplementPlaneText) list.get(0);
				// The name is read from the plan element that owns the outline figure when this
				// step is built, not when the transaction is constructed.
				action = new ACSetTextGraphicalSupplementText(getActionContext(), createAction.getGraphicalSupplementText(), outlineFigure.getPlanElementRW().getName()); 
			} else {
				ACCreateGraphicalSupplementText createAction = (ACCreateGraphicalSupplementText) list.get(0);
				action = new ACSetTextGraphicalSupplementText(getActionContext(), createAction.getGraphicalSupplementText(), outlineFigure.getPlanElementRW().getName()); 
			}
			break;
		}

		// Null for any step other than 0 or 1.
		return action;
	}

	@Override
	public String toString() {
		return "TAAddFMCBDNameSupplement (Points " + textPoints + ")";
	}
}
