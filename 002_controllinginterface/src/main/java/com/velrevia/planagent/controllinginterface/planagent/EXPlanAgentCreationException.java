package com.velrevia.planagent.controllinginterface.planagent;

/**
 * A plan agent factory could not create its agent.
 */
public class EXPlanAgentCreationException extends Exception {

	/**
	 * Only a cause can be given. The message is then the cause's toString, as Throwable sets it.
	 */
	public EXPlanAgentCreationException(Throwable cause) {
		super(cause);
	}
}
