package com.velrevia.planagent.controllinginterface.planexporter;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentControllerExtension;

/**
 * The interface for the plan exporter controller extension.
 */
public interface IPlanExporterControllerExtension extends IPlanAgentControllerExtension {
    // no operations specific for the plan exporter agents controller extension
}
