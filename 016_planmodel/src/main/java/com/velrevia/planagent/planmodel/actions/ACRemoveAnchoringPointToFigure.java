/*
 * Removes a point-to-figure anchoring as an undoable action. The base class clears the point's
 * anchoring, and this class also removes the anchoring from the figure's list at the index found
 * in initializeState, reinserting it there on undo. An anchoring missing from the figure is
 * reported during initialization. toString lists the figure, the point and the points of every
 * anchoring on the figure, to help diagnose such a case.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import de.plans.lib.util.Ass;

import java.util.HashSet;
import java.util.Set;

public class ACRemoveAnchoringPointToFigure extends ACRemoveAnchoringPoint {
    private IPMFigureRW figure;
    /**
     * Position of the anchoring in the figure's list before removal. It is negative if
     * initializeState found the anchoring absent.
     */
    private int index;

    public ACRemoveAnchoringPointToFigure(ActionContext actionContext,
            IPMAnchoringPointToFigureRW anchoringPointToFigure) {
        super(actionContext, anchoringPointToFigure);

    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveAnchoringPointToFigure) {
            ACRemoveAnchoringPointToFigure dupeA = (ACRemoveAnchoringPointToFigure) a;
            if (dupeA.getAnchoringPointToFigure() == getAnchoringPointToFigure()) {
                isDupe = true;
            }
        }
        return isDupe;
    }

    @Override
    public boolean isNop() {
        return false;
    }

    @Override
    protected void initializeState() {
        // Reads the figure before the base class reads the point; neither read depends on the
        // other.
        figure = getAnchoringPointToFigure().getFigureRW();
        super.initializeState();
        index = figure.getAnchoringIndex(getAnchoringPointToFigure());
        // A negative index means the figure does not list this anchoring. The warning includes
        // this action's toString output, and Ass.ert is then called with false.
        if (index < 0) {
            logger.warn("figure is not related to anchoring!" + this);
            Ass.ert(false);
        }
    }

    @Override
    protected void setStateToPre() {
        super.setStateToPre();
        // Reinserts at the saved index, so with anchorings A, B, C and B removed from index 1,
        // undo gives A, B, C again.
        figure.addAnchoring(getAnchoringPointToFigure(), index);

    }

    @Override
    protected void setStateToPost() {
        super.setStateToPost();
        assert index == figure.getAnchoringIndex(getAnchoringPointToFigure()) : "anchoring is not at the expected index";
        figure.removeAnchoring(index);
    }

    /**
     * Returns a set containing all changes made by this action
     */
    @Override
    public Set getChanges() {
        Set changes = new HashSet(1);
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(getAnchoringPointToFigure(),
                3));
        return changes;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        assert getAnchoringPointToFigure().getFigureRW().getPlanElementRW().getPlanRW() == getAnchoringPointToFigure()
                .getPointRW().getPlanElementRW().getPlanRW() : "the plan should be unique";
        return getAnchoringPointToFigure().getFigureRW().getPlanElementRW().getPlanRW();
    }

    public IPMAnchoringPointToFigureRW getAnchoringPointToFigure() {
        return (IPMAnchoringPointToFigureRW) super.getAnchoringPoint();
    }

    @Override
    public String toString() {
        String text = "ACRemoveAnchoringPointToFigure ()";

        // Figure and point are read afresh from the anchoring and may be null, so each is appended
        // only when present.
        IPMFigureRW figureRW = getAnchoringPointToFigure().getFigureRW();

        if (figureRW != null)
            text += ", Figure: " + figureRW;
        IPMPointRW point = getAnchoringPointToFigure().getPointRW();

        if (point != null)
            text += ", Point: " + point;

        if (figureRW != null) {
            text += ", acnhorings to figure: ";
            // Appends the point of each anchoring currently on the figure, for every index from 0
            // to getAnchoringCount minus one.
            for (int i = 0; i < figureRW.getAnchoringCount(); i++) {
                IPMPointRW ap = figureRW.getAnchoringRW(i).getPointRW();
                text += ", " + ap;
            }
        }
        return text;
    }
}
