/*
 * Supplies the plan editor with a square default grid, returning the same 5.0 spacing for width
 * and height.
 */
package com.velrevia.planagent.planeditor;

@SuppressWarnings("nls")
public class PlanEditorBPMNBPDConfig implements IPlanEditorConfig {

	public static final double BPMNBPD_PLAN_GRID_DISTANCE = 5.0;

	@Override
	public double getDefaultGridWidth() {
		return BPMNBPD_PLAN_GRID_DISTANCE;
	}

	@Override
	public double getDefaultGridHeight() {
		return BPMNBPD_PLAN_GRID_DISTANCE;
	}
}
