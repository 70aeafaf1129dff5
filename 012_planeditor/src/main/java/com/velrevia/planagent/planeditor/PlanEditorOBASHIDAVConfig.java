/*
 * Gives the default grid width and height, both read from one constant of 5, so grid cells are as
 * wide as they are high.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorOBASHIDAVConfig implements IPlanEditorConfig{
	
	public static final double OBASHIDAV_PLAN_GRID_DISTANCE = 5; 
	
	public double getDefaultGridHeight() {
		return OBASHIDAV_PLAN_GRID_DISTANCE;
	}

	public double getDefaultGridWidth() {
		return OBASHIDAV_PLAN_GRID_DISTANCE;
	}

}
