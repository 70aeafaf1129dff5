package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;

/**
 * Marker for plan agents of the plan editor type.
 */
public interface IPlanEditor extends IPlanAgent {
	/**
	 * The plan agent type id of the plan editor
	 */
	public static final String PLAN_AGENT_TYPE_ID ="com.velrevia.planagent.planeditor";
}
