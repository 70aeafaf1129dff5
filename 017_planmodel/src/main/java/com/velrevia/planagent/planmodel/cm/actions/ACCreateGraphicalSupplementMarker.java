/*
 * Builds an action that creates a new marker supplement for a figure and gives it the caller's
 * marker appearance. The constructor keeps that appearance and fetches the "marker" kind from the
 * plan model object factory. initializeState runs the base setup, then copies the appearance into
 * the supplement's marker appearance. getChanges reports the supplement as one model change.
 * isDupe matches another marker action on figure, points, force, role and appearance.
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
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
* An ACCreateGraphicalSupplementMarker is an action which creates a Marker graphical supplement.
 * It also copies the given marker appearance to the created supplement.
 */

public class ACCreateGraphicalSupplementMarker extends ACCreateGraphicalSupplement {
	/**
	 * Source appearance, read in initializeState and compared in isDupe.
	 */
	private final ILineMarkerAppearanceRO markerAppearance;
	/**
	 * Null if the factory throws. The action is then marked invalid.
	 */
	private IPMGraphicalSupplementMarkerRW graphicalSupplementMarker;

	public ACCreateGraphicalSupplementMarker(	final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final ILineMarkerAppearanceRO markerAppearance) {
		super(actionContext, points, force, figure, role);
		// Checked only when assertions are enabled.
		assert markerAppearance != null;
		this.markerAppearance = markerAppearance;
		try {
			// The key "marker" selects the kind, and the cast assumes a marker supplement comes
			// back for it.
			this.graphicalSupplementMarker = (IPMGraphicalSupplementMarkerRW)this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("marker");
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}
	protected void initializeState() {
		super.initializeState();
		// Runs after the base setup and needs the supplement created in the constructor.
		LineMarkerAppearance.copy(this.markerAppearance, this.graphicalSupplementMarker.getMarkerAppearance());
	}

	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplementMarker;
	}
	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementMarker ){
			final ACCreateGraphicalSupplementMarker dupeA = (ACCreateGraphicalSupplementMarker)a;
			// Reference equality for figure, points, force and appearance, so an equal-valued copy
			// of the appearance does not match. Role uses equals, with two nulls counting as
			// equal.
			if((dupeA.getFigure() == getFigure()) && (dupeA.getPoints() == getPoints()) && (dupeA.getForce() == getForce()) && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole()))&& (dupeA.getMarkerAppearance() == getMarkerAppearance()))
				isDupe = true;
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// One change for the new supplement, with the constant 1 as the code passes it.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplementMarker , 1));
		return changes;
	}

	public ILineMarkerAppearanceRO getMarkerAppearance() {
		return this.markerAppearance;
	}
	public IPMGraphicalSupplementMarkerRW getGraphicalSupplementMarker() {
		return this.graphicalSupplementMarker;
	}
	/**
	 * Same object as getGraphicalSupplement and getGraphicalSupplementMarker, typed as the plan
	 * object interface.
	 */
	public IPMPlanObjectRW getPlanObject() {
		return this.graphicalSupplementMarker;
	}
	public String toString() {
		return "ACCreateGraphicalSupplementMarker (graphical supplement marker "+this.graphicalSupplementMarker+", marker appearance"+this.markerAppearance+")";
	}
}
