/*
 * Copies a source plan's elements into a destination plan, shifted by a translation vector, with
 * routing forced to bend. When peToMove is non-empty, it follows the copy with a move of those
 * elements by distanceToDestinationInTargetPlan. The constructor checks only element types, not
 * UIDs. getActionIterator builds one transfer action and, if needed, one move action in that
 * order, and stores the transfer action for getCreatedPlanElements.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACMovePlanElementStructure;
import com.velrevia.planagent.planmodel.actions.ACTransferPlanElementStructure;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.ConcatenatingActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

import java.util.List;

public class TACreatePlanElementStructureByShortcutHandle extends Transaction {

	private final IPMPlanRW destinationPlan;

	private final GeoVector translation;

	private final IPMPlanRW sourcePlan;

	/**
	 * The offset applied to peToMove in the second action; it is only used when that list is
	 * non-empty.
	 */
	private final GeoVector distanceToDestinationInTargetPlan;

	/**
	 * The elements moved after the transfer; this must not be null, because getActionIterator
	 * reads its size.
	 */
	private final List peToMove;

	private ACTransferPlanElementStructure action;


	public TACreatePlanElementStructureByShortcutHandle(final IPMPlanRW sourcePlan, final GeoVector translation, final IPMPlanRW destinationPlan, final ActionParameters actionParameters, final GeoVector distanceToDestinationInTargetPlan, final List peToMove) {
		// The routing parameters are replaced before super runs, so the transaction's action
		// context sees bending as active whatever the caller passed.
		super(destinationPlan, overrideBendingToBeActive(actionParameters));

		assert sourcePlan != null : "sourcePlan is null";
		assert translation != null : "translation is null";

		this.sourcePlan = sourcePlan;
		this.translation = translation;
		this.destinationPlan = destinationPlan;
		this.distanceToDestinationInTargetPlan = distanceToDestinationInTargetPlan;
		this.peToMove = peToMove;

		if (!areAllPlanElementTypesSupported(sourcePlan,destinationPlan)) {
			setInvalid(new EXTransactionNotValidException("some or all plan element types are not supported"));
		}
	}


	/**
	 * Keeps the caller's anchoring context and swaps in routing parameters that always report
	 * bending as active and return null as the distance for moved figures.
	 */
	private static ActionParameters overrideBendingToBeActive(final ActionParameters actionParameters) {
		final IRoutingParameters routingParameters = new IRoutingParameters() {
			@Override
			public boolean isBendingActive() {
				return true;
			}


			@Override
			public GeoVector getDistanceWhenFiguresAreMoved(final IPMFigureRW movedFigure) {
				return null;
			}
		};

		return new ActionParameters(actionParameters.getAnchoringContext(), routingParameters);
	}


	/**
	 * Unlike the copy transaction's version, this loop checks every source element even after an
	 * unsupported one; the result is true only if all types are supported, and true for an empty
	 * source.
	 */
	public static boolean areAllPlanElementTypesSupported(final IPMPlanRW sourcePlan, final IPMPlanRW destinationPlan) {
		boolean allTypesAreSupported = true;
		for (int i = 0; i < sourcePlan.getPlanElementCount(); i++) {
			allTypesAreSupported &= isSupportedType(destinationPlan,sourcePlan.getPlanElementRW(i).getType());
		}

		return allTypesAreSupported;
	}


	/**
	 * Linear search through the plan's supported type IDs that ends at the first match; an empty
	 * array gives false.
	 */
	public static boolean isSupportedType(final IPMPlanRW plan, final String planElementTypeID) {
		boolean typeIsSupported = false;
		final String[] supportedTypes = plan.getSupportedPlanElementTypeIDs();
		int i = 0;
		while (!typeIsSupported && i<supportedTypes.length) {
			typeIsSupported = supportedTypes[i].equals(planElementTypeID);
			i++;
		}

		return typeIsSupported;
	}


	@Override
	public ActionIterator getActionIterator() {

		final PredeterminedActionIterator createActions;
		// The capacity matches the number of actions added below: two when there are elements to
		// move, otherwise one.
		if (this.peToMove.size()>0) {
			createActions = new PredeterminedActionIterator(2);
		}
		else {
			createActions = new PredeterminedActionIterator(1);
		}

		final Action peTransferStructureAction = new ACTransferPlanElementStructure(getActionContext(), sourcePlan, destinationPlan, translation);
		createActions.addAction(peTransferStructureAction);
		this.action = (ACTransferPlanElementStructure)peTransferStructureAction;

		// The move is added after the transfer, so it comes second in the iterator; the false flag
		// is passed to ACMovePlanElementStructure unchanged.
		if (this.peToMove.size()>0) {
			final Action peMoveStructureAction = new ACMovePlanElementStructure(getActionContext(), peToMove, distanceToDestinationInTargetPlan, false);
			createActions.addAction(peMoveStructureAction);
		}

		final ConcatenatingActionIterator actions;
		if (this.peToMove.size()>0) {
			actions = new ConcatenatingActionIterator(2);
		}
		else {
			actions = new ConcatenatingActionIterator(1);
		}
		actions.addActionIterator(createActions);

		return actions;
	}


	@Override
	public String toString() {
		return "TACreatePlanElementStructureAsCopy (source plan "+sourcePlan+", "
				  +"Destination plan "+destinationPlan+")";
	}


	/**
	 * Valid only after getActionIterator has stored the transfer action; before that, action is
	 * null.
	 */
	public List getCreatedPlanElements() {
		return this.action.getCreatedPlanElements();
	}

}
