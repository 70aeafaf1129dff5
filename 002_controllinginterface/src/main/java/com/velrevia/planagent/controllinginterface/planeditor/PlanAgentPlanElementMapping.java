/*
 * Pair, fixed at construction, linking a plan element to the element created from it, as passed in
 * bulk to createPlanElementsRequest.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;

public class PlanAgentPlanElementMapping  {

	private final IPlanAgentPlanElement originalPlanElement;
	private final IPlanAgentPlanElement createdPlanElement;
	
	/**
	 * Neither argument is checked for null.
	 */
	public PlanAgentPlanElementMapping(IPlanAgentPlanElement originalPlanElement, IPlanAgentPlanElement createdPlanElement) {
		this.originalPlanElement = originalPlanElement;
		this.createdPlanElement = createdPlanElement;
	}

	public IPlanAgentPlanElement getCreatedPlanElement() {
		return createdPlanElement;
	}

	public IPlanAgentPlanElement getOriginalPlanElement() {
		return originalPlanElement;
	}
}
