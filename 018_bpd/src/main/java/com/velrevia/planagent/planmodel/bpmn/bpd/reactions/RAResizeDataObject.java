/*
 * Reacts to a geometry change of a BPMN data object's outline figure by producing move actions
 * that make the data object's inner figure and its edge figure follow the outline. It finds the
 * top-left and bottom-right extreme points of both the outline and the data-object figure. From
 * their differences it derives one horizontal or vertical shift per side, then picks the points
 * most extreme toward each side whose shift is nonzero. Shifts are summed per point in a map
 * before one ACMovePoint per point is emitted. The edge figure is translated by the sum of the top
 * and right shifts. The reaction is stateless apart from the shared logger.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.reactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RAResizeDataObject implements IRAChangeGeometryFigure {

	
	private static final ILogger logger = Logger.getLogger(RAResizeDataObject.class);
	
	/**
	 * Collects the fix actions into a fresh PredeterminedActionIterator and returns it, or null
	 * when nothing needs to move; the shifts are derived from the current positions of the outline
	 * and the data-object figure.
	 */
	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure,	List<PositionAndPoint> oldGeometry, ActionContext context) {
		if(logger.isTraceEnabled()) logger.trace("RAResizeDataObject createReactions(" + figure + ") - start");
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
		
		addFixActions(figure, context, actions);
		
		// An empty iterator becomes null, so callers see null both when the figure is not a
		// data-object outline and when the figure already lines up with the outline on every side.
		if (actions.isEmpty()) {
			actions = null;
		}
		if(logger.isTraceEnabled()) logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		return actions;
	}
	
	/**
	 * Appends actions to the given iterator, and adds nothing unless the figure belongs to a
	 * data-object plan element, is a plane figure and has the role "outline"; figures with any
	 * other role are ignored.
	 */
	private static void addFixActions(final IPMFigureRW figure, final ActionContext actionContext, PredeterminedActionIterator actions) {
		IPMFigurePlaneRW outlineFigure = null;
		
		if (!(figure.getPlanElementRW() instanceof IPMPlanElementBPMNBPDDataObjectNewRW)) {
			return;
		}
		
		if (!(figure instanceof IPMFigurePlaneRW)) {
			return;
		}
		outlineFigure = (IPMFigurePlaneRW) figure;
		if (!outlineFigure.getRole().equals("outline")) {
			return;
		}
		
		// find corners of outline figure (no calculation required)
		IPMPointRW upperLeftOutline = null, lowerRightOutline = null;
		// Upper-left is the point with the smallest y, where a point must be higher by more than
		// 1e-10 to win, with ties on y (per Geo.equals) going to the smaller x; lower-right is the
		// largest y, with ties going to the larger x. For outline points (0,0), (100,0), (100,60),
		// (0,60) this picks (0,0) and (100,60).
		for (int i = 0; i < outlineFigure.getPointListRW().getPointCount(); i++) {
			IPMPointRW currentPoint = outlineFigure.getPointListRW().getPointRW(i);
			if (upperLeftOutline == null) {
				upperLeftOutline = currentPoint;
			} else {
				if (currentPoint.getPosition().y + 0.0000000001 < upperLeftOutline.getPosition().y) {
					upperLeftOutline = currentPoint;
				} else if (Geo.equals(currentPoint.getPosition().y, upperLeftOutline.getPosition().y) && currentPoint.getPosition().x - 0.0000000001 < upperLeftOutline.getPosition().x) {
					upperLeftOutline = currentPoint;
				}
			}
			if (lowerRightOutline == null) {
				lowerRightOutline = currentPoint;
			} else {
				if (currentPoint.getPosition().y - 0.0000000001 > lowerRightOutline.getPosition().y) {
					lowerRightOutline = currentPoint;
				} else if (Geo.equals(currentPoint.getPosition().y, lowerRightOutline.getPosition().y) && currentPoint.getPosition().x - 0.0000000001 > lowerRightOutline.getPosition().x) {
					lowerRightOutline = currentPoint;
				}
			}
		}
		// With an empty point list both corners stay null; with assertions disabled, the failure
		// surfaces as a NullPointerException when the shift vectors are built.
		assert (upperLeftOutline != null) : "upper left point of outline figure has not been calculated";
		assert (lowerRightOutline != null) : "lower right point of outline figure has not been calculated";
		
		// find corners of geometry figure (no calculation required)
		IPMFigurePlaneRW oldDataObjectFigure = ((IPMPlanElementBPMNBPDDataObjectNewRW) outlineFigure.getPlanElementRW()).getDataObjectFigureRW();
		
		IPMPointRW upperLeftFigure = null, lowerRightFigure = null;
		for (int i = 0; i < oldDataObjectFigure.getPointListRW().getPointCount(); i++) {
			IPMPointRW currentPoint = oldDataObjectFigure.getPointListRW().getPointRW(i);
			if (upperLeftFigure == null) {
				upperLeftFigure = currentPoint;
			} else {
				if (currentPoint.getPosition().y + 0.0000000001 < upperLeftFigure.getPosition().y) {
					upperLeftFigure = currentPoint;
				} else if (Geo.equals(currentPoint.getPosition().y, upperLeftFigure.getPosition().y) && currentPoint.getPosition().x - 0.0000000001 < upperLeftFigure.getPosition().x) {
					upperLeftFigure = currentPoint;
				}
			}
			if (lowerRightFigure == null) {
				lowerRightFigure = currentPoint;
			} else {
				if (currentPoint.getPosition().y - 0.0000000001 > lowerRightFigure.getPosition().y) {
					lowerRightFigure = currentPoint;
				} else if (Geo.equals(currentPoint.getPosition().y, lowerRightFigure.getPosition().y) && currentPoint.getPosition().x - 0.0000000001 > lowerRightFigure.getPosition().x) {
					lowerRightFigure = currentPoint;
				}
			}
		}
		assert (upperLeftFigure != null) : "upper left point of geometry figure has not been calculated";
		assert (lowerRightFigure != null) : "lower right point of geometry figure has not been calculated";
		
		// calculate differences
		GeoVector moveLeft  = new GeoVector(upperLeftOutline.getPosition().x  - upperLeftFigure.getPosition().x, 0);
		GeoVector moveRight = new GeoVector(lowerRightOutline.getPosition().x - lowerRightFigure.getPosition().x, 0);
		GeoVector moveUp    = new GeoVector(0, upperLeftOutline.getPosition().y - upperLeftFigure.getPosition().y);
		GeoVector moveDown  = new GeoVector(0, lowerRightOutline.getPosition().y - lowerRightFigure.getPosition().y);
		
		// find points of geometry figure that need to bee adjusted
		// - for every side (top, left, bottom, right) find the two(three) points that are closes to the respective side
		List<IPMPointRW> upperPoints = new ArrayList<IPMPointRW>();
		// Each Check returns true to keep the current removal candidate and false to make
		// nextPoint the new candidate; this one flags a point lying more than 1e-10 lower (larger
		// y), so the upper list drops its lowest point.
		Check upperPointCheck = new Check() {
			@Override
			public boolean check(IPMPointRW toBeRemovedPoint, IPMPointRW nextPoint) {
				if (nextPoint.getPosition().y - 0.0000000001 < toBeRemovedPoint.getPosition().y) {
					return true;
				} else {
					return false;
				}
			}
		};
		List<IPMPointRW> leftPoints = new ArrayList<IPMPointRW>();
		// Flags a point lying more than 1e-10 further right, so the left list keeps the leftmost
		// points.
		Check leftPointCheck = new Check() {
			@Override
			public boolean check(IPMPointRW toBeRemovedPoint, IPMPointRW nextPoint) {
				if (nextPoint.getPosition().x - 0.0000000001 < toBeRemovedPoint.getPosition().x) {
					return true;
				} else {
					return false;
				}
			}
		};
		List<IPMPointRW> lowerPoints = new ArrayList<IPMPointRW>();
		// Flags a point lying more than 1e-10 higher, so the lower list keeps the lowest points.
		Check lowerPointCheck = new Check() {
			@Override
			public boolean check(IPMPointRW toBeRemovedPoint, IPMPointRW nextPoint) {
				if (nextPoint.getPosition().y + 0.0000000001 > toBeRemovedPoint.getPosition().y) {
					return true;
				} else {
					return false;
				}
			}
		};
		List<IPMPointRW> rightPoints = new ArrayList<IPMPointRW>();
		// Flags a point lying more than 1e-10 further left, so the right list keeps the rightmost
		// points.
		Check rightPointCheck = new Check() {
			@Override
			public boolean check(IPMPointRW toBeRemovedPoint, IPMPointRW nextPoint) {
				if (nextPoint.getPosition().x + 0.0000000001 > toBeRemovedPoint.getPosition().x) {
					return true;
				} else {
					return false;
				}
			}
		};
		
		// A side collects points only when its shift is nonzero, and trimming after every add
		// keeps the 3 topmost, 2 leftmost, 2 lowest and 3 rightmost points seen so far. For upper
		// candidates with y 5, 0, 8, 0, the fourth add removes the y=8 point, leaving 5, 0, 0. One
		// point can land in several lists.
		for (int i = 0; i < oldDataObjectFigure.getPointListRW().getPointCount(); i++) {
			IPMPointRW currentPoint = oldDataObjectFigure.getPointListRW().getPointRW(i);
			
			if (!moveUp.isZero()) {
				upperPoints.add(currentPoint);
				if (upperPoints.size() > 3) {
					removeSmallest(upperPoints, upperPointCheck);
				}
			}
			if (!moveLeft.isZero()) {
				leftPoints.add(currentPoint);
				if (leftPoints.size() > 2) {
					removeSmallest(leftPoints, leftPointCheck);
				}
			}
			if (!moveDown.isZero()) {
				lowerPoints.add(currentPoint);
				if (lowerPoints.size() > 2) {
					removeSmallest(lowerPoints, lowerPointCheck);
				}
			}
			if (!moveRight.isZero()) {
				rightPoints.add(currentPoint);
				if (rightPoints.size() > 3) {
					removeSmallest(rightPoints, rightPointCheck);
				}
			}
		}
		// A side with zero shift keeps an empty list; otherwise the figure needs at least 3 points
		// for the upper and right lists to fill.
		assert (upperPoints.size() == 3) || (upperPoints.size() == 0) : "upper point list doesn't have 3 elements";
		assert (leftPoints.size() == 2)  || (leftPoints.size() == 0)  : "left point list doesn't have 2 elements";
		assert (lowerPoints.size() == 2) || (lowerPoints.size() == 0) : "lower point list doesn't have 2 elements";
		assert (rightPoints.size() == 3) || (rightPoints.size() == 0) : "right point list doesn't have 3 elementsd";
		
		// move points
		HashMap<IPMPointRW, Point> newPoints = new HashMap<IPMPointRW, Point>(10);
		
		// Shifts are applied side by side into newPoints, so a point chosen for several sides gets
		// the sum of their shifts; a point in both the upper and right lists, with moveUp (0,-5)
		// and moveRight (10,0), is offset by (10,-5).
		List<Tuple<List<IPMPointRW>, GeoVector>> modifyPointsTuples= new ArrayList<Tuple<List<IPMPointRW>, GeoVector>>(4);
		modifyPointsTuples.add(new Tuple<List<IPMPointRW>, GeoVector>(upperPoints, moveUp));
		modifyPointsTuples.add(new Tuple<List<IPMPointRW>, GeoVector>(leftPoints, moveLeft));
		modifyPointsTuples.add(new Tuple<List<IPMPointRW>, GeoVector>(lowerPoints, moveDown));
		modifyPointsTuples.add(new Tuple<List<IPMPointRW>, GeoVector>(rightPoints, moveRight));
		for (Tuple<List<IPMPointRW>, GeoVector> tuple  : modifyPointsTuples) {
			List<IPMPointRW> pointList = tuple.getT1();
			GeoVector direction = tuple.getT2();
			
			if (!direction.isZero()) {
				for (IPMPointRW currentPoint : pointList) {
					// The first side to touch a point starts from its current position, and later
					// sides build on the stored target.
					Point newPoint = newPoints.get(currentPoint);
					if (newPoint == null) {
						newPoint = new Point(currentPoint.getPosition().x, currentPoint.getPosition().y);
					}
					newPoint = newPoint.movePoint(direction);

					newPoints.put(currentPoint, newPoint);
				}						
			}
		}
					
		// Each entry yields one ACMovePoint carrying the vector from the point's current position
		// to its accumulated target; actions follow HashMap iteration order, which is not defined.
		for (Map.Entry<IPMPointRW, Point> entry : newPoints.entrySet()) {
			
			GeoVector vector = new GeoVector(entry.getKey().getPosition(), entry.getValue());
			ACMovePoint moveUpper = new ACMovePoint(actionContext, entry.getKey(), vector, false /*isRulerPendantPoint*/);
			actions.addAction(moveUpper);
		}
		
		// Move edge figure
		GeoVector vectorUpperRight = GeoVector.add(moveUp, moveRight);
		// The edge figure is translated as a whole by the top and right shifts only, e.g. (0,-5)
		// plus (10,0) moves every edge point by (10,-5); it is fetched only when this sum is
		// nonzero.
		if (!vectorUpperRight.isZero()) {
			IPMFigureLineShapeRW oldEdgeFigure = ((IPMPlanElementBPMNBPDDataObjectNewRW) outlineFigure.getPlanElementRW()).getEdgeFigureRW();
			assert(oldEdgeFigure != null) : "edge figure is null";
			for (int i = 0; i < oldEdgeFigure.getPointListRW().getPointCount(); i++) {
				ACMovePoint moveEdge = new ACMovePoint(actionContext, oldEdgeFigure.getPointListRW().getPointRW(i), vectorUpperRight, false /*isRulerPendantPoint*/);
				actions.addAction(moveEdge);
			}
		}
	}
	
	/**
	 * Removes exactly one element: it walks the list from index 1, replaces the candidate whenever
	 * check returns false, and removes the final candidate, so among equally placed points the
	 * earliest remains the candidate. The list must not be empty; callers meet this by calling it
	 * only once the size exceeds 2 or 3.
	 */
	private static void removeSmallest(List<IPMPointRW> pointList, Check check) {
		IPMPointRW toBeRemovedPoint = pointList.get(0);
		int toBeRemovedIndex = 0;
		
		for (int index = 1; index < pointList.size(); index++) {
			IPMPointRW nextPoint = pointList.get(index);
			if (!check.check(toBeRemovedPoint, nextPoint)) {
				toBeRemovedPoint = nextPoint;
				toBeRemovedIndex = index;
			}
		}
		
		pointList.remove(toBeRemovedIndex);
	}
	
	/**
	 * Test used by removeSmallest: true keeps toBeRemovedPoint as the removal candidate, and false
	 * hands that role to nextPoint.
	 */
	private interface Check {
		boolean check(IPMPointRW toBeRemovedPoint, IPMPointRW nextPoint);
	}
}
