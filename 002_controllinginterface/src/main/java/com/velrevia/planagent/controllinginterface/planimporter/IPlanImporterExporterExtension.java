/*
 * Declares what the importer/exporter extension adds to IPlanAgentExtension: importing a plan from
 * an XML file while reporting progress to a display, which can fail with write-access-denied or
 * setup exceptions. It also declares a query for the plan file and a close operation.
 */
package com.velrevia.planagent.controllinginterface.planimporter;

import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentExtension;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.File;

/**
 * The interface for the plan importer.
 */
public interface IPlanImporterExporterExtension extends IPlanAgentExtension {
    
    /*
     * Import Plan from xmlFile.
     */
    
    public void importPlan(File xmlFile, IProgressDisplay progressDisplay) throws EXWriteAccessDeniedException, EXSetupPlanException;
    public File getPlanFile() ;
    
    void close();
}
