/*
 * Removes a point at either end of a point list, together with the line that joins it to its
 * neighbour, as an undoable action. The constructor requires exactly one of the point's two lines
 * to be set. initializeState uses which one is set to find that line, the neighbour point and the
 * neighbour link to clear, and records the indices of the line and the point in the list.
 * setStateToPost unlinks the neighbour and removes the line and the point, and setStateToPre
 * restores them at their indices.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ACRemoveEndPoint extends ACRemovePoint {
    private IPMLineRW line;
    private IPMPointListRW pointList;
    private IPMPointRW targetPoint;
    /**
     * True when the point is last in the list, so the neighbour's second line is the link to
     * clear; false when the point is first.
     */
    private boolean isEndPoint;
    private int indexLine;
    private int indexPoint;

    public ACRemoveEndPoint(ActionContext actionContext, IPMPointRW point) {
        super(actionContext, point);
        assert getPoint().getLine1stRW() == null && getPoint().getLine2ndRW() != null
                || getPoint().getLine1stRW() != null
                        && getPoint().getLine2ndRW() == null : "point is no endpoint";
    }

    @Override
    protected void initializeState() {
        super.initializeState();
        // With points P0, P1, P2 and lines L0, L1, removing P0 finds L0 as its second line and P1
        // as the target, whose first line is cleared later.
        if (getPoint().getLine1stRW() == null && getPoint().getLine2ndRW() != null) {
            line = getPoint().getLine2ndRW();
            targetPoint = line.getPoint2ndRW();
            assert targetPoint != null : "wrong order in pointList";
            isEndPoint = false;
        } else {
            assert getPoint().getLine1stRW() != null
                    && getPoint().getLine2ndRW() == null : "pointlist changed between constructor and initializeState";
            line = getPoint().getLine1stRW();
            targetPoint = line.getPoint1stRW();
            assert targetPoint != null : "wrong order in pointList";
            isEndPoint = true;
        }
        pointList = getPoint().getPointListRW();

        indexLine = pointList.getLineIndex(line);
        indexPoint = pointList.getPointIndex(getPoint());
    }

    @Override
    protected void setStateToPost() {
        // Only the neighbour's link changes. The removed point and line keep their references to
        // each other, so setStateToPre restores only this link and the list entries.
        if (isEndPoint)
            targetPoint.setLine2nd(null);
        else
            targetPoint.setLine1st(null);

        // Both indices were recorded in initializeState, before either removal.
        pointList.removeLine(indexLine);
        pointList.removePoint(indexPoint);
    }

    @Override
    protected void setStateToPre() {
        if (isEndPoint)
            targetPoint.setLine2nd(line);
        else
            targetPoint.setLine1st(line);

        pointList.addLine(line, indexLine);
        pointList.addPoint(getPoint(), indexPoint);
    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveEndPoint) {
            ACRemoveEndPoint dupeA = (ACRemoveEndPoint) a;
            // A duplicate is an action on the same point, compared by identity.
            if (dupeA.getPoint() == getPoint()) {
                isDupe = true;
            }
        }
        return isDupe;
    }

    @Override
    public Collection getEntriesForCompressedReactionList() {
        // Depends on line being set by initializeState, and the kind of entry follows the object
        // that owns the line. A figure gets a geometry-change entry with an empty old-geometry
        // list. A graphical supplement gets a modify entry from a one-key map whose value is null.
        if (line.getPlanObjectRW() instanceof IPMFigureRW) {
            IPMFigureRW changedFigure = (IPMFigureRW) line.getPlanObjectRW();
            List oldGeometry = new ArrayList();
            return Collections.singleton(getActionContext().getActionTypeAgentManager()
                    .getReactionChangeGeometryFigureAgent()
                    .getEntryForCompressedList(changedFigure, oldGeometry, getActionContext()));
        } else if (line.getPlanObjectRW() instanceof IPMGraphicalSupplementRW) {
            Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
            changedSupplements.put((IPMGraphicalSupplementRW) line.getPlanObjectRW(), null);
            return Collections.singleton(getActionContext().getActionTypeAgentManager()
                    .getReactionModifySupplementAgent()
                    .getEntryForCompressedList(changedSupplements, getActionContext()));
        }
        assert false : "point not part of supplement or figure";
        return null;
    }

    @Override
    public String toString() {
        String text = "ACRemoveEndPoint ()";
        return text;
    }
}
