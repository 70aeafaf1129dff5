/*
 * Creates a plane figure, a closed chain of points with a fill, for a plan element on top of what
 * ACCreateFigure sets up. initializeState builds the plane object, runs the superclass setup, then
 * copies the fill into the plane's own fill appearance. getFigure and getPlanObject return that
 * object. getChanges reports one model change for it, and isDupe matches only another plane action
 * holding the same fill, line appearance, element, points and force objects with an equal role.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

import java.util.HashSet;
import java.util.Set;

public class ACCreateFigurePlane extends ACCreateFigure {
	
	private final IFillAppearanceRO fill;	
	private IPMFigurePlaneRW figurePlane;
	
	public ACCreateFigurePlane(ActionContext actionContext, String role, IPMPlanElementRW planElement, Points points, int[] force, ILineAppearanceRO lineAppearance, IFillAppearanceRO fill, boolean backgroundFigure) {
		super(actionContext, role, planElement, points, force, lineAppearance, backgroundFigure);
		// A closed chain has one force per point because the last line runs back to the first
		// point; 4 points need a force array of length 4.
		assert points.size() == (force.length) : "it should be a closed line chain" ;
		assert fill != null : "ref to fill is null" ;
		this.fill = fill;
	}
	
	protected void initializeState() {
		// Must exist before super.initializeState() because getPlanObject returns this field.
		this.figurePlane = getIPlanModelObjectFactoryRW().createPMFigurePlaneRW();
		super.initializeState();
		FillAppearance.copy(fill, figurePlane.getFillAppearanceRW());
	}

	public Set getChanges() {
		Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(figurePlane, 1));
		return changes;
	}

	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}


	public boolean isDupe(Action a) {
		boolean isDupe = false;
		
		if (a instanceof ACCreateFigurePlane) {
			ACCreateFigurePlane dupeA = (ACCreateFigurePlane)a;
			// Identity comparison: a separate fill object with identical settings makes the two
			// actions different.
			if ((dupeA.getFill() == this.getFill())&&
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
	
	
	public IFillAppearanceRO getFill() {
		return fill;
	}
	
	
	public IPMFigureRW getFigure(){
		return figurePlane;
	}
	
	public IPMPlanObjectRW getPlanObject(){
		return figurePlane;
	}
	
	public String toString() {
		return "ACCreateFigurePlane (fill " + fill + ")";
	}
	
}
