package com.velrevia.planagent.controllinginterface.planagent;

import de.plans.lib.util.gui.IProgressDisplay;

/**
 * Creates the plan agents of one plan agent type.
 */
public interface IPlanAgentFactory {

	/**
	 * A creation failure reaches the caller as EXPlanAgentCreationException, with the failure as
	 * its cause.
	 */
	IPlanAgent createPlanAgent(FactoryInput factoryInput, PlanAgentInput planAgentInput, PlanAgentInputExtension inputExtension, IProgressDisplay pDisplay) throws EXPlanAgentCreationException;

	/**
	 * Returns the mode in which the agent for these inputs would be opened.
	 */
	int getInitMode(FactoryInput factoryInput, PlanAgentInput planAgentInput, PlanAgentInputExtension inputExtension);
}
