/*
 * Builds an action that creates a new line shape supplement and gives it three appearances from
 * the caller: one for the line and one each for the start and end markers. The constructor stores
 * the three sources and fetches the "lineshape" supplement from the plan model object factory.
 * initializeState runs the base setup, then copies each source into the matching read-write
 * appearance of the supplement. getChanges reports that supplement as one model change. isDupe
 * treats another line shape action as a duplicate only when all seven of its inputs match.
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
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementLineShapeRW;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
* An ACCreateGraphicalSupplementLineShape is an action which creates a LineShape graphical supplement.
 * It also copies the given line and line marker appearances to the created supplement.
 */

public class ACCreateGraphicalSupplementLineShape extends ACCreateGraphicalSupplement {
	/**
	 * Read-only sources, kept for the copy in initializeState and for the duplicate check. They
	 * are never written back to.
	 */
	private final ILineAppearanceRO lineAppearance;
	private final ILineMarkerAppearanceRO lineStartMarkerAppearance;
	private final ILineMarkerAppearanceRO lineEndMarkerAppearance;
	/**
	 * Null if the factory throws, in which case the constructor marks the action invalid.
	 */
	private IPMGraphicalSupplementLineShapeRW graphicalSupplementLineShape;

	public ACCreateGraphicalSupplementLineShape(	final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final ILineAppearanceRO lineAppearance, final ILineMarkerAppearanceRO lineStartMarkerAppearance, final ILineMarkerAppearanceRO lineEndMarkerAppearance) {
		super(actionContext, points, force, figure, role);
		// These checks run only when assertions are enabled. Otherwise, null appearances are
		// stored as given.
		assert lineAppearance != null;
		assert lineStartMarkerAppearance != null;
		assert lineEndMarkerAppearance != null;
		this.lineAppearance = lineAppearance;
		this.lineStartMarkerAppearance = lineStartMarkerAppearance;
		this.lineEndMarkerAppearance = lineEndMarkerAppearance;
		try {
			// The "lineshape" key chooses the kind, and the cast assumes the factory returns a
			// line shape supplement for that key.
			this.graphicalSupplementLineShape = (IPMGraphicalSupplementLineShapeRW)this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("lineshape");
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}
	protected void initializeState() {
		super.initializeState();
		// Each source goes to its own target. The start and end markers are copied separately, so
		// the two ends get values from their own sources even when the caller passes one marker
		// object for both.
		LineAppearance.copy(this.lineAppearance, this.graphicalSupplementLineShape.getLineAppearanceRW());
		LineMarkerAppearance.copy(this.lineStartMarkerAppearance, this.graphicalSupplementLineShape.getLineStartMarkerAppearanceRW());
		LineMarkerAppearance.copy(this.lineEndMarkerAppearance, this.graphicalSupplementLineShape.getLineEndMarkerAppearanceRW());
	}

	/**
	 * getGraphicalSupplement, getGraphicalSupplementLineShape and getPlanObject return the same
	 * supplement, typed as different interfaces.
	 */
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplementLineShape;
	}
	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementLineShape ){
			final ACCreateGraphicalSupplementLineShape dupeA = (ACCreateGraphicalSupplementLineShape)a;
			// All comparisons except role are by reference, including the force array and the
			// three appearances. Role uses equals, and null matches null.
			if((dupeA.getFigure() == getFigure()) && (dupeA.getPoints() == getPoints()) && (dupeA.getForce() == getForce()) && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole())) && (dupeA.getLineAppearance() == getLineAppearance()) && (dupeA.getLineStartMarkerAppearance() == getLineStartMarkerAppearance())&& (dupeA.getLineEndMarkerAppearance() == getLineEndMarkerAppearance()))
				isDupe = true;
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// The returned set has one entry, built from the supplement and the constant 1 as this
		// code passes it.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplementLineShape , 1));
		return changes;
	}

	public ILineAppearanceRO getLineAppearance() {
		return this.lineAppearance;
	}
	public ILineMarkerAppearanceRO getLineStartMarkerAppearance() {
		return this.lineStartMarkerAppearance;
	}
	public ILineMarkerAppearanceRO getLineEndMarkerAppearance() {
		return this.lineEndMarkerAppearance;
	}
	public IPMGraphicalSupplementLineShapeRW getGraphicalSupplementLineShape() {
		return this.graphicalSupplementLineShape;
	}
	public IPMPlanObjectRW getPlanObject() {
		return this.graphicalSupplementLineShape;
	}
	public String toString() {
		return "ACCreateGraphicalSupplementMarker (graphical supplement marker "+this.graphicalSupplementLineShape+", line appearance"+this.lineAppearance+")";
	}
}
