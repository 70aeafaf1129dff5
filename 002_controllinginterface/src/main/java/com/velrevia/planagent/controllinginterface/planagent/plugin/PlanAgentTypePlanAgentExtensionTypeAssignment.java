/*
 * Immutable pair assigning a plan agent extension type ID to a plan agent type ID.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class PlanAgentTypePlanAgentExtensionTypeAssignment{

	private final String planAgentTypeID;
	private final String planAgentExtensionTypeID;
	
	public PlanAgentTypePlanAgentExtensionTypeAssignment(String planAgentTypeID, String planAgentExtensionTypeID){
		super();
		
		// Neither ID may be null, though the check runs only when the JVM enables assertions.
		assert(planAgentExtensionTypeID != null && planAgentTypeID != null);
		
		this.planAgentTypeID = planAgentTypeID;
		this.planAgentExtensionTypeID = planAgentExtensionTypeID;
	}

	
	public String getPlanAgentTypeID() {
		return planAgentTypeID;
	}

	
	public String getPlanAgentExtensionTypeID() {
		return planAgentExtensionTypeID;
	}
	
}
