/*
 * Geometry action for changes that keep the set of points and alter only their positions.
 * initializeState snapshots each point's current position paired with the point, in point-list
 * order, and getPreStateGeometry hands that snapshot to the reaction code. A list of three points
 * gives three entries whose indexes match the point indexes.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.List;

abstract public class ACAbstractModifyGeometryPointsInvariant extends ACAbstractModifyGeometry {

    static public List<PositionAndPoint> getPreStateGeometry(IPMPlanObjectRW planObject) {
        IPMPointListRW pointList = planObject.getPointListRW();
        List<PositionAndPoint> preStateGoemetry = new ArrayList<PositionAndPoint>(pointList.getPointCount());

        for (int i = 0; i < pointList.getPointCount(); i++) {
            IPMPointRW point = pointList.getPointRW(i);
            PositionAndPoint positionAndPoint = new PositionAndPoint(point.getPosition(), point);
            preStateGoemetry.add(positionAndPoint);
        }

        return preStateGoemetry;
    }

    /**
     * Null until initializeState runs, so getPreStateGeometry returns null before that.
     */
    private List<PositionAndPoint> preStateGoemetry;

    public ACAbstractModifyGeometryPointsInvariant(IPMPlanObjectRW planObject, boolean removeSourceAnchorings, ActionContext actionContext) {
        super(planObject, removeSourceAnchorings, actionContext);
    }

    @Override
    protected void initializeState() {
        preStateGoemetry = getPreStateGeometry(getPlanObject());
    }

    @Override
    protected List<PositionAndPoint> getPreStateGeometry() {
        return preStateGoemetry;
    }

}
