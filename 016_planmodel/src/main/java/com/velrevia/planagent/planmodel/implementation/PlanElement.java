/*
 * Holds the UID, name, description, type ID and aspect ID of a plan element and exposes them
 * through the IPlanAgentPlanElement getters. The values are stored exactly as passed, including
 * null, and none of the code here changes them after construction.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;

public class PlanElement implements IPlanAgentPlanElement {
	
	/**
	 * These fields are package-private, so other classes in this package can read them directly.
	 */
	String planElementUID;
	String planElementName;
	String planElementDescription;
	String planElementTypeID;
	String planElementAspectID;
	
	public PlanElement(String planElementUID, String planElementName, String planElementDescription, String planElementTypeID, String planElementAspectID) {
		this.planElementUID = planElementUID; 
		this.planElementName = planElementName;
		this.planElementDescription = planElementDescription;
		this.planElementTypeID = planElementTypeID;
		this.planElementAspectID = planElementAspectID;
	}
	
	public String getPlanElementUID() {
		return planElementUID;
	}
	
	public String getPlanElementName() {
		return planElementName;
	}

	public String getPlanElementTypeID() {
		return planElementTypeID;
	}

	public String getPlanElementDescription() {
		return planElementDescription;
	}

	public String getPlanElementAspectID() {
		return planElementAspectID;
	}

}
