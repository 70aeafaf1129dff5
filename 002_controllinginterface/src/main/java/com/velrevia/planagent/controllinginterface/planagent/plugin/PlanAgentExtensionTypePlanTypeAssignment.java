/*
 * Immutable pair linking a plan extension type ID to a plan type ID.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class PlanAgentExtensionTypePlanTypeAssignment{

	private final String planExtensionTypeID;
	private final String planTypeID;
	
	public PlanAgentExtensionTypePlanTypeAssignment(String planExtensionTypeID, String planTypeID){
		super();
		
		// Both IDs must be non-null; this is only checked when assertions are enabled with -ea.
		assert(planExtensionTypeID != null && planTypeID != null);
		
		this.planExtensionTypeID = planExtensionTypeID;
		this.planTypeID = planTypeID;
	}

	public String getPlanExtensionTypeID() {
		return planExtensionTypeID;
	}

	public String getPlanTypeID() {
		return planTypeID;
	}
}
