/*
 * Builds an action that creates a new plane text supplement and gives it text, line and fill
 * appearances taken from the caller. The constructor stores the three sources and asks the plan
 * model object factory for the "text.plane" kind. initializeState runs the base setup, then copies
 * each source into the matching appearance of the supplement. getChanges reports the supplement as
 * one model change. isDupe counts another plane text action as a duplicate when figure, points,
 * force, role and all three appearances match.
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
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementPlaneTextRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
* An ACCreateGraphicalSupplementPlaneText is an action which creates a PlaneText graphical supplement.
 * It also copies the given text, line and fill appearances to the created plane text.
 */

public class ACCreateGraphicalSupplementPlaneText extends ACCreateGraphicalSupplement {
	/**
	 * These three sources have package access and are not final. Within this class, they are set
	 * only in the constructor, and they are read by initializeState, isDupe and the getters.
	 */
	ITextAppearanceRO textAppearance;
	ILineAppearanceRO lineAppearance;
	IFillAppearanceRO fillAppearance;
	
	/**
	 * Null when the factory throws, in which case the constructor marks the action invalid.
	 */
	private IPMGraphicalSupplementPlaneTextRW graphicalSupplementText;

	public ACCreateGraphicalSupplementPlaneText(	final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final ITextAppearanceRO textAppearance, final ILineAppearanceRO lineAppearance, final IFillAppearanceRO fillAppearance) {
		super(actionContext, points, force, figure, role);
		// Each assertion sits right before its assignment. They only run when assertions are
		// enabled.
		assert textAppearance != null : "ref to textAppearance is null";
		this.textAppearance = textAppearance;
		assert lineAppearance != null : "ref to lineAppearance is null";
		this.lineAppearance = lineAppearance;
		assert fillAppearance != null : "ref to fillAppearance is null";
		this.fillAppearance = fillAppearance;
		try {
			// The "text.plane" key picks the kind, and the cast assumes a plane text supplement is
			// returned for it.
			this.graphicalSupplementText = (IPMGraphicalSupplementPlaneTextRW)this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("text.plane");
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}
	protected void initializeState() {
		super.initializeState();
		// Text, line and fill are copied into the supplement's own appearance objects, one source
		// per target. This needs the factory call in the constructor to have succeeded.
		TextAppearance.copy(this.textAppearance, this.graphicalSupplementText.getTextAppearance());
		LineAppearance.copy(this.lineAppearance, this.graphicalSupplementText.getLineAppearance());
		FillAppearance.copy(this.fillAppearance, this.graphicalSupplementText.getFillAppearance());
	}

	/**
	 * getGraphicalSupplement, getGraphicalSupplementText and getPlanObject return the same
	 * supplement under different interface types.
	 */
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplementText;
	}
	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementPlaneText ){
			final ACCreateGraphicalSupplementPlaneText dupeA = (ACCreateGraphicalSupplementPlaneText)a;
			// Seven conditions must all hold. Figure, points, the force array and the three
			// appearances are compared by reference, while role uses equals with null matching
			// null.
			if((dupeA.getFigure() == getFigure()) && (dupeA.getPoints() == getPoints()) && (dupeA.getForce() == getForce()) && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole()))&& (dupeA.getTextAppearance() == getTextAppearance())&& (dupeA.getLineAppearance() == getLineAppearance())&& (dupeA.getFillAppearance() == getFillAppearance()))
				isDupe = true;
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// One change for the supplement, built with the constant 1 as the code passes it.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplementText , 1));
		return changes;
	}

	/**
	 * Returns the plane text supplement typed as the general text supplement interface.
	 */
	public IPMGraphicalSupplementTextRW getGraphicalSupplementText() {
		return this.graphicalSupplementText;
	}
	public ITextAppearanceRO getTextAppearance() {
		return this.textAppearance;
	}
	public ILineAppearanceRO getLineAppearance() {
		return this.lineAppearance;
	}
	public IFillAppearanceRO getFillAppearance() {
		return this.fillAppearance;
	}
	public IPMPlanObjectRW getPlanObject() {
		return this.graphicalSupplementText;
	}
	public String toString() {
		return "ACCreateGraphicalSupplementPlaneText (graphical supplement text "+this.graphicalSupplementText+", text appearance"+this.textAppearance+", line appearance"+this.lineAppearance+", fill appearance"+this.fillAppearance+")";
	}
}
