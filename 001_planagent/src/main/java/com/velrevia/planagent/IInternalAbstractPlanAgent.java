/*
 * Internal contract for a plan agent's lifecycle: loading, creating, resetting, importing, saving
 * and closing a plan, along with access to the plan, its info and file, and a structure-change
 * notification.
 */
package com.velrevia.planagent;

import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.File;
import java.io.IOException;

public interface IInternalAbstractPlanAgent {
	/**
	 * Fails with EXSetupPlanException when no plan can be obtained from the file.
	 */
	IPMPlanRO loadPlan(IProgressDisplay progressDisplay) throws EXSetupPlanException;

	void setAccessingMode(int newMode) throws EXWriteAccessDeniedException;

	IPMPlanRO getPlan();

	void savePlan(IProgressDisplay progressDisplay) throws IOException, EXWriteAccessDeniedException;

	IPMPlanRO createPlan() throws EXSetupPlanException;

	IPMPlanRO resetPlan() throws EXPlanCreationException;

	IPlanInfo getPlanInfo();

	void closePlan();

	void notifyOfStructureChanges();

	/**
	 * In AbstractPlanAgent the agent's file becomes planFile, and the previous file is restored
	 * when loading or the controller request fails.
	 */
	void importPlan(File planFile, IProgressDisplay loadProgressDisplay) throws EXWriteAccessDeniedException, EXSetupPlanException;

	File getPlanFile();

}
