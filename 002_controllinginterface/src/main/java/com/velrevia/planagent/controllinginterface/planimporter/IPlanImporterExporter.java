package com.velrevia.planagent.controllinginterface.planimporter;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;

/**
 * The interface for the plan importer.
 */

public interface IPlanImporterExporter extends IPlanAgent {
    /**
     * Type ID under which the plan importer/exporter agent is identified; it differs from the plan
     * exporter's ID.
     */
    static final String PLAN_AGENT_TYPE_ID = "com.velrevia.planagent.planimporterexporter"; // NON-NLS-1

}
