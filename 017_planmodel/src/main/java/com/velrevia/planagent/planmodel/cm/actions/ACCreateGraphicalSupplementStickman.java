/*
 * Builds an action that creates a new stickman supplement for a figure and gives it the caller's
 * stickman appearance. The constructor stores that appearance and fetches the "stickman" kind from
 * the plan model object factory. initializeState runs the base setup, then copies the appearance
 * into the supplement's own appearance object. getChanges reports the supplement as one model
 * change. isDupe treats another stickman action as equal when figure, points, force, role and
 * appearance all match.
 */
package com.velrevia.planagent.planmodel.cm.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.actions.ACCreateGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;
import com.velrevia.planagent.planmodel.cm.appearance.CMAppearanceCopier;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
* An ACCreateGraphicalSupplementStickman is an action which creates a Stickman graphical supplement.
 * It also copies the given stickman appearance to the created supplement.
 */

public class ACCreateGraphicalSupplementStickman extends ACCreateGraphicalSupplement {
	/**
	 * Source appearance, used by the copy in initializeState and by the duplicate check.
	 */
	private final IStickmanAppearanceRO stickmanAppearance;
	/**
	 * Null if the factory throws, and the action is then marked invalid.
	 */
	private IPMGraphicalSupplementStickmanRW graphicalSupplementStickman;

	public ACCreateGraphicalSupplementStickman(	final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final IStickmanAppearanceRO stickmanAppearance) {
		super(actionContext, points, force, figure, role);
		// The check runs only when assertions are enabled. Otherwise, a null appearance is stored
		// as given.
		assert stickmanAppearance != null : "ref to dotAppearance is null";
		this.stickmanAppearance = stickmanAppearance;
		try {
			// The "stickman" key selects the kind, and the cast assumes a stickman supplement
			// comes back for that key.
			this.graphicalSupplementStickman = (IPMGraphicalSupplementStickmanRW)this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("stickman");
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}
	protected void initializeState() {
		super.initializeState();
		// Runs after the base setup and needs the supplement created in the constructor.
		CMAppearanceCopier.stickman(this.stickmanAppearance, this.graphicalSupplementStickman.getStickmanAppearance());
	}

	/**
	 * getGraphicalSupplement, getGraphicalSupplementStickman and getPlanObject return the same
	 * supplement, typed as different interfaces.
	 */
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplementStickman;
	}
	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementStickman ){
			final ACCreateGraphicalSupplementStickman dupeA = (ACCreateGraphicalSupplementStickman)a;
			// Figure, points, force and appearance are compared by reference, so distinct but
			// equal-valued objects do not match. Role uses equals, and two null roles match.
			if((dupeA.getFigure() == getFigure()) && (dupeA.getPoints() == getPoints()) && (dupeA.getForce() == getForce()) && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole()))&& (dupeA.getStickmanAppearance() == getStickmanAppearance()))
				isDupe = true;
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// The set holds one change, made from the supplement and the constant 1 as the code passes
		// it.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplementStickman , 1));
		return changes;
	}

	public IStickmanAppearanceRO getStickmanAppearance() {
		return this.stickmanAppearance;
	}
	public IPMGraphicalSupplementStickmanRW getGraphicalSupplementStickman() {
		return this.graphicalSupplementStickman;
	}
	public IPMPlanObjectRW getPlanObject() {
		return this.graphicalSupplementStickman;
	}
	public String toString() {
		return "ACCreateGraphicalSupplementStickman (graphical supplement stickman "+this.graphicalSupplementStickman+", stickman appearance"+this.stickmanAppearance+")";
	}
}
