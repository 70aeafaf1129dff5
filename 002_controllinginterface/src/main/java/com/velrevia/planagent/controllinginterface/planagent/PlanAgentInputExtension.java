package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Input for the part of a plan agent that belongs to its type; subclasses add what their type needs.
 */
public abstract class PlanAgentInputExtension {

	private final IPlanAgentControllerExtension controllerExtension;

	/**
	 * Fixed for the lifetime of the input. Each subclass passes the controller extension of its
	 * own agent type.
	 */
	public PlanAgentInputExtension(IPlanAgentControllerExtension controllerExtension) {
		this.controllerExtension = controllerExtension;
	}

	public IPlanAgentControllerExtension getControllerExtension() {
		return controllerExtension;
	}
}
