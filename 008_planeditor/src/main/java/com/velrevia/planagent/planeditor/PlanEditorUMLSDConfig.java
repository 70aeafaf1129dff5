/*
 * Supplies a square grid for the sequence-diagram plan editor: width and height both return the
 * same constant of 5.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorUMLSDConfig implements IPlanEditorConfig {
	
	/**
	 * Shared spacing for both grid directions, so changing it changes width and height together.
	 */
	public final static double UMLSD_PLAN_GRID_DISTANCE = 5;
	
	@Override
	public double getDefaultGridHeight() {
		return PlanEditorUMLSDConfig.UMLSD_PLAN_GRID_DISTANCE;
	}

	@Override
	public double getDefaultGridWidth() {
		return UMLSD_PLAN_GRID_DISTANCE;
	}	
}
