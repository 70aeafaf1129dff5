/*
 * Removes one line-to-line anchoring as an undoable action, extending the steps of
 * ACRemoveAnchoringLine by also updating the target line's list of line-to-line anchorings.
 * initializeState runs the superclass step, then records the target line and the anchoring's
 * position in that list. setStateToPost removes that position, and setStateToPre reinserts the
 * anchoring there, so undo restores the list's order.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACRemoveAnchoringLineToLine extends ACRemoveAnchoringLine {
    /**
     * Target line, read from the anchoring in initializeState and null until then, so both state
     * methods need initializeState to have run first.
     */
    private IPMLineRW targetLine;
    private int targetIndex;

    public ACRemoveAnchoringLineToLine(ActionContext context, IPMAnchoringLineToLineRW anchoringLineToLine) {
        super(context, anchoringLineToLine);
        assert anchoringLineToLine != null : "ref to anchoringLineToLine is null";
    }

    @Override
    protected void initializeState() {
        super.initializeState();
        targetLine = getAnchoringLineToLine().getTargetLineRW();
        // Captured before any removal. If the anchoring sits at index 2, undo puts it back at 2
        // and the later entries shift up again by one.
        targetIndex = targetLine.getLineToLineAnchoringIndex(getAnchoringLineToLine());
    }

    @Override
    protected void setStateToPost() {
        super.setStateToPost();
        // This check holds only if nothing has reordered the target line's anchorings since
        // initializeState.
        assert targetIndex == targetLine.getLineToLineAnchoringIndex(getAnchoringLineToLine()) : "anchoring is not at the expected index of targetLine";
        targetLine.removeLineToLineAnchoring(targetIndex);
    }

    @Override
    protected void setStateToPre() {
        super.setStateToPre();
        targetLine.addLineToLineAnchoring(getAnchoringLineToLine(), targetIndex);
    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveAnchoringLineToLine) {
            ACRemoveAnchoringLineToLine dupeA = (ACRemoveAnchoringLineToLine) a;
            // Duplicates are matched by identity of the anchoring object, not by equality.
            if (dupeA.getAnchoringLineToLine() == getAnchoringLineToLine())
                isDupe = true;
        }
        return isDupe;
    }

    @Override
    public boolean isNop() {
        return false;
    }

    @Override
    public Set getChanges() {
        Set changes = new HashSet(1);
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(getAnchoringLineToLine(),
                3));
        return changes;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        // Both lines of the anchoring must belong to the same plan, which is returned as the
        // semantic unit.
        assert getAnchoringLineToLine().getLineRW().getPlanElementRW().getPlanRW() == getAnchoringLineToLine()
                .getTargetLineRW().getPlanElementRW().getPlanRW() : "the plan should be unique";
        return getAnchoringLineToLine().getLineRW().getPlanElementRW().getPlanRW();
    }

    public IPMAnchoringLineToLineRW getAnchoringLineToLine() {
        return (IPMAnchoringLineToLineRW) getAnchoringLine();
    }

    @Override
    public String toString() {
        String text = "ACRemoveAnchoringLineToLine ()";
        return text;
    }
}
