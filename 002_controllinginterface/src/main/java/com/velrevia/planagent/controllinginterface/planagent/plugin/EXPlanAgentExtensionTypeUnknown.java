/*
 * Checked exception for a plan agent extension type ID that is not defined; the ID is kept for
 * callers and also written into the message.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class EXPlanAgentExtensionTypeUnknown extends Exception {

	private final String planAgentExtensionTypeID;

	public EXPlanAgentExtensionTypeUnknown(String planAgentExtensionTypeID){
		super("Plan Agent Extension Type with ID "+ planAgentExtensionTypeID +" is not defined.");
		this.planAgentExtensionTypeID = planAgentExtensionTypeID;
	}

	public String getPlanAgentExtensionTypeID() {
		return planAgentExtensionTypeID;
	}
	
}
