/*
 * Removes a point-to-point anchoring as an undoable action. The base class clears the anchored
 * point's anchoring, and this class also removes the anchoring from the target point's list. The
 * target point and index are taken in initializeState. setStateToPost removes the entry after the
 * base step, and setStateToPre reinserts it at the same index.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACRemoveAnchoringPointToPoint extends ACRemoveAnchoringPoint {
    /**
     * The point being anchored to, not the anchored point that the base class returns from
     * getPoint.
     */
    private IPMPointRW targetPoint;
    private int index;

    public ACRemoveAnchoringPointToPoint(ActionContext context, IPMAnchoringPointToPointRW anchoringPointToPoint) {
        super(context, anchoringPointToPoint);
    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveAnchoringPointToPoint) {
            ACRemoveAnchoringPointToPoint dupeA = (ACRemoveAnchoringPointToPoint) a;
            if (dupeA.getAnchoringPointToPoint() == getAnchoringPointToPoint()) {
                isDupe = true;
            }
        }
        return isDupe;
    }

    @Override
    public boolean isNop() {
        return false;
    }

    /**
     * Returns a set containing all changes made by this action
     */
    @Override
    public Set getChanges() {
        Set changes = new HashSet(1);
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(getAnchoringPointToPoint(),
                3));
        return changes;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        assert getAnchoringPointToPoint().getTargetPointRW().getPlanElementRW().getPlanRW() == getAnchoringPointToPoint()
                .getPointRW().getPlanElementRW().getPlanRW() : "the plan should be unique";
        // The anchored point and the target point must belong to one plan, and the target's plan
        // is returned.
        return getAnchoringPointToPoint().getTargetPointRW().getPlanElementRW().getPlanRW();
    }

    @Override
    protected void initializeState() {
        super.initializeState();
        targetPoint = getAnchoringPointToPoint().getTargetPointRW();
        // Index before removal. If the anchoring is at index 0 of a list of three, removal leaves
        // two and undo puts it back first.
        index = targetPoint.getPointToPointAnchoringIndex(getAnchoringPointToPoint());
    }

    @Override
    protected void setStateToPost() {
        super.setStateToPost();
        // Checks that the target's list is unchanged since initializeState, so the right entry is
        // removed.
        assert index == targetPoint.getPointToPointAnchoringIndex(getAnchoringPointToPoint()) : "anchoring is not at the expected index";
        targetPoint.removePointToPointAnchoring(index);
    }

    @Override
    protected void setStateToPre() {
        super.setStateToPre();
        targetPoint.addPointToPointAnchoring(getAnchoringPointToPoint(), index);
    }

    public IPMAnchoringPointToPointRW getAnchoringPointToPoint() {
        // The cast holds because the constructor takes only point-to-point anchorings.
        return (IPMAnchoringPointToPointRW) super.getAnchoringPoint();
    }

    @Override
    public String toString() {
        String text = "ACRemoveAnchoringPointToPoint ()";
        return text;
    }
}
