/*
 * Generic action that creates a BPMN symbol supplement on a figure. The constructor asks the
 * object factory for a supplement of the given type at once and marks the action invalid if the
 * factory throws. After the superclass setup, initializeState gives that supplement the stored
 * appearance. isDupe, getChanges and toString all work from the stored figure, points, force,
 * role, appearance and created symbol.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.actions.ACCreateGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.Collections;
import java.util.Set;

/**
 * Creates one BPMN symbol supplement of the given type on a figure and gives it a copy of the
 * appearance. If the factory knows no such type, the action is invalid.
 */
public class ACCreateBPMNBPDGraphicalSupplementSymbol extends ACCreateGraphicalSupplement {
	/**
	 * The source appearance, which initializeState reads from.
	 */
	private final IAppearanceRO appearance;
	/**
	 * Created once in the constructor; it stays null when the factory throws.
	 */
	private IPMGraphicalSupplementRW symbol;

	public ACCreateBPMNBPDGraphicalSupplementSymbol(final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final String type, final IAppearanceRO appearance) {
		super(actionContext, points, force, figure, role);
		assert appearance != null : "ref to appearance is null";
		this.appearance = appearance;
		try {
			// Created here rather than in initializeState, so an unknown type shows up as an
			// invalid action before anything runs.
			symbol = getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW(type);
		} catch (final EXPlanModelObjectFactoryException e) {
			// symbol is null from here on, so the action must not be run while invalid.
			setInvalid();
		}
	}

	@Override
	protected void initializeState() {
		// The cast below needs the created supplement to also implement IAppearance, or it throws
		// ClassCastException.
		super.initializeState();
		// The BPMN symbol supplements are their own appearance (see PMGraphicalSupplementBPMNBPDSymbol).
		((IAppearance) symbol).setAppearanceFrom(appearance);
	}

	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return symbol;
	}

	/**
	 * The same object as getGraphicalSupplement, typed as a plan object.
	 */
	public IPMPlanObjectRW getPlanObject() {
		return symbol;
	}

	public IAppearanceRO getSymbolAppearance() {
		return appearance;
	}

	public boolean isDupe(final Action action) {
		if (!(action instanceof ACCreateBPMNBPDGraphicalSupplementSymbol)) {
			return false;
		}
		final ACCreateBPMNBPDGraphicalSupplementSymbol other = (ACCreateBPMNBPDGraphicalSupplementSymbol) action;
		// Figure, points, force and appearance are compared by identity, so two actions built from
		// equal but distinct Points or int arrays are not duplicates. Only the role is compared by
		// value, with null matching null.
		return other.getFigure() == getFigure() && other.getPoints() == getPoints() && other.getForce() == getForce() && (other.getRole() == null ? getRole() == null : other.getRole().equals(getRole())) && other.getSymbolAppearance() == getSymbolAppearance();
	}

	public Set<IModelChangeRW> getChanges() {
		// One change for the new symbol, passing 1 where anchor removal passes 3.
		return Collections.singleton(getIPlanModelObjectFactoryRW().createModelChange(symbol, 1));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " (symbol " + symbol + ", appearance " + appearance + ")";
	}
}
