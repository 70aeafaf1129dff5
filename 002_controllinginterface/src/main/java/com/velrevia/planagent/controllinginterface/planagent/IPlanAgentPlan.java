package com.velrevia.planagent.controllinginterface.planagent;

/**
 * A plan as shown to the controller.
 */
public interface IPlanAgentPlan {

	/**
	 * Read-only view; the controller cannot change a plan through it.
	 */
	String getPlanUID();

	String getPlanTypeID();

	String getPlanName();
}
