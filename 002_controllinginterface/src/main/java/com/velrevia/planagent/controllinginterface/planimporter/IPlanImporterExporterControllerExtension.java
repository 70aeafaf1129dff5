package com.velrevia.planagent.controllinginterface.planimporter;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentControllerExtension;

/**
 * The interface for the plan importer controller extension.
 */
public interface IPlanImporterExporterControllerExtension extends IPlanAgentControllerExtension {
    // no operations specific for the plan importer exporter agent's controller extension
}
