/*
 * Base for actions that remove a point's anchoring. The anchoring is fixed at construction and the
 * point is read in initializeState. setStateToPost clears the point's anchoring and setStateToPre
 * sets the same object back, and subclasses extend each step to update the target side.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

public abstract class ACRemoveAnchoringPoint extends ACRemoveAnchoring {
    private final IPMAnchoringPointRW anchoringPoint;
    private IPMPointRW point;

    public ACRemoveAnchoringPoint(ActionContext context, IPMAnchoringPointRW anchoringPoint) {
        super(context);

        assert anchoringPoint != null : "ref to point is Null";
        this.anchoringPoint = anchoringPoint;
    }

    @Override
    protected void setStateToPost() {
        assert point.getAnchoringRW() != null : "do remove anchoring: point is not anchored";
        point.setAnchoring(null);
    }

    @Override
    protected void setStateToPre() {
        assert point.getAnchoringRW() == null : "undo remove anchoring: point is already anchored";
        point.setAnchoring(anchoringPoint);
    }

    @Override
    protected void initializeState() {
        // Read here rather than in the constructor, so point stays null until initializeState
        // runs, and both state methods depend on that.
        this.point = anchoringPoint.getPointRW();

    }

    public IPMPointRW getPoint() {
        return this.point;
    }

    public IPMAnchoringPointRW getAnchoringPoint() {
        return this.anchoringPoint;
    }

}
