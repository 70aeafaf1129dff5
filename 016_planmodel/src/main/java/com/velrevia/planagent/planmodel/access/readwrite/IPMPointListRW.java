/*
 * Ordered points and lines of one plan object's geometry, each inserted and removed at a given
 * index. It links back to its plan object and plan element and exposes the geometry as a library
 * Points value. ACAbstractModifyGeometryPointsInvariant reads it point by point, from index 0 to
 * getPointCount() - 1.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.lib.geometry.Points;

public interface IPMPointListRW extends IPMPlanModelObjectRW {
    
    public IPMPlanObjectRW getPlanObjectRW();

    public void setPlanObject(IPMPlanObjectRW planObject);

    public int getPointCount();

    public int getPointIndex(IPMPointRW point);

    public IPMPointRW getPointRW(int pointIndex);

    public void addPoint(IPMPointRW point, int pointIndex);

    public void removePoint(int pointIndex);

    public int getLineCount();

    public int getLineIndex(IPMLineRW line);

    public IPMLineRW getLineRW(int lineIndex);

    public void addLine(IPMLineRW line, int lineIndex);

    public void removeLine(int lineIndex);

    public IPMPlanElementRW getPlanElementRW();

    //----------------------------- Points Interface -------------------------------

    public abstract Points getPoints();

}
