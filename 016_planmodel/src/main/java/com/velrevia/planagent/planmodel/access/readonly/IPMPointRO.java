/*
 * Read-only single point that can serve as both source and destination of an anchoring. It links
 * back to its list, its first and second adjacent lines, its plan object and its plan element. It
 * has one anchoring of its own plus an indexed list of point-to-point anchorings, and it carries a
 * position and corner-radius settings.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;

public interface IPMPointRO extends IPMPlanModelObjectRO, IAnchoringSourcePoint, IAnchoringDestinationPoint  {

	public IPMPointListRO getPointListRO();

	public IPMLineRO getLine1stRO();
	public IPMLineRO getLine2ndRO();

	public IPMAnchoringPointRO getAnchoringRO();
	
	public int getPointToPointAnchoringCount();
	public int getPointToPointAnchoringIndex(IPMAnchoringPointToPointRO anchoringRO);
	public IPMAnchoringPointToPointRO getPointToPointAnchoringRO(int index);

	public IPMPlanElementRO getPlanElementRO();
	
	public IPMPlanObjectRO getPlanObjectRO();
	
	
	public Point getPosition();

	
	public boolean getCornerRadiusInherited();
	public boolean getCornerRadiusInfinity();	
	public double getCornerRadius();	

}
