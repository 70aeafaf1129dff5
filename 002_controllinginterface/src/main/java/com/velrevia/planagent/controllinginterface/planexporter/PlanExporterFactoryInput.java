/*
 * Exporter factory input that declares no fields or behavior beyond those of FactoryInput.
 */
package com.velrevia.planagent.controllinginterface.planexporter;

import com.velrevia.planagent.controllinginterface.planagent.FactoryInput;

public class PlanExporterFactoryInput extends FactoryInput {
    
    public PlanExporterFactoryInput() {
        super();        
    }
}
