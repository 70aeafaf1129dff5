/*
 * Writable anchor placed on a line, acting as an anchoring destination point and as a destination
 * contributor. It holds the line it belongs to and an indexed list of point-to-anchor anchorings.
 * Its placement is a relative position value plus an offset vector, and an absolute position is
 * exposed as well.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;

public interface IPMAnchorRW extends IPMPlanModelObjectRW, IAnchoringDestinationPoint, IAnchoringDestinationContributor {

	public IPMLineRW getLineRW();
	
	public void setLine(IPMLineRW line);

	public int getAnchoringCount();
	public IPMAnchoringPointToAnchorRW getAnchoringRW(int index);
	public int getAnchoringIndex(IPMAnchoringPointToAnchorRW anchoringRW);
	/**
	 * Insertion takes an explicit position and removal works by position only, so look up the
	 * position with getAnchoringIndex first.
	 */
	public void addAnchoring(IPMAnchoringPointToAnchorRW anchoringRW, int index);
	public void removeAnchoring(int index);

	public IPMPlanElementRW getPlanElementRW();

	public IPMPlanObjectRW getPlanObjectRW();
	
	
	public double getRelativePosition();
	public GeoVector getOffset();
	
	public Point getAbsolutePosition();
	
		
	
	public void setRelativePosition(double relativePosition);	
	public void setOffset(GeoVector offset);
	
}
