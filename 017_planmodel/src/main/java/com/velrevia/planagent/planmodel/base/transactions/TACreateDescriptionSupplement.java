/*
 * Builds a two-step transaction that adds a text description supplement to a plan element and
 * fills it with the element's description. The constructors pick the figure the supplement
 * attaches to, store the appearances and corner points, and derive per-line forces from the
 * points. A point list that fails that derivation marks the transaction invalid instead of
 * throwing. createAction then yields the create action at step 0 and, at step 1, a set-text action
 * on the supplement made by step 0.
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
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementPlaneText;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;
import java.util.List;

public class TACreateDescriptionSupplement extends PredeterminedLengthTransaction {
	/**
	 * This fixed step count is handed to the superclass and matches the two cases handled in
	 * createAction.
	 */
	private static final int NUMBER_OF_ACTIONS = 2;
	
	private ITextAppearanceRO textAppearance;
	/**
	 * Line and fill appearance are set only by the second constructor; while either is null, the
	 * supplement is created as plain text instead of plane text.
	 */
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;
	private Points textPoints;
	/**
	 * Holds one force per point, alternating horizontal and vertical, as returned by
	 * LineHelper.createAlternatingLineForcesClosed. For a rectangle whose first edge is
	 * horizontal, the forces are horizontal, vertical, horizontal, vertical.
	 */
	private int[] textForce;
	private IPMFigureRW outlineFigure;


	public TACreateDescriptionSupplement(final IPMPlanElementWithDescriptionSupplementRO planElement, final ActionParameters actionParameters, final ITextAppearanceRO textAppearance, final Points textPoints) {
		super(NUMBER_OF_ACTIONS, (IPMPlanElementWithDescriptionSupplementRW) planElement, actionParameters);

		List<IPMFigureRO> outlineFigures = planElement.getFiguresRO("outline");
		
		// Prefers the first figure with role outline and otherwise falls back to the element's
		// first figure.
		if (outlineFigures.size() > 0) {
			this.outlineFigure = (IPMFigureRW) outlineFigures.get(0);
		} else {
			this.outlineFigure = (IPMFigureRW) planElement.getFigureRO(0);
		}

		try {
			// use the plan element's default name alignment if it provides one
			if (planElement instanceof IAlignmentProvider) {
				// For an IAlignmentProvider, the element's default name alignment replaces the
				// given one on a new TextAppearance built from the passed appearance.
				TextAppearance modifiedAppearance = new TextAppearance(textAppearance);
				Alignment newAlignment = ((IAlignmentProvider) planElement).getDefaultNameAlignment();
				assert (newAlignment != null) : "newAlignment is null";
				modifiedAppearance.setAlignment(newAlignment);
				this.textAppearance = modifiedAppearance;
			} else {
				this.textAppearance = textAppearance;
			}
			
			this.textPoints = textPoints;
			// This throws EXTransactionNotValidException when the points contain a diagonal line
			// or break the horizontal/vertical alternation, and the catch turns that into
			// setInvalid.
			this.textForce = LineHelper.createAlternatingLineForcesClosed(textPoints);
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	public TACreateDescriptionSupplement(final IPMPlanElementWithDescriptionSupplementRO planElement, final ActionParameters actionParameters, final ITextAppearanceRO textAppearance,
			final ILineAppearanceRO lineAppearance, final IFillAppearanceRO fillAppearance, final Points pointPairs) {
		super(NUMBER_OF_ACTIONS, (IPMPlanElementWithDescriptionSupplementRW) planElement, actionParameters);

		List<IPMFigureRO> outlineFigures = planElement.getFiguresRO("outline");
		
		if (outlineFigures.size() > 0) {
			this.outlineFigure = (IPMFigureRW) outlineFigures.get(0);
		} else {
			this.outlineFigure = (IPMFigureRW) planElement.getFigureRO(0);
		}

		try {
			this.textAppearance = textAppearance;
			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;
			
			this.textPoints = pointPairs;
			this.textForce = LineHelper.createAlternatingLineForcesClosed(pointPairs);
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}
	
	public TACreateDescriptionSupplement(final IPMPlanElementWithDescriptionSupplementRO planElement, final IPMFigureRO nameSupplementFigure, final ActionParameters actionParameters, final ITextAppearanceRO textAppearance, final Points pointPairs) {
		super(NUMBER_OF_ACTIONS, (IPMPlanElementWithDescriptionSupplementRW) planElement, actionParameters);
		
		// Here the caller names the attachment figure directly, so no outline lookup happens.
		this.outlineFigure = (IPMFigureRW) nameSupplementFigure;

		try {
			this.textAppearance = textAppearance;
			
			this.textPoints = pointPairs;
			this.textForce = LineHelper.createAlternatingLineForcesClosed(pointPairs);
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}
	
	public Action createAction(final int n, final ArrayList<Action> previousActions) {
		Action action = null;

		switch (n) {
			case 0: 
				// Step 1 makes the same null test, so the action type created here is the one step
				// 1 casts back from previousActions.
				if (this.lineAppearance == null || this.fillAppearance == null) {
					action = new ACCreateGraphicalSupplementText(this.getActionContext(), this.textPoints, this.textForce, outlineFigure, "descriptionSupplement", this.textAppearance);					
				} else {
					action = new ACCreateGraphicalSupplementPlaneText(this.getActionContext(), this.textPoints, this.textForce, outlineFigure, "descriptionSupplement", this.textAppearance, this.lineAppearance, this.fillAppearance);					
				}
				break;

			case 1:
				if (this.lineAppearance == null || this.fillAppearance == null) {
					ACCreateGraphicalSupplementText createAction = (ACCreateGraphicalSupplementText) previousActions.get(0);			
					// previousActions.get(0) is the action from step 0; its created supplement
					// receives the description of the plan element that owns the attachment
					// figure.
					action = new ACSetTextGraphicalSupplementText(this.getActionContext(), createAction.getGraphicalSupplementText(), outlineFigure.getPlanElementRW().getDescription());					
				} else {
					ACCreateGraphicalSupplementPlaneText createAction = (ACCreateGraphicalSupplementPlaneText) previousActions.get(0);			
					action = new ACSetTextGraphicalSupplementText(this.getActionContext(), createAction.getGraphicalSupplementText(), outlineFigure.getPlanElementRW().getDescription());
				}				
				break;

			// Any step outside 0 and 1 yields null.
			default:
				break;
		}

		return action;
	}


	@Override
	public String toString() {
		return "TAAddFMCBDDescriptionSupplement (Points " + this.textPoints + ")";
	}
}
