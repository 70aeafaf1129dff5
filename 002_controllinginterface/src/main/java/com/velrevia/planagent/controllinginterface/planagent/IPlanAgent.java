package com.velrevia.planagent.controllinginterface.planagent;

/**
 * A plan agent as handed out by its factory: the common plan agent plus the extension of its type.
 */
public interface IPlanAgent {

	IAbstractPlanAgent getAbstractPlanAgent();

	/**
	 * Typed only as a marker; what it offers depends on the agent's type.
	 */
	IPlanAgentExtension getPlanAgentExtension();
}
