/*
 * Moves a list of plan elements by one common vector; the superclass, built without a distance,
 * asks for the vector of each element through the protected getDistance hook. That hook returns
 * the same stored vector for every element.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;

import java.util.List;

public class ACMovePlanElementStructure extends ACAbstractMovePlanElementStructure {

	/*
	 * constructor
	 */
	public ACMovePlanElementStructure (ActionContext actionContext, List planElements, GeoVector distance, boolean removeSourceAnchorings) {
		super(actionContext, planElements, removeSourceAnchorings);
		this.distance = distance;
	}


	/*
	 * Action implementation
	 */

	public GeoVector getDistance() {
		return distance;
	}

	/**
	 * Each element gets the same vector, whatever element is passed in.
	 */
	protected GeoVector getDistance(IPMPlanElementRW planElement) {
		return distance;
	}

	public String toString () {
		return "ACMovePlanElementStructure (plan elements "+getPlanElements()+", distance"+distance+")";
	}

	/*
	 * member variables
	 */
	private final GeoVector distance;
}
