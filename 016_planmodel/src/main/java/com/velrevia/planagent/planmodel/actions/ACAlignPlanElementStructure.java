/*
 * Moves a group of plan elements, each by its own vector. The map's keys become the element list
 * handed to the move base class, and the base class's per-element distance lookup is answered from
 * the same map.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;

import java.util.ArrayList;
import java.util.Map;

public class ACAlignPlanElementStructure extends ACAbstractMovePlanElementStructure {

	/**
	 * Stored as passed in, without a copy; each entry maps an element to the vector by which it
	 * moves.
	 */
	private final Map<IPMPlanElementRW, GeoVector> planElement2distance;

	public ACAlignPlanElementStructure(
			final ActionContext actionContext,
			final Map<IPMPlanElementRW, GeoVector> planElement2distance,
			final boolean removeSourceAnchorings) {
		// The key set is copied into a new list for the base class, so that list does not follow
		// later changes to the map.
		super(actionContext, new ArrayList<>(planElement2distance.keySet()), removeSourceAnchorings);
		this.planElement2distance = planElement2distance;
	}

	@Override
	protected GeoVector getDistance(final IPMPlanElementRW planElement) {
		// Returns null for an element that is not a key in the map.
		return planElement2distance.get(planElement);
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("ACAlignPlanElementStructure (plan elements ")
				.append(planElement2distance.keySet())
				.append(")")
				.toString();
	}
}
