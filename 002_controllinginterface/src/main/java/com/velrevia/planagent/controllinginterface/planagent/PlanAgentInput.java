package com.velrevia.planagent.controllinginterface.planagent;

import java.io.File;

/**
 * What every plan agent is opened with. UID and type ID may be null: a loaded plan then keeps its
 * own.
 */
public class PlanAgentInput {

	private final String planUID;
	private final String planTypeID;
	/**
	 * May point to a plan that does not exist yet, which createPlanRequest then creates.
	 */
	private final File planFile;
	private final IPlanInfo planInfo;
	private final IAbstractPlanAgentController planAgentController;

	/**
	 * Stored as given; no argument is checked for null. A null UID or type ID lets a loaded plan
	 * keep its own.
	 */
	public PlanAgentInput(String planUID, String planTypeID, File planFile, IPlanInfo planInfo, IAbstractPlanAgentController planAgentController) {
		this.planUID = planUID;
		this.planTypeID = planTypeID;
		this.planFile = planFile;
		this.planInfo = planInfo;
		this.planAgentController = planAgentController;
	}

	public String getPlanUID() {
		return planUID;
	}

	public String getPlanTypeID() {
		return planTypeID;
	}

	public File getPlanFile() {
		return planFile;
	}

	public IPlanInfo getPlanInfo() {
		return planInfo;
	}

	public IAbstractPlanAgentController getPlanAgentController() {
		return planAgentController;
	}
}
