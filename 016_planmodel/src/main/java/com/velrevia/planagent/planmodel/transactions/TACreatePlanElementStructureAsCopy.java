/*
 * Builds a transaction that copies every plan element of a source plan into a destination plan,
 * shifted by a translation vector. The constructor checks two things up front and marks the
 * transaction invalid through setInvalid if either fails: a UID that already exists in the
 * destination, or an element type the destination does not list as supported. getActionIterator
 * then creates the single ACTransferPlanElementStructure that does the copy and keeps a reference
 * to it, so that getCreatedPlanElements can report the new elements afterwards.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACTransferPlanElementStructure;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.ConcatenatingActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.List;

public class TACreatePlanElementStructureAsCopy extends Transaction {

	/**
	 * The plan that receives the copies; it is also passed to the superclass as the transaction's
	 * target plan.
	 */
	private final IPMPlanRW destinationPlan;

	private final GeoVector translation;

	private final IPMPlanRW sourcePlan;

	private ACTransferPlanElementStructure action;


	public TACreatePlanElementStructureAsCopy(final IPMPlanRW sourcePlan, final GeoVector translation, final IPMPlanRW destinationPlan, final ActionParameters actionParameters) {
		super(destinationPlan, actionParameters);

		assert sourcePlan != null : "sourcePlan is null";
		assert translation != null : "translation is null";

		this.sourcePlan = sourcePlan;
		this.translation = translation;
		this.destinationPlan = destinationPlan;

		// Both checks run even when the first one fails, so setInvalid can be called twice.
		if (!areAllPlanElementsUnique(sourcePlan,destinationPlan)) {
			setInvalid(new EXTransactionNotValidException("some or all plan elements already exist on the target plan (duplicate UID)"));
			assert false;
		}

		if (!areAllPlanElementTypesSupported(sourcePlan,destinationPlan)) {
			setInvalid(new EXTransactionNotValidException("some or all plan element types are not supported"));
		}
	}


	/**
	 * Scans the source elements in index order and stops at the first one whose type the
	 * destination does not support; an empty source plan yields true.
	 */
	public static boolean areAllPlanElementTypesSupported(final IPMPlanRW sourcePlan, final IPMPlanRW destinationPlan) {
		boolean allTypesAreSupported = true;
		int i = 0;
		while (allTypesAreSupported && i<sourcePlan.getPlanElementCount()) {
			allTypesAreSupported &= isSupportedType(destinationPlan,sourcePlan.getPlanElementRW(i).getType());
			i++;
		}

		return allTypesAreSupported;
	}


	/**
	 * Looks up each UID of the plan with fewer elements in the plan with more elements, so the
	 * number of lookups is the smaller count; for example, 3 source elements and 10 destination
	 * elements need at most 3 lookups. The loop stops at the first UID found in the other plan.
	 */
	private static boolean areAllPlanElementsUnique(final IPMPlanRW sourcePlan, final IPMPlanRW destinationPlan) {
		boolean allPlanElementsAreUnique = true;

		final IPMPlanRW planWithSomeElements;
		final IPMPlanRW planWithManyElements;
		// When both plans have the same count, the source plan is the one iterated.
		if (sourcePlan.getPlanElementCount()>destinationPlan.getPlanElementCount()) {
			planWithSomeElements = destinationPlan;
			planWithManyElements = sourcePlan;
		}
		else {
			planWithSomeElements = sourcePlan;
			planWithManyElements = destinationPlan;
		}
		int i = 0;
		while (allPlanElementsAreUnique && i<planWithSomeElements.getPlanElementCount()) {
			allPlanElementsAreUnique &= (planWithManyElements.getPlanElementRW(planWithSomeElements.getPlanElementRW(i).getUid())==null);
			i++;
		}

		return allPlanElementsAreUnique;
	}


	/**
	 * Linear search of the plan's supported type IDs; an empty array gives false, and because
	 * equals is called on the array entry, a null type ID never matches.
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
		final PredeterminedActionIterator createActions = new PredeterminedActionIterator(1);

		// A new action is created on each call and replaces the stored one.
		final Action action = new ACTransferPlanElementStructure(getActionContext(), sourcePlan, destinationPlan, translation);
		createActions.addAction(action);
		this.action = (ACTransferPlanElementStructure)action;

		final ConcatenatingActionIterator actions = new ConcatenatingActionIterator(1);
		actions.addActionIterator(createActions);

		return actions;
	}


	@Override
	public String toString() {
		return "TACreatePlanElementStructureAsCopy (source plan "+sourcePlan+", "
				  +"Destination plan "+destinationPlan+")";
	}


	/**
	 * Valid only after getActionIterator has run, since action stays null until then; the list is
	 * returned straight from the action.
	 */
	public List getCreatedPlanElements() {
		return this.action.getCreatedPlanElements();
	}

}
