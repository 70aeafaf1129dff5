/*
 * Geometry-change reaction that keeps an EPC logical operator's symbol supplement aligned with its
 * outline figure. When any figure of a logical operator changes, addFixActions finds the
 * upper-left and lower-right points of the symbol and of the outline plane. It then queues two
 * moves that bring the symbol's corners onto the outline's corners. Nothing is queued when the
 * element is not a logical operator or when the symbol or outline is missing, and the public
 * method then returns null.
 */
package com.velrevia.planagent.planmodel.bpre.epc.reactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCLogicalOperatorRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAFixLogicalOperatorGraphicalSupplement implements IRAChangeGeometryFigure {

    /** The <code>ILogger</code> for this class. */
    private static final ILogger logger = Logger.getLogger(RAFixLogicalOperatorGraphicalSupplement.class);

    /**
     * Returns the queued moves, or null instead of an empty iterator when addFixActions returned
     * early.
     */
    @Override
    public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, @SuppressWarnings("unused") final List<PositionAndPoint> oldGeometry, final ActionContext context) {

        if (logger.isTraceEnabled()) {
            logger.trace("RAFixAnchoringsAfterFigureModify createReactions(" + figure + ") - start");
        }

        // At most two actions are added below, one per moved corner of the symbol.
        PredeterminedActionIterator actions = new PredeterminedActionIterator(6);

        this.addFixActions(figure, context, actions);

        if (actions.isEmpty()) {
            actions = null;
        }

        if (logger.isTraceEnabled()) {
            logger.trace("getReActionIterator(Action) - end - return value = " + actions);
        }
        return actions;
    }

    /**
     * No figure type or role is checked here: any changed figure whose plan element is a logical
     * operator leads to the fix.
     */
    private void addFixActions(final IPMFigureRW figure, final ActionContext actionContext, final PredeterminedActionIterator actions) {

        final IPMPlanElementRW planElement = figure.getPlanElementRW();
        if (!(planElement instanceof IPMPlanElementBPREEPCLogicalOperatorRW)) {
            return;
        }

        final IPMPlanElementBPREEPCLogicalOperatorRW logicalOperator = (IPMPlanElementBPREEPCLogicalOperatorRW) planElement;

        // find upper left and lower right points of the graphical supplement
        final IPMGraphicalSupplementRW supplement = logicalOperator.getSymbolRW();
        if (supplement == null) {
            return;
        }

        // The symbol is expected to have exactly four lines; this check only runs when assertions
        // are enabled.
        assert supplement.getPointListRW().getLineCount() == 4;

        IPMPointRW upperLeftSupplement = null;
        IPMPointRW lowerRightSupplement = null;
        // Upper-left is the point with the smallest y, with Geo.equals ties going to the smaller
        // x; lower-right has the largest y, with ties going to the larger x. For corners (10,10),
        // (30,10), (30,30), (10,30) this yields (10,10) and (30,30).
        for (int i = 0; i < supplement.getPointListRW().getPointCount(); i++) {
            final IPMPointRW currentPoint = supplement.getPointListRW().getPointRW(i);

            if (upperLeftSupplement == null) {
                upperLeftSupplement = currentPoint;
            } else if (currentPoint.getPosition().y + 1e-10 < upperLeftSupplement.getPosition().y) {
                upperLeftSupplement = currentPoint;
            } else if (Geo.equals(currentPoint.getPosition().y, upperLeftSupplement.getPosition().y)
                    && currentPoint.getPosition().x - 1e-10 < upperLeftSupplement.getPosition().x) {
                upperLeftSupplement = currentPoint;
            }

            if (lowerRightSupplement == null) {
                lowerRightSupplement = currentPoint;
            } else if (currentPoint.getPosition().y - 1e-10 > lowerRightSupplement.getPosition().y) {
                lowerRightSupplement = currentPoint;
            } else if (Geo.equals(currentPoint.getPosition().y, lowerRightSupplement.getPosition().y)
                    && currentPoint.getPosition().x - 1e-10 > lowerRightSupplement.getPosition().x) {
                lowerRightSupplement = currentPoint;
            }
        }

        final IPMFigurePlaneRW outline = logicalOperator.getOutlineFigurePlaneRW();
        // This check comes after the symbol scan, so a missing outline discards that result and
        // queues nothing.
        if (outline == null) {
            return;
        }

        IPMPointRW upperLeftOutline = null;
        IPMPointRW lowerRightOutline = null;
        // Same corner search as for the symbol, applied to the outline plane.
        for (int i = 0; i < outline.getPointListRW().getPointCount(); i++) {
            final IPMPointRW currentPoint = outline.getPointListRW().getPointRW(i);

            if (upperLeftOutline == null) {
                upperLeftOutline = currentPoint;
            } else if (currentPoint.getPosition().y + 1e-10 < upperLeftOutline.getPosition().y) {
                upperLeftOutline = currentPoint;
            } else if (Geo.equals(currentPoint.getPosition().y, upperLeftOutline.getPosition().y)
                    && currentPoint.getPosition().x - 1e-10 < upperLeftOutline.getPosition().x) {
                upperLeftOutline = currentPoint;
            }

            if (lowerRightOutline == null) {
                lowerRightOutline = currentPoint;
            } else if (currentPoint.getPosition().y - 1e-10 > lowerRightOutline.getPosition().y) {
                lowerRightOutline = currentPoint;
            } else if (Geo.equals(currentPoint.getPosition().y, lowerRightOutline.getPosition().y)
                    && currentPoint.getPosition().x - 1e-10 > lowerRightOutline.getPosition().x) {
                lowerRightOutline = currentPoint;
            }
        }

        // Empty point lists leave these null; with assertions off, the getPosition calls below
        // then throw NullPointerException.
        assert lowerRightSupplement != null : "lr is NULL.";
        assert upperLeftSupplement != null : "ul is NULL.";
        assert lowerRightOutline != null : "lr is NULL.";
        assert upperLeftOutline != null : "ul is NULL.";

        // Each vector runs from a symbol corner to the matching outline corner. With symbol
        // (10,10)-(30,30) and outline (0,0)-(40,40), the upper-left point moves by (-10,-10).
        final ACMovePoint moveUl = ActionFactory.createACMovePoint(actionContext, upperLeftSupplement, new GeoVector(upperLeftSupplement.getPosition(), upperLeftOutline.getPosition()), false);
        actions.addAction(moveUl);
        // The lower-right point moves by (10,10) in that example; only these two points of the
        // symbol are moved.
        final ACMovePoint moveLr = ActionFactory.createACMovePoint(actionContext, lowerRightSupplement, new GeoVector(lowerRightSupplement.getPosition(), lowerRightOutline.getPosition()), false);
        actions.addAction(moveLr);
    }
}
