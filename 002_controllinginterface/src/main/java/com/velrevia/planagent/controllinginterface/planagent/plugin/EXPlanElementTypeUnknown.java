/*
 * Checked exception for a plan element type ID that was not loaded; the ID is stored and embedded
 * in the message, where null prints as "null".
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class EXPlanElementTypeUnknown extends Exception {

	private final String planElementTypeID;

	public EXPlanElementTypeUnknown(String planElementTypeID) {
		super("Plan Element Type "+ planElementTypeID +" was not loaded.");
		this.planElementTypeID = planElementTypeID;
	}

	/**
	 * @return Returns the planElementTypeID.
	 */
	public String getPlanElementTypeID() {
		return planElementTypeID;
	}
}
