package com.velrevia.planagent.controllinginterface.planexporter;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;

/**
 * The interface for the plan exporter.
 */

public interface IPlanExporter extends IPlanAgent {
    /**
     * Type ID under which the plan exporter agent is identified among plan agents.
     */
    static final String PLAN_AGENT_TYPE_ID = "com.velrevia.planagent.planexporter"; // NON-NLS-1

}
