/*
 * Scans a bendable figure's points in order and queues removal actions for each pair of
 * neighbouring points that sit at the same position, while bending is active in the routing
 * context. It builds an interleaved list of points and lines and walks it two slots at a time.
 * After each removal it steps back one point, so the earlier point is checked again against its
 * new neighbour. It never removes points below the minimum: three for a closed figure, two for an
 * open one. Any other figure gets the empty action iterator.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACRemove1Point;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.ArrayList;
import java.util.List;

public class RACongruentPointRemover implements IRAChangeGeometryFigure {
	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext actionContext) {
		// The work is handed to a DelayingActionIterator, whose createActionIterator callback
		// builds the real iterator from the figure's point list.
		return new DelayingActionIterator() {
			@Override
			protected ActionIterator createActionIterator() {
				return createReactionsFigureGeometryChangedDelayed(figure, actionContext);
			}
		};
	}
	
	
	private ActionIterator createReactionsFigureGeometryChangedDelayed(final IPMFigureRW figure, final ActionContext actionContext) {
		final ActionIterator reactionIterator;
		
		final boolean isBendable = figure.getPlanElementRW().isBendableRW(figure);
		// Both conditions must hold: the plan element must report the figure as bendable, and
		// bending must be active in the current routing context.
		if (isBendable && actionContext.getActionParameters().getRoutingContext().isBendingActive()) {
			final IPMPointListRW pointList = figure.getPointListRW();
			// A closed (plane) figure has one line per point, because its last line returns to the
			// first point; an open figure has one line fewer.
			final boolean isPlaneFigure = pointList.getPointCount() == pointList.getLineCount();
			
			int currentNumberOfPoints = pointList.getPointCount();
			final int minimumNumberOfPoints;
			if (isPlaneFigure) {
				minimumNumberOfPoints = 3;
			} else {
				minimumNumberOfPoints = 2;
			}
			
			final List<IPMPlanModelObjectRW> remainingPointsAndLines = new ArrayList<IPMPlanModelObjectRW>();
			
			// Even indices hold points and odd indices hold lines, so the list goes p0, l0, p1,
			// l1, and so on; only a closed figure adds its closing line after the last point.
			for (int i = 0; i < pointList.getPointCount(); i++) {
				remainingPointsAndLines.add(pointList.getPointRW(i));
				final boolean isLastPoint = (i == pointList.getPointCount()-1);
				if (! isLastPoint || isPlaneFigure) {
					remainingPointsAndLines.add(pointList.getLineRW(i));
				}
			}
			
			final int indexOfLastPointToHandle;
			// For a closed figure the last point at index size-2 is compared with point 0 by
			// wrapping around. For an open figure the scan stops at the second-to-last point, so
			// point2 is never past the end.
			if (isPlaneFigure) {
				indexOfLastPointToHandle = remainingPointsAndLines.size()-2;
			} else {
				indexOfLastPointToHandle = remainingPointsAndLines.size()-3;
			}
			
			final PredeterminedActionIterator removingReactionIterator = new PredeterminedActionIterator();
			
			int currentPointIndex = 0;
			int indexOfLastPointToHandleFinal = indexOfLastPointToHandle;
			// Worked case: an open figure at A,B,B,C gives p0 l0 p1 l1 p2 l2 p3 with a limit of 4.
			// At index 2, p1 equals p2, so p1 and l1 are removed, the limit drops to 2 and the
			// index goes back to 0. The scan then compares p0 with p2 and p2 with p3, and stops.
			while (currentPointIndex <= indexOfLastPointToHandleFinal) {
				final int removablePoints = currentNumberOfPoints - minimumNumberOfPoints;
				final IPMPointRW point1 = (IPMPointRW) remainingPointsAndLines.get(currentPointIndex);
				final IPMLineRW line1To2 = (IPMLineRW) remainingPointsAndLines.get(currentPointIndex+1);
				// The modulo lets a closed figure's last point pair with point 0.
				final IPMPointRW point2 = (IPMPointRW) remainingPointsAndLines.get((currentPointIndex+2) % remainingPointsAndLines.size());
				
				final boolean pointsAreCongruent = point1.getPosition().equalsPoint(point2.getPosition());
				
				final boolean point1IsStartPoint = (! isPlaneFigure) && (currentPointIndex == 0);
				// These flags are only true for open figures. They mark the point whose previous
				// line or next line does not exist.
				final boolean point2IsEndPoint = (! isPlaneFigure) && (currentPointIndex+2 == remainingPointsAndLines.size()-1);
				
				final IPMLineRW line0To1;
				if (point1IsStartPoint) {
					line0To1 = null;
				} else {
					// Adding size before taking the remainder keeps the index non-negative at
					// index 0; for a closed figure it wraps to the closing line.
					line0To1 = (IPMLineRW) remainingPointsAndLines.get(((currentPointIndex + remainingPointsAndLines.size() - 1) % remainingPointsAndLines.size()));
				}
				
				final IPMLineRW line2To3;
				if (point2IsEndPoint) {
					line2To3 = null;
				} else {
					line2To3 = (IPMLineRW) remainingPointsAndLines.get(((currentPointIndex + 3) % remainingPointsAndLines.size()));
				}
				
				if (pointsAreCongruent) {
					final boolean deleteTwoPoints;
					final boolean prevAndSuccLinesAreForcedWithEqualLineForce;
					if ((line0To1 != null) && (line2To3 != null)) {
						// Both points are dropped only when the lines on either side are forced
						// and carry the same force value.
						prevAndSuccLinesAreForcedWithEqualLineForce = (line0To1.getForce() != IPMLineRW.FORCE_NONE) && (line0To1.getForce() == line2To3.getForce());
					} else {
						prevAndSuccLinesAreForcedWithEqualLineForce = false;
					}
					
					deleteTwoPoints = prevAndSuccLinesAreForcedWithEqualLineForce;
					
					// The two removals take both congruent points together with the lines that
					// leave them, which joins line0To1 directly to point 3.
					if (deleteTwoPoints && (removablePoints>=2)) {
						removingReactionIterator.addAction(new ACRemove1Point(actionContext, point1, line1To2));
						removingReactionIterator.addAction(new ACRemove1Point(actionContext, point2, line2To3));
						
						remainingPointsAndLines.remove(point1);
						remainingPointsAndLines.remove(line1To2);
						remainingPointsAndLines.remove(point2);
						remainingPointsAndLines.remove(line2To3);
						
						currentNumberOfPoints = currentNumberOfPoints-2;
						indexOfLastPointToHandleFinal = indexOfLastPointToHandleFinal - 4;
						// When the index does not step back, the scan continues with the element
						// that has moved into the current index.
						if (currentPointIndex != 0) { // else keep currentPointIndex at zero because the next point now moves to position 0
							currentPointIndex = currentPointIndex - 2;
						}
					} else if ((!deleteTwoPoints) && (removablePoints>=1)) {
						// An open figure keeps its start point, so point2 is removed with the line
						// into it.
						if (point1IsStartPoint) {
							removingReactionIterator.addAction(new ACRemove1Point(actionContext, point2, line1To2));
							remainingPointsAndLines.remove(line1To2);
							remainingPointsAndLines.remove(point2);
						} else {
							removingReactionIterator.addAction(new ACRemove1Point(actionContext, point1, line1To2));
							// Removing at the same index twice removes point1 first and then
							// line1To2, which has shifted into that index.
							remainingPointsAndLines.remove(currentPointIndex);
							remainingPointsAndLines.remove(currentPointIndex);
							if (currentPointIndex != 0) { // else keep currentPointIndex at zero because the next point now moves to position 0
								currentPointIndex = currentPointIndex - 2;
							}
						}
						currentNumberOfPoints--;
						indexOfLastPointToHandleFinal = indexOfLastPointToHandleFinal - 2;
					} else {
						// This branch is reached when two points would be needed but fewer than
						// two are removable, or when no point may be removed at all. The pair is
						// then kept.
						currentPointIndex = currentPointIndex+2;
					}
				} else {
					currentPointIndex = currentPointIndex+2;
				}
			}
			
			reactionIterator = removingReactionIterator;
		} else {
			reactionIterator = ActionIterator.EMPTY_ACTION_ITERATOR;
		}
		return reactionIterator;
	}
}
