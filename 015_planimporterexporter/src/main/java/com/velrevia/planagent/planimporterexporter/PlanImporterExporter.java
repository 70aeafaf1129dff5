/*
 * Wraps a plan agent as the importer/exporter extension and passes each call straight to it. The
 * constructor loads the plan only when the agent already reports a plan file. importPlan,
 * getPlanFile and close all delegate to the agent, so the wrapper keeps no state beyond the agent
 * reference.
 */
package com.velrevia.planagent.planimporterexporter;

import com.velrevia.planagent.IInternalAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planimporter.IPlanImporterExporterExtension;
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterInputExtension;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.File;

public class PlanImporterExporter implements IPlanImporterExporterExtension {

	private final IInternalAbstractPlanAgent abstractPlanAgent;
	
	
	/**
	 * The input extension is accepted but not read here. Loading progress goes to
	 * loadProgressDisplay, and a failed load leaves the constructor as EXSetupPlanException.
	 */
	public PlanImporterExporter(final IInternalAbstractPlanAgent abstractPlanAgent, PlanImporterExporterInputExtension input, IProgressDisplay loadProgressDisplay) throws EXSetupPlanException {
		
		assert abstractPlanAgent != null;
		this.abstractPlanAgent = abstractPlanAgent;
		
		if(abstractPlanAgent.getPlanFile() != null) {
			// load the plan if a plan file is provided
			abstractPlanAgent.loadPlan(loadProgressDisplay);
		}
	}
	
	public void importPlan(File tempFile, IProgressDisplay loadProgressDisplay) throws EXWriteAccessDeniedException, EXSetupPlanException {
		abstractPlanAgent.importPlan(tempFile, loadProgressDisplay);
	}
	
	public File getPlanFile() {
		return abstractPlanAgent.getPlanFile();
	}
	
	public void close() {
		abstractPlanAgent.closePlan();
	}
}
