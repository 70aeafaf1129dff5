/*
 * Geometry-change reaction that reshapes an EPC event's event figure into a hexagon fitted to the
 * bounds of the event's geometry figure. createReactionsFigureGeometryChanged hands the changed
 * figure to addFixActions, which first checks that it is a plane with role geometryFigure whose
 * plan element is an event. It then finds the event figure's leftmost and rightmost points with
 * their upper and lower neighbors, and the geometry figure's upper-left and lower-right corners.
 * From these it queues one move per found point and returns the moves, or null when the figure
 * does not qualify.
 */
package com.velrevia.planagent.planmodel.bpre.epc.reactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCEventRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAFixEvent implements IRAChangeGeometryFigure {

    /** The <code>ILogger</code> for this class. */
    private static final ILogger logger = Logger.getLogger(RAFixEvent.class);

    /**
     * Horizontal inset of the upper and lower corners from the geometry figure's left and right
     * edges; the outer left and outer right points are placed on the edges themselves.
     */
    public static final double GEOMETRY_CORNER_OUTSIDEIN_H_DISTANCE = 5.;

    /**
     * addFixActions adds either all six moves or none, so the caller gets six moves or null, never
     * an empty iterator.
     */
    @Override
    public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, @SuppressWarnings("unused") final List<PositionAndPoint> oldGeometry, final ActionContext context) {
        if (logger.isTraceEnabled()) logger.trace("RAFixAnchoringsAfterFigureModify createReactions(" + figure + ") - start");

        // At most six actions are added, one per moved point of the event figure.
        PredeterminedActionIterator actions = new PredeterminedActionIterator(6);

        this.addFixActions(figure, context, actions);

        if (actions.isEmpty()) {
            actions = null;
        }

        if (logger.isTraceEnabled()) logger.trace("getReActionIterator(Action) - end - return value = " + actions);
        return actions;
    }

    /**
     * Reads and moves the points of the event figure; the geometry figure that triggered the call
     * only supplies the target bounds.
     */
    private void addFixActions(final IPMFigureRW figure, final ActionContext actionContext, final PredeterminedActionIterator actions) {
        IPMFigurePlaneRW geometryFigure = null;

        // check role
        boolean route = true;
        // Each test runs only while route is still true, so the cast below happens only after the
        // instanceof test passed; all three tests must pass for geometryFigure to be set.
        if (route) {
            if (!(figure.getPlanElementRW() instanceof IPMPlanElementBPREEPCEventRW)) {
                route = false;
            }
        }
        if (route) {
            if (!(figure instanceof IPMFigurePlaneRW)) {
                route = false;
            }
        }
        if (route) {
            final IPMFigurePlaneRW plane = (IPMFigurePlaneRW) figure;
            // A plane of an event with any role other than geometryFigure leaves route false, and
            // then no action is added.
            if (!(plane.getRole().equals("geometryFigure"))) {
                route = false;
            }
            if (route) {
                geometryFigure = plane;
            }
        }

        if (geometryFigure != null) {

            // find the outer left/right points of the event figure and their neighbors
            final IPMFigurePlaneRW oldEventFigure = ((IPMPlanElementBPREEPCEventRW) geometryFigure.getPlanElementRW()).getEventFigureRW();
            // These six points are searched in the event figure obtained from the plan element,
            // not in the figure that changed.
            IPMPointRW outerRightPoint = null;
            IPMPointRW outerLeftPoint = null;
            IPMPointRW upperLeftPoint = null;
            IPMPointRW lowerLeftPoint = null;
            IPMPointRW upperRightPoint = null;
            IPMPointRW lowerRightPoint = null;
            for (int i = 0; i < oldEventFigure.getPointListRW().getPointCount(); i++) {
                final IPMPointRW currentPoint = oldEventFigure.getPointListRW().getPointRW(i);
                // A point's neighbors are the first point of its first line and the second point
                // of its second line; which of the two counts as upper is decided by their y.
                final IPMPointRW firstNeighbor = currentPoint.getLine1stRW().getPoint1stRW();
                final IPMPointRW secondNeighbor = currentPoint.getLine2ndRW().getPoint2ndRW();

                // The first point sets both extremes and the neighbors of both sides, so a
                // figure whose first point is an extreme still has those neighbors set.
                if (outerRightPoint == null) {
                    // there was no point yet...
                    outerRightPoint = currentPoint;
                    outerLeftPoint = currentPoint;
                    // Smaller y counts as upper: the first neighbor is taken as upper only when
                    // its y is more than 1e-10 below the point's, so an equal y puts it on the
                    // lower side.
                    if (firstNeighbor.getPosition().y + 1e-10 < currentPoint.getPosition().y) {
                        upperRightPoint = firstNeighbor;
                        lowerRightPoint = secondNeighbor;
                        upperLeftPoint = firstNeighbor;
                        lowerLeftPoint = secondNeighbor;
                    } else {
                        lowerRightPoint = firstNeighbor;
                        upperRightPoint = secondNeighbor;
                        lowerLeftPoint = firstNeighbor;
                        upperLeftPoint = secondNeighbor;
                    }
                } else {
                    // A point replaces the right extreme when its x exceeds the current one minus
                    // 1e-10, so with equal x the later point wins; points at x 40 and then 40
                    // leave the second as outer right.
                    if (currentPoint.getPosition().x + 1e-10 > outerRightPoint.getPosition().x) {
                        // found a point to the right of the previous found
                        // outer right point.
                        outerRightPoint = currentPoint;
                        if (firstNeighbor.getPosition().y + 1e-10 < outerRightPoint.getPosition().y) {
                            // firstNeighbor is above the outer right point...
                            upperRightPoint = firstNeighbor;
                            lowerRightPoint = secondNeighbor;
                        } else {
                            lowerRightPoint = firstNeighbor;
                            upperRightPoint = secondNeighbor;
                        }
                    }

                    assert outerLeftPoint != null : "outer left point has not been set yet";

                    // The left test needs an x smaller by more than 1e-10, so among points sharing
                    // the smallest x the earliest in the list stays outer left.
                    if (currentPoint.getPosition().x + 1e-10 < outerLeftPoint.getPosition().x) {
                        // found a point to the left of the previous found
                        // outer left point.
                        outerLeftPoint = currentPoint;
                        // set the neighbors
                        if (firstNeighbor.getPosition().y + 1e-10 < outerLeftPoint.getPosition().y) {
                            // firstNeighbor is above the outer left point...
                            upperLeftPoint = firstNeighbor;
                            lowerLeftPoint = secondNeighbor;
                        } else {
                            lowerLeftPoint = firstNeighbor;
                            upperLeftPoint = secondNeighbor;
                        }
                    }
                }
            }

            // find upper left and lower right point of the geometry figure
            IPMPointRW upperLeftGeometry = null;
            IPMPointRW lowerRightGeometry = null;
            // Upper-left is the point with the smallest y, with Geo.equals ties going to the
            // smaller x; lower-right has the largest y, with ties going to the larger x. For a
            // rectangle (100,50), (300,50), (300,90), (100,90) this yields (100,50) and (300,90).
            for (int i = 0; i < geometryFigure.getPointListRW().getPointCount(); i++) {
                final IPMPointRW currentPoint = geometryFigure.getPointListRW().getPointRW(i);

                if (upperLeftGeometry == null) {
                    upperLeftGeometry = currentPoint;
                } else if (currentPoint.getPosition().y + 1e-10 < upperLeftGeometry.getPosition().y) {
                    upperLeftGeometry = currentPoint;
                } else if (Geo.equals(currentPoint.getPosition().y, upperLeftGeometry.getPosition().y)
                        && currentPoint.getPosition().x - 1e-10 < upperLeftGeometry.getPosition().x) {
                    upperLeftGeometry = currentPoint;
                }

                if (lowerRightGeometry == null) {
                    lowerRightGeometry = currentPoint;
                } else if (currentPoint.getPosition().y - 1e-10 > lowerRightGeometry.getPosition().y) {
                    lowerRightGeometry = currentPoint;
                } else if (Geo.equals(currentPoint.getPosition().y, lowerRightGeometry.getPosition().y)
                        && currentPoint.getPosition().x - 1e-10 > lowerRightGeometry.getPosition().x) {
                    lowerRightGeometry = currentPoint;
                }
            }

            // An empty point list in either figure leaves these null; with assertions enabled that
            // fails here, otherwise the first getPosition call below throws NullPointerException.
            assert upperLeftPoint != null : "upper left point has not been calculated";
            assert lowerLeftPoint != null : "lower left point has not been calculated";
            assert outerLeftPoint != null : "outer left point has not been calculated";
            assert upperRightPoint != null : "upper right point has not been calculated";
            assert lowerRightPoint != null : "lower right point has not been calculated";
            assert outerRightPoint != null : "outer right point has not been calculated";
            assert upperLeftGeometry != null : "upper left point of geometry figure has not been calculated";
            assert lowerRightGeometry != null : "lower right point of geometry figure has not been calculated";

            // the vectors from the original point to the new point are
            // calculated.
            // move upper left point:
            final ACMovePoint moveUpperLeft = ActionFactory.createACMovePoint(actionContext, upperLeftPoint, new GeoVector(upperLeftPoint.getPosition(), new Point(upperLeftGeometry.getPosition().x
                    + GEOMETRY_CORNER_OUTSIDEIN_H_DISTANCE, upperLeftGeometry.getPosition().y)), false);
            // Each vector runs from the point's current position to its target. For the rectangle
            // above, x spans 100 to 300 and y 50 to 90, giving targets upper left (105,50), outer
            // left (100,70), lower left (105,90), upper right (295,50), outer right (300,70) and
            // lower right (295,90).
            actions.addAction(moveUpperLeft);

            // move outer left point:
            final Point newOuterLeftPosition = new Point(upperLeftGeometry.getPosition().x, upperLeftGeometry.getPosition().y + (lowerRightGeometry.getPosition().y - upperLeftGeometry.getPosition().y)
                    / 2.0);
            // The outer left point sits on the left edge with no inset, halfway between top and
            // bottom: 50 + (90 - 50) / 2 = 70.
            final ACMovePoint moveOuterLeft = ActionFactory.createACMovePoint(actionContext, outerLeftPoint, new GeoVector(outerLeftPoint.getPosition(), newOuterLeftPosition), false);
            actions.addAction(moveOuterLeft);

            // move lower left point:
            final ACMovePoint moveLowerLeft = ActionFactory.createACMovePoint(actionContext, lowerLeftPoint, new GeoVector(lowerLeftPoint.getPosition(), new Point(upperLeftGeometry.getPosition().x
                    + GEOMETRY_CORNER_OUTSIDEIN_H_DISTANCE, lowerRightGeometry.getPosition().y)), false);
            // The lower left point goes to the bottom edge taken from lowerRightGeometry, inset
            // from the left edge like the upper left point.
            actions.addAction(moveLowerLeft);

            // move upper right point:
            final ACMovePoint moveUpperRight = ActionFactory.createACMovePoint(actionContext, upperRightPoint, new GeoVector(upperRightPoint.getPosition(), new Point(lowerRightGeometry.getPosition().x
                    - GEOMETRY_CORNER_OUTSIDEIN_H_DISTANCE, upperLeftGeometry.getPosition().y)), false);
            // Right-side targets use lowerRightGeometry's x as the right edge, moved inward by the
            // inset, and upperLeftGeometry's y as the top.
            actions.addAction(moveUpperRight);

            // move outer right point:
            final Point newOuterRightPosition = new Point(lowerRightGeometry.getPosition().x, upperLeftGeometry.getPosition().y + (lowerRightGeometry.getPosition().y - upperLeftGeometry.getPosition().y)
                    / 2.0);
            // The outer right point sits on the right edge at the same vertical midpoint as the
            // outer left point.
            final ACMovePoint moveOuterRight = ActionFactory.createACMovePoint(actionContext, outerRightPoint, new GeoVector(outerRightPoint.getPosition(), newOuterRightPosition), false);
            actions.addAction(moveOuterRight);

            // move lower right point:
            final ACMovePoint moveLowerRight = ActionFactory.createACMovePoint(actionContext, lowerRightPoint, new GeoVector(lowerRightPoint.getPosition(), new Point(lowerRightGeometry.getPosition().x
                    - GEOMETRY_CORNER_OUTSIDEIN_H_DISTANCE, lowerRightGeometry.getPosition().y)), false);
            // The six moves are queued in the order upper left, outer left, lower left, upper
            // right, outer right, lower right.
            actions.addAction(moveLowerRight);
        }
    }
}
