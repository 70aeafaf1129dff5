/*
 * Immutable holder for one plan agent extension type ID; nothing checks the ID, so null is
 * accepted.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class PlanAgentExtensionTypeDescription {

	private final String planAgentExtensionTypeID;

	public PlanAgentExtensionTypeDescription(String planAgentExtensionTypeID) {
		super();
		
		this.planAgentExtensionTypeID = planAgentExtensionTypeID;
	}

	public String getPlanAgentExtensionTypeID() {
		return planAgentExtensionTypeID;
	}

}
