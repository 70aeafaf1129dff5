/*
 * Removes a point-to-line anchoring as an undoable action. The base class clears the point's
 * anchoring, and this class also removes the anchoring from the target line's point-to-line list.
 * initializeState records that line and the anchoring's index in it. setStateToPost removes at
 * that index after the base step, and setStateToPre reinserts there after the point is restored.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACRemoveAnchoringPointToLine extends ACRemoveAnchoringPoint {
    private IPMLineRW line;
    /**
     * Index in the target line's point-to-line list, which is separate from the line's
     * line-to-line anchoring index.
     */
    private int index;

    public ACRemoveAnchoringPointToLine(ActionContext context, IPMAnchoringPointToLineRW anchoringPointToLine) {
        super(context, anchoringPointToLine);
    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveAnchoringPointToLine) {
            ACRemoveAnchoringPointToLine dupeA = (ACRemoveAnchoringPointToLine) a;
            // Same anchoring object, compared by identity.
            if (dupeA.getAnchoringPointToLine() == getAnchoringPointToLine()) {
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
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(getAnchoringPointToLine(),
                3));
        return changes;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        assert getAnchoringPointToLine().getTargetLineRW().getPlanElementRW().getPlanRW() == getAnchoringPointToLine()
                .getPointRW().getPlanElementRW().getPlanRW() : "the plan should be unique";
        // The target line and the point must share one plan, which is returned as the semantic
        // unit.
        return getAnchoringPointToLine().getTargetLineRW().getPlanElementRW().getPlanRW();
    }

    @Override
    protected void initializeState() {
        super.initializeState();
        line = getAnchoringPointToLine().getTargetLineRW();
        index = line.getPointToLineAnchoringIndex(getAnchoringPointToLine());
    }

    @Override
    protected void setStateToPost() {
        super.setStateToPost();
        // The stored index must still refer to this anchoring; any reordering of the line's list
        // since initializeState breaks this check.
        assert index == line.getPointToLineAnchoringIndex(getAnchoringPointToLine()) : "anchoring is not at the expected index";
        line.removePointToLineAnchoring(index);
    }

    @Override
    protected void setStateToPre() {
        super.setStateToPre();
        line.addPointToLineAnchoring(getAnchoringPointToLine(), index);
    }

    public IPMAnchoringPointToLineRW getAnchoringPointToLine() {
        // The narrowing cast is valid because the constructor accepts only point-to-line
        // anchorings.
        return (IPMAnchoringPointToLineRW) super.getAnchoringPoint();
    }

    @Override
    public String toString() {
        String text = "ACRemoveAnchoringPointToLine ()";
        return text;
    }
}
