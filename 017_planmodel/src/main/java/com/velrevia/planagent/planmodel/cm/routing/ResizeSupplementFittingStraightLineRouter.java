/*
 * Moves the lines of one graphical supplement so that they follow a figure whose geometry has just
 * changed. The supplement's lines are turned into evens from their current positions, and the
 * figure's lines into evens from the old positions passed in. Equal evens are grouped into
 * OverlappedEven records, each holding one supplement line and every figure line that lay on it.
 * Groups in which a figure line now lies on a different straight line are kept, and each of them
 * queues one move-line action, with a parallel shift vector, in a PredeterminedActionIterator. A
 * line whose two points coincide gets a horizontal or vertical even from its force, or no even
 * when it has no force.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.StraightLine;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.reactions.ExtendedEven;
import com.velrevia.planagent.planmodel.reactions.OverlappedEven;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResizeSupplementFittingStraightLineRouter extends AbstractResizeSupplementRouter {


    /**
     * Supplement whose lines are moved; it is set once in the constructor and is non-null whenever
     * assertions are enabled.
     */
    private final IPMGraphicalSupplementRW  graSuppl;


    /**
     * Constructs a ResizeSupplementFittingStraightLineRouter object.
     */
    public ResizeSupplementFittingStraightLineRouter(final IPMGraphicalSupplementRW graSuppl) {
        super();
        assert (graSuppl != null) : "ref to grapSuppl is null";
        this.graSuppl = graSuppl;
    }

    /**
     * Wraps the stored supplement as the plan object to reroute and returns the iterator, which
     * stays empty when no line has to move.
     */
    @Override
    public ActionIterator calculateReactionsFigureGeometryChanged(final IPMFigureRW figure,
            final List<PositionAndPoint> oldGeometry,
            final ActionContext context) {
        final IPMPlanObjectRW planObjectToReroute = this.graSuppl;
        final PredeterminedActionIterator reactionIterator = new PredeterminedActionIterator();

        resizePlanObjectFittingStraightLines(figure, planObjectToReroute, oldGeometry, context, reactionIterator);

        return reactionIterator;
    }

    /**
     * Appends actions to the caller's iterator instead of returning a new one, and adds nothing
     * when the old geometry does not match the figure's points.
     */
    public static void resizePlanObjectFittingStraightLines(final IPMFigureRW figure,
            final IPMPlanObjectRW planObjectToReroute,
            final List<PositionAndPoint> oldGeometry,
            final ActionContext context, final PredeterminedActionIterator reactionIterator) {

        final List<ExtendedEven> extendedEvensOfGraSuppl = getAllEvensOfGraphicalSupplement(planObjectToReroute);

        final List<OverlappedEven> overlappedEvens = new ArrayList<OverlappedEven>();
        // Both tests together require exactly one old-geometry entry per figure point, with no
        // entry lacking a point. For a figure with 4 points and 5 entries, one of which has a null
        // point, the first test gives 4 == 4 but the second gives 4 != 5, so nothing is done.
        if (figure.getPointListRW().getPointCount() == getPointCount(oldGeometry) &&
        // there should a oldGeometry for each point of the figure
                getPointCount(oldGeometry) == oldGeometry.size()) {

            final List<ExtendedEven> evensOfFigure = getAllEvensOfFigure(figure, oldGeometry);

            for (final ExtendedEven evenGraSuppl : extendedEvensOfGraSuppl) {

                // The flag marks that a match has been found. The first matching figure line
                // creates the group and supplies the shared even, and later matches on the same
                // straight line only add their line.
                OverlappedEven overlappedEven = null;
                boolean isUorLFigure = false;

                for (final ExtendedEven evenFigure : evensOfFigure) {

                    if (evenFigure.equalsStraightLine(evenGraSuppl)) {
                        if (!isUorLFigure) {
                            overlappedEven = new OverlappedEven(evenFigure, evenFigure.getLine(), evenGraSuppl.getLine());
                            isUorLFigure = true;
                        } else {
                            assert (overlappedEven != null) : "overlapped even is null";
                            overlappedEven.addLineOfFigure(evenFigure.getLine());
                        }
                    }
                }
                // A supplement line that no figure even matches gets no group and is never moved.
                if (overlappedEven != null) {
                    overlappedEvens.add(overlappedEven);
                }
            }

            final List<OverlappedEven> changedOverlappedEvens = findAllChangedLines(overlappedEvens);

            for (final OverlappedEven changedOverlappedEven : changedOverlappedEvens) {

                final boolean removeSourceAnchorings = false;
                // The vector is measured against supplement evens built before any action runs.
                // Each changed group yields exactly one action, even when its vector is
                // GeoVector.NULL.
                final Action action = ActionFactory.createACMoveLine(context, changedOverlappedEven.getLineOfGraSuppl(), calculateVectorOfMoveLine(changedOverlappedEven, figure, extendedEvensOfGraSuppl), removeSourceAnchorings);
                reactionIterator.addAction(action);
            }
        }
    }

    /**
     * Counts only the entries that carry a point, so an empty list or a list of null points gives
     * 0.
     */
    private static int getPointCount(final List<PositionAndPoint> geometry) {
        assert (geometry != null) : "ref to geometry is null";

        int count = 0;
        for (final PositionAndPoint p : geometry) {
            if (p.getPoint() != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches points by reference, and the last matching entry wins. It returns null when the
     * point is absent, and callers dereference the result directly, so every figure point must
     * appear in the geometry.
     */
    private static Point getPosition(final IPMPointRW point, final List<PositionAndPoint> geometry) {
        Point position = null;

        for (final PositionAndPoint p : geometry) {
            if (p.getPoint() == point) {
                position = p.getPosition();
            }
        }

        return position;
    }

    /**
     * Builds one even per supplement line, in line-index order, from current positions. A line
     * whose points coincide must carry FORCE_H or FORCE_V to pass the assertion in
     * getExtendedEven.
     */
    private static List<ExtendedEven> getAllEvensOfGraphicalSupplement(final IPMPlanObjectRW graphSuppl) {
        assert (graphSuppl != null) : "ref to graphSuppl is null";

        final List<ExtendedEven> extendedEvens = new ArrayList<ExtendedEven>();
        for (int k = 0; k < graphSuppl.getPointListRW().getLineCount(); k++) {
            final IPMLineRW line = graphSuppl.getPointListRW().getLineRW(k);

            final ExtendedEven extendedEven = getExtendedEven(line);
            extendedEvens.add(extendedEven);
        }

        return extendedEvens;
    }


    /**
     * A group counts as changed once any of its figure lines that has a direction now lies off the
     * group's even. Only those lines' current evens are stored as post evens, and the first hit
     * replaces any earlier list on the group.
     */
    private static List<OverlappedEven> findAllChangedLines(final List<OverlappedEven> overlappedEvens) {
        final List<OverlappedEven> changedOverlappedEvens = new ArrayList<OverlappedEven>();

        assert (overlappedEvens != null) : "ref to overlappedEvens is null";
        for (final OverlappedEven overlappedEven : overlappedEvens) {
            boolean isChanged = false;

            for (final IPMLineRW lineOfFigure : overlappedEven.getLinesOfFigure()) {

                if (checkLineIsEvenable(lineOfFigure)) {
                    final StraightLine evenPostOfFigure = getEven(lineOfFigure);
                    if (!overlappedEven.getEven().equalsStraightLine(evenPostOfFigure)) {
                        if (!isChanged) {
                            changedOverlappedEvens.add(overlappedEven);
                            isChanged = true;
                            final List<ExtendedEven> evensPostOfFigure = new ArrayList<ExtendedEven>();
                            evensPostOfFigure.add(getExtendedEven(lineOfFigure));
                            overlappedEven.setEvensPostOfFigure(evensPostOfFigure);
                        } else {
                            overlappedEven.getEvensPostOfFigure().add(getExtendedEven(lineOfFigure));
                        }
                    }
                }
            }
        }

        return changedOverlappedEvens;
    }

    /**
     * Gives a non-null shift only when the group has exactly one post even and that even is
     * parallel to the old one. The target is the nearest current figure even that is parallel to
     * the source and lies on the side it moved toward, after excluding the supplement's own evens.
     */
    private static GeoVector calculateVectorOfMoveLine(final OverlappedEven overlappedEven, final IPMFigureRW figure, final List<ExtendedEven> oldEvensOfSupplement) {

        GeoVector vector = null;
        final StraightLine sourceEven = overlappedEven.getEven();

        final List<ExtendedEven> targetsEven = overlappedEven.getEvensPostOfFigure();

        // With two or more post evens the block is skipped and the result becomes GeoVector.NULL.
        // An empty list cannot arrive here, because findAllChangedLines stores a post even
        // whenever it marks a group as changed.
        if (targetsEven.size() <= 1) {
            assert (targetsEven.size() == 1) : "there should be exactly one targetEven in the list";

            final Iterator<ExtendedEven> targetsIterator = targetsEven.iterator();

            final StraightLine ex = targetsIterator.next();


            // A post even that is rotated relative to the source gets no shift and ends as
            // GeoVector.NULL.
            if (sourceEven.isParallel(ex)) {

                List<StraightLine> evensWithSameAngle;
                final GeoVector sourceDirectionVector = getVector(sourceEven, ex);
                if (sourceDirectionVector.abs() < 1e-10) {
                    // must stay modifiable, the source even is added below if it stays empty
                    evensWithSameAngle = new ArrayList<StraightLine>();
                } else {
                    evensWithSameAngle = getAllEvensWithSameAngle(figure, Geo.getNormalizedAngle(sourceDirectionVector.angle()), sourceEven);
                }

                // Removes every candidate equal to any supplement even, so the shift never targets
                // a straight line that a supplement line already lies on.
                for (int k = 0; k < oldEvensOfSupplement.size(); k++) {

                    final Iterator<StraightLine> sameAngleEvens = evensWithSameAngle.iterator();
                    while (sameAngleEvens.hasNext()) {
                        final StraightLine sameAngleEven = sameAngleEvens.next();
                        if (sameAngleEven.equalsStraightLine(oldEvensOfSupplement.get(k))) {
                            sameAngleEvens.remove();
                        }
                    }
                }


                // Falling back to the source even gives a zero distance and therefore a zero
                // vector.
                if (evensWithSameAngle.size() == 0) {
                    evensWithSameAngle.add(overlappedEven.getEven());
                }

                double distance = 0;
                boolean firstTime = false;
                StraightLine targetEven = null;

                // Keeps the nearest candidate. The first pass seeds the distance, and because the
                // test is >=, a tie goes to the later candidate. Example: with the source on y = 0
                // and candidates at y = 3 and y = 1, the distances are 3 and 1, so y = 1 is
                // chosen.
                for (final StraightLine possibleTargetEven : evensWithSameAngle) {

                    if (!firstTime) {
                        distance = getDistance(sourceEven, possibleTargetEven);
                        targetEven = possibleTargetEven;
                        firstTime = true;
                    }

                    if (distance >= getDistance(sourceEven, possibleTargetEven)) {
                        distance = getDistance(sourceEven, possibleTargetEven);
                        targetEven = possibleTargetEven;
                    }
                }
                assert (targetEven != null) : "there should be at least one targetEven";
                vector = getVector(sourceEven, targetEven);
            }

        }
        if (vector == null) {
            vector = GeoVector.NULL;
        }

        return vector;
    }


    /**
     * Uses the old positions so that figure evens can be compared with the supplement's current
     * ones. A line with coincident points and FORCE_NONE is skipped, and the assertion expects at
     * least one even to remain.
     */
    private static List<ExtendedEven> getAllEvensOfFigure(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry) {
        final List<ExtendedEven> evensFigure = new ArrayList<ExtendedEven>();

        for (int k = 0; k < figure.getPointListRW().getLineCount(); k++) {
            final IPMLineRW line = figure.getPointListRW().getLineRW(k);
            final ExtendedEven evenFigure;
            if (Geo.equals(getPosition(line.getPoint1stRW(), oldGeometry).x, getPosition(line.getPoint2ndRW(), oldGeometry).x) &&
                    Geo.equals(getPosition(line.getPoint1stRW(), oldGeometry).y, getPosition(line.getPoint2ndRW(), oldGeometry).y))
            {
                if (line.getForce() != IPMLineRW.FORCE_NONE) {
                    if (line.getForce() == IPMLineRW.FORCE_H) {
                        // Example: an old point at (3, 5) with FORCE_H yields an even through (3,
                        // 5) and (4, 5), which is a horizontal line.
                        final Point calculatedEvenPoint = new Point(getPosition(line.getPoint1stRW(), oldGeometry).x + 1, getPosition(line.getPoint1stRW(), oldGeometry).y);
                        evenFigure = new ExtendedEven(getPosition(line.getPoint1stRW(), oldGeometry), calculatedEvenPoint, line);
                        evensFigure.add(evenFigure);
                    } else {
                        assert (line.getForce() == IPMLineRW.FORCE_V) : "line force must be FORCE_V";
                        final Point calculatedEvenPoint = new Point(getPosition(line.getPoint1stRW(), oldGeometry).x, getPosition(line.getPoint1stRW(), oldGeometry).y + 1);
                        evenFigure = new ExtendedEven(getPosition(line.getPoint1stRW(), oldGeometry), calculatedEvenPoint, line);
                        evensFigure.add(evenFigure);

                    }
                }
            } else {
                evenFigure = new ExtendedEven(getPosition(line.getPoint1stRW(), oldGeometry), getPosition(line.getPoint2ndRW(), oldGeometry), line);
                evensFigure.add(evenFigure);
            }


        }

        assert (evensFigure.size() > 0) : "figure should have lines and that's why more than 0 evens";
        return evensFigure;
    }


    /**
     * Reads current positions. The given angle is the normalized direction of the source's shift.
     * A candidate that coincides with the source is kept without an angle test, because its vector
     * has no usable direction.
     */
    private static List<StraightLine> getAllEvensWithSameAngle(final IPMFigureRW figure, final double directionAngle, final StraightLine sourceEven) {

        assert (figure != null) : "ref to graphSuppl is null";

        final List<StraightLine> allEvensWithSameAngle = new ArrayList<StraightLine>();

        for (int k = 0; k < figure.getPointListRW().getLineCount(); k++) {

            final IPMLineRW line = figure.getPointListRW().getLineRW(k);

            if (checkLineIsEvenable(line)) {
                final StraightLine candidateEven = getEven(line);

                if (sourceEven.isParallel(candidateEven)) {
                    if (getDistance(sourceEven, candidateEven) < 1e-10) {
                        allEvensWithSameAngle.add(candidateEven);
                    } else {
                        final GeoVector directionVector = getVector(sourceEven, candidateEven);

                        if (Geo.equalsNormalizedAngles(directionAngle, Geo.getNormalizedAngle(directionVector.angle()))) {
                            allEvensWithSameAngle.add(candidateEven);
                        }
                    }
                }
            }
        }

        return allEvensWithSameAngle;
    }


    /**
     * Measures the perpendicular gap between two parallel evens. It drops a perpendicular from the
     * source's entry point and takes the length up to the target. Example: a source on y = 0 with
     * entry point (0, 0) and a target on y = 2 meet the perpendicular at (0, 2), which gives 2.
     */
    private static double getDistance(final StraightLine sourceEven, final StraightLine targetEven) {

        assert (sourceEven.isParallel(targetEven)) : "even should be parallel if they have the same angle";

        final StraightLine perpendicular = sourceEven.getPerpendicular(sourceEven.getEntryPoint());

        final Point intersection = targetEven.getInterceptPoint(perpendicular);

        final GeoVector vector = new GeoVector(sourceEven.getEntryPoint(), intersection);
        return vector.abs();
    }

    /**
     * Same construction as getDistance, but it returns the vector itself, so direction is kept.
     * Callers compare its angle and pass it as the move of the supplement line.
     */
    private static GeoVector getVector(final StraightLine sourceEven, final StraightLine targetEven) {

        assert (sourceEven.isParallel(targetEven)) : "even should be parallel if they have the same angle";

        final StraightLine perpendicular = sourceEven.getPerpendicular(Point.getAsPoint(sourceEven.getEntryPoint()));

        final Point intersection = targetEven.getInterceptPoint(perpendicular);

        final GeoVector vector = new GeoVector(Point.getAsPoint(sourceEven.getEntryPoint()), intersection);
        return vector;
    }

    /**
     * Returns false only for a line whose points coincide and that has no force. A coincident line
     * with FORCE_H or FORCE_V still counts, because it gets a synthetic even.
     */
    private static boolean checkLineIsEvenable(final IPMLineRW line) {
        // only lines which have a direction can be even
        boolean isEvenable = true;

        if (Geo.equals(line.getPoint1stRW().getPosition().x, line.getPoint2ndRW().getPosition().x) &&
                Geo.equals(line.getPoint1stRW().getPosition().y, line.getPoint2ndRW().getPosition().y))
        {
            if (line.getForce() == IPMLineRW.FORCE_NONE) {
                isEvenable = false;
            }
        }
        return isEvenable;
    }


    /**
     * Callers first check checkLineIsEvenable, so a coincident line reaching this method is
     * expected to carry FORCE_H or FORCE_V. Any other force fails the assertion, or is treated as
     * vertical when assertions are off.
     */
    private static StraightLine getEven(final IPMLineRW line) {
        StraightLine even = null;
        if (Geo.equals(line.getPoint1stRW().getPosition().x, line.getPoint2ndRW().getPosition().x) &&
                Geo.equals(line.getPoint1stRW().getPosition().y, line.getPoint2ndRW().getPosition().y))
        {
            if (line.getForce() == IPMLineRW.FORCE_H) {
                final Point calculatedEvenPoint = new Point(line.getPoint1stRW().getPosition().x + 1, line.getPoint1stRW().getPosition().y);
                even = new StraightLine(line.getPoint1stRW().getPosition(), calculatedEvenPoint);
            } else {
                assert (line.getForce() == IPMLineRW.FORCE_V) : "preconditions are not met";
                final Point calculatedEvenPoint = new Point(line.getPoint1stRW().getPosition().x, line.getPoint1stRW().getPosition().y + 1);
                even = new StraightLine(line.getPoint1stRW().getPosition(), calculatedEvenPoint);
            }
        } else {
            even = new StraightLine(line.getPoint1stRW().getPosition(), line.getPoint2ndRW().getPosition());
        }
        return even;
    }

    /**
     * Builds the same straight line as getEven, but keeps the source line with it, so the even can
     * later be used as a post even or as a supplement even.
     */
    private static ExtendedEven getExtendedEven(final IPMLineRW line) {
        ExtendedEven even = null;
        if (Geo.equals(line.getPoint1stRW().getPosition().x, line.getPoint2ndRW().getPosition().x) &&
                Geo.equals(line.getPoint1stRW().getPosition().y, line.getPoint2ndRW().getPosition().y))
        {
            if (line.getForce() == IPMLineRW.FORCE_H) {
                final Point calculatedEvenPoint = new Point(line.getPoint1stRW().getPosition().x + 1, line.getPoint1stRW().getPosition().y);
                even = new ExtendedEven(line.getPoint1stRW().getPosition(), calculatedEvenPoint, line);
            } else {
                assert (line.getForce() == IPMLineRW.FORCE_V) : "preconditions are not met";
                final Point calculatedEvenPoint = new Point(line.getPoint1stRW().getPosition().x, line.getPoint1stRW().getPosition().y + 1);
                even = new ExtendedEven(line.getPoint1stRW().getPosition(), calculatedEvenPoint, line);
            }
        } else {
            even = new ExtendedEven(line.getPoint1stRW().getPosition(), line.getPoint2ndRW().getPosition(), line);
        }
        return even;
    }
}
