/*
 * Builds an action that creates a new dots supplement for a figure and gives it the caller's dots
 * appearance. The constructor asks the context's plan model object factory for the "dots" kind and
 * stores the result. initializeState runs the base setup, then copies the stored appearance into
 * the supplement. getChanges reports that supplement as one model change. isDupe counts another
 * dots action as equal when it names the same figure, points, force, role and appearance.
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
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementDotsRW;
import com.velrevia.planagent.planmodel.cm.appearance.CMAppearanceCopier;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
* An ACCreateGraphicalSupplementDots is an action which creates a Dots graphical supplement.
 * It also copies the given dots appearance to the created supplement.
 */

public class ACCreateGraphicalSupplementDots extends ACCreateGraphicalSupplement {
	private final IDotsAppearanceRO dotsAppearance;
	/**
	 * Set by the constructor. It stays null if the factory throws, and the action is then marked
	 * invalid.
	 */
	private IPMGraphicalSupplementDotsRW graphicalSupplementDots;

	public ACCreateGraphicalSupplementDots(	final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final IDotsAppearanceRO dotsAppearance) {
		super(actionContext, points, force, figure, role);
		assert dotsAppearance != null : "ref to dotAppearance is null";
		this.dotsAppearance = dotsAppearance;

		try {
			// The factory picks the supplement kind by this key. The cast assumes the "dots" key
			// yields a dots supplement.
			this.graphicalSupplementDots = (IPMGraphicalSupplementDotsRW)this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("dots");
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}
	protected void initializeState() {
		super.initializeState();
		// Copies from the caller's read-only appearance into the appearance object of the new
		// supplement. This needs the factory call in the constructor to have succeeded.
		CMAppearanceCopier.dots(this.dotsAppearance, this.graphicalSupplementDots.getDotsAppearance());
	}
	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementDots ){
			final ACCreateGraphicalSupplementDots dupeA = (ACCreateGraphicalSupplementDots)a;
			// Figure, points, force and appearance are compared by reference, so equal but
			// distinct objects do not match. Role is compared with equals, and two null roles
			// match.
			if((dupeA.getFigure() == getFigure()) && (dupeA.getPoints() == getPoints()) && (dupeA.getForce() == getForce()) && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole()))&& (dupeA.getDotsAppearance() == getDotsAppearance()))
				isDupe = true;
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// The set holds exactly one change, built from the new supplement and the constant 1 as
		// this code passes it.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplementDots , 1));
		return changes;
	}

	public IDotsAppearanceRO getDotsAppearance() {
		return this.dotsAppearance;
	}
	public IPMGraphicalSupplementDotsRW getGraphicalSupplementDots() {
		return this.graphicalSupplementDots;
	}
	/**
	 * getGraphicalSupplement and getPlanObject return the same object as
	 * getGraphicalSupplementDots, typed as wider interfaces.
	 */
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplementDots;
	}
	public IPMPlanObjectRW getPlanObject() {
		return this.graphicalSupplementDots;
	}
	public String toString() {
		return "ACCreateGraphicalSupplementDots (graphical supplement dots "+this.graphicalSupplementDots+", dots appearance"+this.dotsAppearance+")";
	}
}
