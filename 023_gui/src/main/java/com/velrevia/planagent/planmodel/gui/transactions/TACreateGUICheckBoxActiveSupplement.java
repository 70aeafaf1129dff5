/*
 * Builds a one-step transaction that creates the active-state supplement of a GUI check box from a
 * four-point outline and an appearance. The constructor checks the point count, takes the target
 * figure and role from the check box, and computes per-line force values with LineHelper.
 * createAction then turns these into a single ACCreateGUICheckBoxActiveSupplement at step 0.
 */
package com.velrevia.planagent.planmodel.gui.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;
import com.velrevia.planagent.planmodel.gui.actions.ACCreateGUICheckBoxActiveSupplement;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateGUICheckBoxActiveSupplement extends PredeterminedLengthTransaction {

	/**
	 * The transaction has a single step, so createAction is asked only for step 0.
	 */
	private final static int STEPS = 1;

	private Points outlinePoints;
	private int[] force;

	private IGUIAppearanceWithLineAndFillAppearanceRO appearance;

	/**
	 * The figure the new supplement will belong to and its role; both are read from the plan
	 * element once, at construction.
	 */
	private final IPMFigureRW figureForSupplemt;
	private final String role;

	public TACreateGUICheckBoxActiveSupplement(final IPMPlanElementGUICheckBoxRW planElement, ActionParameters actionParameters, Points boundsPoints, IGUIAppearanceWithLineAndFillAppearanceRO appearance) {

		// inherited constructor
		super (STEPS, planElement, actionParameters);
		assert appearance != null : "appearance is null"; //$NON-NLS-1$

		// check number of points
		this.transactionAssertion(boundsPoints.size() == 4, "number of points describing outline figure != 4"); //$NON-NLS-1$

		this.figureForSupplemt = planElement.getFigureForCheckBoxActiveSupplement();
		this.role = planElement.getCheckBoxActiveSupplementRole();
		
		// define points for figure
		try{
			this.outlinePoints = boundsPoints; 
			// The forces are computed for a closed outline, with one value per line including the
			// line back to the first point. If LineHelper throws, the transaction is marked
			// invalid instead of the exception reaching the caller.
			this.force = LineHelper.createAlternatingLineForcesClosed( boundsPoints);
			this.appearance = appearance;
		}
		catch(final EXTransactionNotValidException E)
		{
			this.setInvalid(E);
		}

	}

	@Override
	public Action createAction(final int step, final ArrayList<Action> previousActions) {

		switch(step)
		{
			case 0:
				return new ACCreateGUICheckBoxActiveSupplement(getActionContext(), outlinePoints, force, figureForSupplemt, role, appearance);

			// Steps beyond the single declared step produce no action.
			default: return null;
		}
	}
}
