/*
 * Checked exception raised for a plan agent type ID that is not loaded, keeping the ID readable
 * through its getter and message.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class EXPlanAgentTypeUnknown extends Exception {

	private final String planAgentTypeID;

	public EXPlanAgentTypeUnknown(String planAgentTypeID){
		super("Plan Agent Type with ID "+ planAgentTypeID +" is not loaded.");
		this.planAgentTypeID = planAgentTypeID;
	}

	public String getPlanAgentTypeID() {
		return planAgentTypeID;
	}
	
}
