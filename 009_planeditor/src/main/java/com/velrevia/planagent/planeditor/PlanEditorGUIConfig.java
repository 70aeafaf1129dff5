/*
 * Supplies the plan editor's default grid height and width, both fixed at the same 2.5 spacing.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorGUIConfig implements IPlanEditorConfig {

	public final static double GUI_PLAN_GRID_DISTANCE = 2.5d;

	public double getDefaultGridHeight() {
		return GUI_PLAN_GRID_DISTANCE;
	}

	public double getDefaultGridWidth() {
		return GUI_PLAN_GRID_DISTANCE;
	}
}
