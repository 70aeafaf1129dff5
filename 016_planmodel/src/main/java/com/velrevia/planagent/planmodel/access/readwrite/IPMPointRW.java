/*
 * Read-write point of a point list. It carries a position, up to two line references, one
 * anchoring of its own, an indexed list of point-to-point anchorings, and a corner radius that is
 * inherited, infinite or an explicit value. It takes part in anchoring as both source and
 * destination, as a point and as a contributor. The modify-geometry actions pair getPosition()
 * with the point to snapshot the geometry before a change.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;

public interface IPMPointRW extends 
IPMPlanModelObjectRW, 
IAnchoringSourcePoint, 
IAnchoringDestinationPoint, 
IAnchoringSourceContributor,
IAnchoringDestinationContributor
{
    
    public IPMPointListRW getPointListRW();

    public void setPointList(IPMPointListRW pointList);

    /**
     * A point holds at most two line references, read and set separately as first and second.
     */
    public IPMLineRW getLine1stRW();

    public void setLine1st(IPMLineRW line);

    public IPMLineRW getLine2ndRW();

    public void setLine2nd(IPMLineRW line);

    public IPMAnchoringPointRW getAnchoringRW();

    public void setAnchoring(IPMAnchoringPointRW anchoring);

    public int getPointToPointAnchoringCount();

    public int getPointToPointAnchoringIndex(IPMAnchoringPointToPointRW anchoring);

    public IPMAnchoringPointToPointRW getPointToPointAnchoringRW(int anchoringIndex);

    /**
     * Point-to-point anchorings are kept in an indexed list and inserted at a given index, apart
     * from the single anchoring held by getAnchoringRW.
     */
    public void addPointToPointAnchoring(IPMAnchoringPointToPointRW anchoring, int anchoringIndex);

    public void removePointToPointAnchoring(int anchoringIndex);

    public IPMPlanElementRW getPlanElementRW();
    
    public IPMPlanObjectRW getPlanObjectRW();
    

    public abstract Point getPosition();

    /**
     * The inherited and infinity states have setters that take no value, and setCornerRadius takes
     * an explicit double.
     */
    public abstract boolean getCornerRadiusInherited();

    public abstract boolean getCornerRadiusInfinity();

    public abstract double getCornerRadius();

    public abstract void setPosition(Point position);

    public abstract void setCornerRadiusInherited();

    public abstract void setCornerRadiusInfinity();

    public abstract void setCornerRadius(double cornerRadius);

}
