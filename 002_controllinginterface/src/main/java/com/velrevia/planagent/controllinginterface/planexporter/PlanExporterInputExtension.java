/*
 * Exporter input extension that only hands the given controller extension to
 * PlanAgentInputExtension and declares no state or behavior of its own.
 */
package com.velrevia.planagent.controllinginterface.planexporter;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentControllerExtension;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInputExtension;

public class PlanExporterInputExtension extends PlanAgentInputExtension {
        
    public PlanExporterInputExtension(IPlanAgentControllerExtension controllerExtension) {
        super(controllerExtension);
    }
    
}
