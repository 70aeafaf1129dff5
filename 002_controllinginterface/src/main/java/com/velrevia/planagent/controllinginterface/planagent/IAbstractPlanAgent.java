package com.velrevia.planagent.controllinginterface.planagent;

import java.util.List;

/**
 * The plan agent part common to all plan agent types, as seen by the controller.
 */
public interface IAbstractPlanAgent {

	/**
	 * Elements of the plan. Their nesting and flow relations are reached through each element.
	 */
	List<? extends IPlanAgentStructuredPlanElement> getPlanStructure();

	FlowType getFlowType();
}
