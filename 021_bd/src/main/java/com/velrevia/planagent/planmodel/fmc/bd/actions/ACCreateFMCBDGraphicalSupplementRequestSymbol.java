/*
 * Turns the creation of a request symbol supplement into an action. The constructor asks the plan
 * model object factory for a supplement of the request symbol XML type. initializeState lets the
 * superclass initialize first and then copies the stored appearance into that symbol. The same
 * symbol object is returned as graphical supplement, as plan object and as the only entry of the
 * change set, and isDupe recognises a second action built from the very same inputs.
 */
package com.velrevia.planagent.planmodel.fmc.bd.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.actions.ACCreateGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMGraphicalSupplementFMCBDRequestSymbolRW;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDAppearanceCopier;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.fmc.bd.implementation.PMGraphicalSupplementFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.Collections;
import java.util.Set;

/**
 * Creates a request symbol supplement on a figure and copies the given appearance onto it.
 */
public class ACCreateFMCBDGraphicalSupplementRequestSymbol extends ACCreateGraphicalSupplement {

	/**
	 * Kept as passed in; it is read when the symbol is initialized, printed by toString and
	 * compared by identity in isDupe.
	 */
	private final IFMCBDRequestSymbolAppearanceRO symbolAppearance;
	/**
	 * Not final because the factory call may throw, which leaves it null.
	 */
	private IPMGraphicalSupplementFMCBDRequestSymbolRW requestSymbol;

	public ACCreateFMCBDGraphicalSupplementRequestSymbol(final ActionContext actionContext, final Points points, final int[] force,
			final IPMFigureRW figure, final String role, final IFMCBDRequestSymbolAppearanceRO symbolAppearance) {
		super(actionContext, points, force, figure, role);
		assert symbolAppearance != null : "symbolAppearance is null";
		this.symbolAppearance = symbolAppearance;
		try {
			// If the factory fails the action is invalid and the symbol stays null.
			this.requestSymbol = (IPMGraphicalSupplementFMCBDRequestSymbolRW) getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW(
					PMGraphicalSupplementFMCBDRequestSymbol.XML_TYPE);
		} catch (final EXPlanModelObjectFactoryException e) {
			// The appearance was already stored, so toString can still describe the action.
			setInvalid();
		}
	}

	@Override
	protected void initializeState() {
		super.initializeState();
		// Copies size, colour and direction from the given appearance into the created symbol,
		// after the superclass's own initialization has run.
		FMCBDAppearanceCopier.requestSymbol(symbolAppearance, requestSymbol.getRequestSymbolAppearance());
	}

	@Override
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return requestSymbol;
	}

	@Override
	public IPMPlanObjectRW getPlanObject() {
		return requestSymbol;
	}

	/**
	 * Points, force and appearance are compared by reference, the role by value.
	 */
	@Override
	public boolean isDupe(final Action a) {
		if (!(a instanceof ACCreateFMCBDGraphicalSupplementRequestSymbol)) {
			return false;
		}
		final ACCreateFMCBDGraphicalSupplementRequestSymbol other = (ACCreateFMCBDGraphicalSupplementRequestSymbol) a;
		// The figure must be the same object, and the role test treats two null roles as equal and
		// a null role against a non-null one as different.
		return other.getFigure() == getFigure() && other.getPoints() == getPoints() && other.getForce() == getForce()
				&& (other.getRole() == null ? getRole() == null : other.getRole().equals(getRole())) && other.symbolAppearance == symbolAppearance;
	}

	@Override
	public Set<IModelChangeRW> getChanges() {
		// Change kind 1: the symbol was created.
		return Collections.singleton(getIPlanModelObjectFactoryRW().createModelChange(requestSymbol, 1));
	}

	@Override
	public String toString() {
		return "ACCreateFMCBDGraphicalSupplementRequestSymbol (graphical supplement: " + requestSymbol + ", appearance: " + symbolAppearance + ")";
	}
}
