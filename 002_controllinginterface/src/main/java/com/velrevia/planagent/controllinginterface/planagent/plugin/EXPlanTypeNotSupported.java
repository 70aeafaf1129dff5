/*
 * Checked exception pairing a plan type ID with the plan agent extension type ID for which no
 * installed extension supports that plan type; both IDs go into the message and getters.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class EXPlanTypeNotSupported extends Exception {

	private final String planTypeID;
	private final String planAgentExtensionTypeID;

	public EXPlanTypeNotSupported(String planTypeID, String planAgentExtensionTypeID) {
		super("There is no Plan Agent Extension of Type "+ planAgentExtensionTypeID +" installed, which supports the given plan type "+ planTypeID +".");
		this.planAgentExtensionTypeID = planAgentExtensionTypeID;
		this.planTypeID = planTypeID;
	}

	public String getPlanTypeID() {
		return planTypeID;
	}

	public String getPlanAgentExtensionTypeID() {
		return planAgentExtensionTypeID;
	}
	
}
