/*
 * Creates a line-shape figure, an open chain of points, for a plan element. It adds start and end
 * marker appearances to what ACCreateFigure sets up. initializeState builds the figure object,
 * runs the superclass setup, then copies both marker appearances into it. getFigure and
 * getPlanObject hand that same object back to the superclass. getChanges reports one model change
 * for the figure, and isDupe treats another line-shape action as a duplicate only when it holds
 * the very same inputs.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;

import java.util.HashSet;
import java.util.Set;

public class ACCreateFigureLineShape extends ACCreateFigure {
	
	private final ILineMarkerAppearanceRO start;
	private final ILineMarkerAppearanceRO end;
	private IPMFigureLineShapeRW figureLineShape;
	
	public ACCreateFigureLineShape(ActionContext actionContext, String role, IPMPlanElementRW planElement, Points points, int[] force, ILineAppearanceRO lineAppearance, ILineMarkerAppearanceRO start, ILineMarkerAppearanceRO end, boolean backgroundFigure) {
		super(actionContext, role, planElement, points, force, lineAppearance, backgroundFigure);
		// An open chain has one force per segment, so n points need n-1 forces; for example 3
		// points take a force array of length 2 such as {1, 1}.
		assert points.size() == (force.length + 1) : "it should be an open line chain" ;
		assert start != null : "ref to start style is null" ;
		this.start = start;
		assert end != null : "ref to end style is null" ;
		this.end = end;
	}
	
	protected void initializeState() {
		// Created before super.initializeState() so that any superclass setup reading getFigure or
		// getPlanObject gets this object rather than null.
		this.figureLineShape = getIPlanModelObjectFactoryRW().createPMFigureLineShapeRW();
		super.initializeState();
		// The markers are copied into the figure's own appearance objects, so the figure does not
		// share the start and end objects passed to the constructor.
		LineMarkerAppearance.copy(start, figureLineShape.getLineStartMarkerAppearanceRW());
		LineMarkerAppearance.copy(end, figureLineShape.getLineEndMarkerAppearanceRW());
	}

	public Set getChanges() {
		Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(figureLineShape, 1));
		return changes;
	}

	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	public boolean isDupe(Action a) {
		boolean isDupe = false;
		
		if (a instanceof ACCreateFigureLineShape) {
			ACCreateFigureLineShape dupeA = (ACCreateFigureLineShape)a;
			// Appearances, points and force arrays are compared by reference, and only the role by
			// equals, with two null roles matching; two actions built from equal but separate
			// Points objects are therefore not dupes.
			if ((dupeA.getStart() == this.getStart())&&
				(dupeA.getEnd() == this.getEnd())&&
				(dupeA.getRole() == null ? this.getRole() == null : dupeA.getRole().equals(this.getRole()))&&
				(dupeA.getLineAppearance() == this.getLineAppearance())&&
				(dupeA.getPlanElement() == this.getPlanElement())&&
				(dupeA.getPoints() == this.getPoints())&&
				(dupeA.getForce() == this.getForce())) {
				isDupe = true;
			}
		}
		return isDupe;
	}
	
	
	public ILineMarkerAppearanceRO getEnd() {
		return end;
	}
	
	public ILineMarkerAppearanceRO getStart() {
		return start;
	}

	public IPMFigureRW getFigure(){
		return figureLineShape;
	}
	
	public IPMPlanObjectRW getPlanObject(){
		return figureLineShape;
	}
	
	public String toString() {
		return "ACCreateFigureLineShape (start " + start + ", end " + end + ")";
	}
	

}
