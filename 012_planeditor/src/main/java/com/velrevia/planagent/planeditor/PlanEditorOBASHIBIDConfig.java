/*
 * Supplies the editor's default grid spacing, giving both grid width and grid height the same
 * value of 5 from one constant.
 */
package com.velrevia.planagent.planeditor;

public class PlanEditorOBASHIBIDConfig implements IPlanEditorConfig{
	
	public static final double OBASHIBID_PLAN_GRID_DISTANCE = 5; 
	
	@Override
	public double getDefaultGridHeight() {
		return OBASHIBID_PLAN_GRID_DISTANCE;
	}

	@Override
	public double getDefaultGridWidth() {
		return OBASHIBID_PLAN_GRID_DISTANCE;
	}

}
