/*
 * Importer/exporter input extension that only passes the given controller extension to
 * PlanAgentInputExtension and adds no state or behavior of its own.
 */
package com.velrevia.planagent.controllinginterface.planimporter;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentControllerExtension;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInputExtension;

public class PlanImporterExporterInputExtension extends PlanAgentInputExtension {
        
    public PlanImporterExporterInputExtension(IPlanAgentControllerExtension controllerExtension) {
        super(controllerExtension);
    }
    
}
