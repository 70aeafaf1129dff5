package com.velrevia.planagent.controllinginterface.planagent;

/**
 * A plan element as shown to the controller.
 */
public interface IPlanAgentPlanElement {

	/**
	 * This UID is the key used by IUpdatedPlanAgentExtension.setPlanElementNames.
	 */
	String getPlanElementUID();

	String getPlanElementName();

	String getPlanElementDescription();
}
