/*
 * Read-only ordered point list of a plan object. Both its points and the lines between them are
 * reached by index, and getPoints returns the whole geometry as one Points value.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.lib.geometry.Points;

public interface IPMPointListRO extends IPMPlanModelObjectRO {

	public IPMPlanObjectRO getPlanObjectRO();
	
	
	public int getPointCount();
	public int getFirstPointIndex(IPMPointRO pointRO);
	public int getLastPointIndex(IPMPointRO pointRO);
	public IPMPointRO getPointRO(int index);


	public int getLineCount();
	public int getLineIndex(IPMLineRO lineRO);
	public IPMLineRO getLineRO(int index);
	
	public IPMPlanElementRO getPlanElementRO();
	
	public Points getPoints();
	
}
