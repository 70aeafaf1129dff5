/*
 * Supplies one fixed grid spacing of 5 for both the default grid height and width that the plan
 * editor configuration asks for.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorUMLCDConfig implements IPlanEditorConfig {

	public static final double UMLCD_PLAN_GRID_DISTANCE = 5;
	
	@Override
	public double getDefaultGridHeight() {
		return UMLCD_PLAN_GRID_DISTANCE;
	}

	@Override
	public double getDefaultGridWidth() {
		return UMLCD_PLAN_GRID_DISTANCE;
	}
}
