/*
 * A viewable object whose geometry lives in a replaceable point list, tied to its plan element.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

public interface IPMPlanObjectRW extends IPMViewableRW {
    public IPMPointListRW getPointListRW();

    public void setPointList(IPMPointListRW pointList);

    public IPMPlanElementRW getPlanElementRW();
}
