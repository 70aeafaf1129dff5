/*
 * Checked exception for a plan type ID that was not loaded, keeping that ID for callers and the
 * message.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

public class EXPlanTypeUnknown extends Exception {

	private final String planTypeID;

	public EXPlanTypeUnknown(String planTypeID) {
		super("Plan Type "+ planTypeID +" was not loaded.");
		this.planTypeID = planTypeID;
	}

	/**
	 * @return Returns the planTypeID.
	 */
	public String getPlanTypeID() {
		return planTypeID;
	}
}
