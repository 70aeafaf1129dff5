/*
 * Supplies the plan editor's default grid spacing: both grid height and grid width come from the
 * one constant, so the grid is always square at 5.0.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorBPREEPCConfig implements IPlanEditorConfig {
	    public static final double BPREEPC_PLAN_GRID_DISTANCE = 5.0;

        @Override
		public double getDefaultGridHeight() {
            return BPREEPC_PLAN_GRID_DISTANCE;
        }

        @Override
		public double getDefaultGridWidth() {
            return BPREEPC_PLAN_GRID_DISTANCE;
        }
    
}
