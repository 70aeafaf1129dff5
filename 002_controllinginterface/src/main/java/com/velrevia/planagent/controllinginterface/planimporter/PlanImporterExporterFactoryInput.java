/*
 * Factory input that carries one integer init mode. The mode is fixed at construction and read
 * back through getInitMode; no mode values are defined here.
 */
package com.velrevia.planagent.controllinginterface.planimporter;

import com.velrevia.planagent.controllinginterface.planagent.FactoryInput;

public class PlanImporterExporterFactoryInput extends FactoryInput {
    private final int initMode;
    
    public PlanImporterExporterFactoryInput(int initMode) {
        super();
        
        this.initMode = initMode;
    }

	public int getInitMode() {
		return initMode;
	}
}
