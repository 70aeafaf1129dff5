/*
 * Transaction with two steps that makes an activity's marking-symbols bar show the union (set
 * mode) or the difference (unset mode) of its current symbols and the requested symbols. On the
 * first createAction call, init reads the activity's existing bar and sets the remove and create
 * flags. Step 0 then removes the old bar or does nothing, and step 1 creates a bar with the
 * computed symbols or does nothing. A change of symbols is therefore a removal followed by a fresh
 * creation, not an edit in place.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ACNOP;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.actions.ACCreateBPMNBPDGraphicalSupplementActivityMarkingSymbolsBar;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityMarkingSymbolsBarAppearanceRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;
import java.util.EnumSet;

public class TASetBPMNBPDActivityMarkingSymbolsBarSupplement extends PredeterminedLengthTransaction {

	/**
	 * Matches the two cases, 0 and 1, handled in createAction.
	 */
	private static final int STEPS = 2;

	private Points outlinePoints;
	private int[] activtyForce;
	private IBPMNBPDActivityMarkingSymbolsBarAppearanceRO activityAppearance;

	private final IPMFigureRW activityFigure;
	private final String role;
	
	private boolean isInit = false;
	private EnumSet<ActivityMarkingSymbolType> requestedMarkingsToBeSetOrUnset; // not calculated
	/**
	 * Final symbol set computed by init and handed to the create action in step 1.
	 */
	private EnumSet<ActivityMarkingSymbolType> actualMarkingsToBeSetOrUnset;
	private boolean doRemoveSupplement = false;
	private boolean doCreateSupplement = false;
	/**
	 * True adds the requested symbols to the current ones; false removes them.
	 */
	private boolean modeSet = true;

	public TASetBPMNBPDActivityMarkingSymbolsBarSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, Points boundsPoints, final IBPMNBPDActivityMarkingSymbolsBarAppearanceRO activityAppearance, final EnumSet<ActivityMarkingSymbolType> markingsToBeSetOrUnset, boolean modeSet) {
		super(STEPS, activity, actionParameters);
		assert activityAppearance != null : "activityAppearance is null";
		transactionAssertion(boundsPoints.size() == 4, "number of points describing outline figure != 4");
		this.activityFigure = activity.getFigureForActivityMarkingSymbolsBar();
		this.role = activity.getActivityMarkingSymbolsBarRole();
		
		try {
			this.outlinePoints = boundsPoints;
			// If the force computation throws EXTransactionNotValidException, the transaction is
			// marked invalid instead of the constructor failing.
			this.activtyForce = LineHelper.createAlternatingLineForcesClosed(boundsPoints);
			this.activityAppearance = activityAppearance;
			this.requestedMarkingsToBeSetOrUnset = markingsToBeSetOrUnset;
			this.modeSet = modeSet;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	/**
	 * The plan is decided lazily, so it reflects the bar state when the first action is requested,
	 * not when the transaction was constructed.
	 */
	public Action createAction(int step, ArrayList<Action> previousActions) {
		if(!isInit) {
			init();
		}
		switch (step) {
			case 0:
				if(doRemoveSupplement) {
					if(activityFigure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDActivityRW) {
						IPMPlanElementBPMNBPDActivityRW planElement = (IPMPlanElementBPMNBPDActivityRW) activityFigure.getPlanElementRW();
						
						IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW bar = planElement.getActivityMarkingSymbolsBarRW();
						assert bar != null : "doRemoveSupplement is true but there is no bar remove";
						
						return new ACRemoveGraphicalSupplement(getActionContext(), bar);
					}
				}

				// A no-op still fills the step, so the transaction always yields two actions when
				// no bar is removed.
				return new ACNOP(activityFigure, getActionContext());
				
			case 1:
				if(doCreateSupplement) {
					// Step 0 has already removed any old bar, so the new bar never coexists with
					// it.
					return new ACCreateBPMNBPDGraphicalSupplementActivityMarkingSymbolsBar(getActionContext(), outlinePoints, activtyForce, activityFigure, role, activityAppearance, actualMarkingsToBeSetOrUnset);
				} else {
					return new ACNOP(activityFigure, getActionContext());
				}
		}
		// Any step outside 0 and 1 yields null.
		return null;
	}
	
	private void init() {
		isInit = true;
		doRemoveSupplement = false;
		doCreateSupplement = false;
		actualMarkingsToBeSetOrUnset = EnumSet.noneOf(ActivityMarkingSymbolType.class);
		
		if (activityFigure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDActivityRW) {
			// EXCEPTION caused if the plan element is not really an activity

			IPMPlanElementBPMNBPDActivityRW planElement = (IPMPlanElementBPMNBPDActivityRW) activityFigure.getPlanElementRW();
			
			IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW bar = planElement.getActivityMarkingSymbolsBarRW();

			if(bar != null) {
				EnumSet<ActivityMarkingSymbolType> currentActiveSymbols = bar.getActiveMarkingSymbols();	
				
				if(modeSet) {
					// Example: current {A} and requested {B} in set mode gives {A, B}; requested
					// {A} in unset mode gives {}.
					actualMarkingsToBeSetOrUnset.addAll(currentActiveSymbols);
					actualMarkingsToBeSetOrUnset.addAll(requestedMarkingsToBeSetOrUnset);
				} else {
					actualMarkingsToBeSetOrUnset.addAll(currentActiveSymbols);
					actualMarkingsToBeSetOrUnset.removeAll(requestedMarkingsToBeSetOrUnset);
				}
				
				// An empty result removes the bar without recreating it.
				if(actualMarkingsToBeSetOrUnset.size() == 0) {
					doRemoveSupplement = true;
				} else if(!currentActiveSymbols.equals(actualMarkingsToBeSetOrUnset)) {		
					doRemoveSupplement = true;
					doCreateSupplement = true;
					// The recreated bar keeps the existing bar's symbol appearance rather than the
					// appearance passed to the constructor.
					activityAppearance = bar.getSymbolAppearance();
				}
			} else {
				// With no existing bar, unset mode or an empty request changes nothing.
				if(modeSet && requestedMarkingsToBeSetOrUnset.size() > 0) {
					actualMarkingsToBeSetOrUnset.addAll(requestedMarkingsToBeSetOrUnset);
					doCreateSupplement = true;
				}
			}
		}
	}
	
}
