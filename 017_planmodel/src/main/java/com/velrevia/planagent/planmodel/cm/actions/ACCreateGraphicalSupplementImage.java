/*
 * Builds an action that creates a new image supplement for a figure, from given points, force and
 * role. The constructor fetches the "image" kind from the plan model object factory. No appearance
 * is taken, so there is nothing to copy after the base initialization. getChanges reports the new
 * supplement as one model change. isDupe compares only the base inputs.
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
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
* An ACCreateGraphicalSupplementImage is an action which creates an image graphical supplement.
 */

public class ACCreateGraphicalSupplementImage extends ACCreateGraphicalSupplement  {

	/**
	 * Null when the factory throws. The constructor then marks the action invalid.
	 */
	private IPMGraphicalSupplementImageRW graphicalSupplementImage;
	
	public ACCreateGraphicalSupplementImage(	final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role) {
		super(actionContext, points, force, figure, role);
		try {
			// The "image" key selects the kind, and the cast relies on the factory returning an
			// image supplement for it.
			this.graphicalSupplementImage = (IPMGraphicalSupplementImageRW)this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("image");
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}

	@Override
	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementImage ){
			final ACCreateGraphicalSupplementImage dupeA = (ACCreateGraphicalSupplementImage)a;
			// Figure, points and the force array are compared by reference, not by content. Role
			// is compared with equals, and a null role matches only another null role.
			if((dupeA.getFigure() == getFigure()) && (dupeA.getPoints() == getPoints()) && (dupeA.getForce() == getForce()) && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole()))) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// One change for the new supplement, with the constant 1 passed as the code gives it.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplementImage , 1));
		return changes;
	}

	/**
	 * getPlanObject, getGraphicalSupplement and getGraphicalSupplementImage all return the same
	 * object under different interface types.
	 */
	public IPMPlanObjectRW getPlanObject() {
		return this.graphicalSupplementImage;
	}
	
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplementImage;
	}
	
	public IPMGraphicalSupplementImageRW getGraphicalSupplementImage() {
		return this.graphicalSupplementImage;
	}
	
	public String toString() {
		return "ACCreateGraphicalSupplementImage (graphical supplement image "+this.graphicalSupplementImage.toString()+")";
	}
}
