/*
 * Supplies the plan editor's default grid spacing, returning the same constant of 5 for both grid
 * width and grid height.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorFMCPNConfig implements IPlanEditorConfig {

	public static final double FMCPN_PLAN_GRID_DISTANCE = 5;

	public PlanEditorFMCPNConfig() {
		super();
	}

	@Override
	public double getDefaultGridHeight() {
		return FMCPN_PLAN_GRID_DISTANCE;
	}

	@Override
	public double getDefaultGridWidth() {
		return FMCPN_PLAN_GRID_DISTANCE;
	}
}
