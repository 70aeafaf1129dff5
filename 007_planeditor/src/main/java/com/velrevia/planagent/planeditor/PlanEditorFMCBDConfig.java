/*
 * Supplies the plan editor configuration whose default grid height and width are both the same
 * spacing of 5.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorFMCBDConfig implements IPlanEditorConfig {
	
	public static final double FMCBD_PLAN_GRID_DISTANCE = 5;

	public double getDefaultGridHeight() {
		return PlanEditorFMCBDConfig.FMCBD_PLAN_GRID_DISTANCE;
	}

	public double getDefaultGridWidth() {
		return PlanEditorFMCBDConfig.FMCBD_PLAN_GRID_DISTANCE;
	}
	
	
	
}
