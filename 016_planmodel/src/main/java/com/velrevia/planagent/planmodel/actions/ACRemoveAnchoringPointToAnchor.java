/*
 * Removes a point-to-anchor anchoring as an undoable action. The base class clears the point's
 * anchoring, and this class also takes the anchoring out of the anchor's list. initializeState
 * records the anchor and the anchoring's index there. setStateToPost removes that index after the
 * base step, and setStateToPre reinserts at it, so the anchor's list regains its original order.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACRemoveAnchoringPointToAnchor extends ACRemoveAnchoringPoint {
    private IPMAnchorRW anchor;
    /**
     * Position of the anchoring in the anchor's list as it was before removal.
     */
    private int index;

    public ACRemoveAnchoringPointToAnchor(ActionContext context, IPMAnchoringPointToAnchorRW anchoringPointToAnchor) {
        super(context, anchoringPointToAnchor);
    }

    @Override
    protected void initializeState() {
        super.initializeState();

        anchor = getAnchoringPointToAnchor().getAnchorRW();
        index = anchor.getAnchoringIndex(getAnchoringPointToAnchor());
    }

    @Override
    protected void setStateToPost() {
        super.setStateToPost();

        // Fails if the anchor's list was reordered since initializeState, because the stored index
        // would then refer to another anchoring.
        assert index == anchor.getAnchoringIndex(getAnchoringPointToAnchor()) : "anchoring is not at the expected index";
        anchor.removeAnchoring(index);
    }

    @Override
    protected void setStateToPre() {
        super.setStateToPre();

        // Undo mirrors do: the base class restores the point's anchoring first, and then the
        // anchor's list gets its entry back.
        anchor.addAnchoring(getAnchoringPointToAnchor(), index);
    }

    /**
     * Returns a set containing all changes made by this action
     */
    @Override
    public Set getChanges() {
        Set changes = new HashSet(1);
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(getAnchoringPointToAnchor(),
                3));
        return changes;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        // The anchor and the point must lie in the same plan, and that plan is the semantic unit.
        assert getAnchoringPointToAnchor().getAnchorRW().getPlanElementRW().getPlanRW() == getAnchoringPointToAnchor()
                .getPointRW().getPlanElementRW().getPlanRW() : "the plan should be unique";
        return getAnchoringPointToAnchor().getAnchorRW().getPlanElementRW().getPlanRW();
    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveAnchoringPointToAnchor) {
            ACRemoveAnchoringPointToAnchor dupeA = (ACRemoveAnchoringPointToAnchor) a;
            // Matched by identity of the anchoring object.
            if (dupeA.getAnchoringPointToAnchor() == getAnchoringPointToAnchor()) {
                isDupe = true;
            }
        }
        return isDupe;
    }

    @Override
    public boolean isNop() {
        return false;
    }

    public IPMAnchoringPointToAnchorRW getAnchoringPointToAnchor() {
        return (IPMAnchoringPointToAnchorRW) super.getAnchoringPoint();
    }

    @Override
    public String toString() {
        String text = "ACRemoveAnchoringPointToAnchor ()";
        return text;
    }
}
