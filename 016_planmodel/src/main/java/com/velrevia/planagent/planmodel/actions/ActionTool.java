package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that shift plan model geometry by a vector, point by point.
 */
public class ActionTool {

	/**
	 * This method moves a list of plan elements
	 */
	public static void movePlanElements(final List planElements, final GeoVector distance) {
		for (Iterator i = planElements.iterator(); i.hasNext(); ) {
			final IPMPlanElementRW planElement = (IPMPlanElementRW)i.next();
			movePlanElement(planElement, distance);
		}
	}

	/**
	 * This method moves a plan element (recursively)
	 */
	public static void movePlanElement(final IPMPlanElementRW planElement, final GeoVector distance) {
		for (int i=0; i<planElement.getFigureCount(); i++) {
			moveFigure(planElement.getFigureRW(i), distance);
		}
	}

	/**
	 * This method moves a figure (recursively)
	 */
	public static void moveFigure(final IPMFigureRW figure, final GeoVector distance) {
		movePlanObject(figure, distance);
		for (int i=0; i<figure.getGraphicalSupplementCount(); i++) {
			moveGraphicalSupplement(figure.getGraphicalSupplementRW(i), distance);
		}
	}

	/**
	 * This method moves a graphical supplement
	 */
	public static void moveGraphicalSupplement(final IPMGraphicalSupplementRW graphicalSupplement, final GeoVector distance) {
		movePlanObject(graphicalSupplement, distance);
	}

	/**
	 * This method moves all points of a plan object
	 */
	public static void movePlanObject(final IPMPlanObjectRW planObject, final GeoVector distance) {
		final IPMPointListRW pointList = planObject.getPointListRW();

		for (int i=0; i<pointList.getPointCount(); i++) {
			movePoint(pointList.getPointRW(i), distance);
		}
	}

	public static void movePoint(final IPMPointRW point, final GeoVector distance) {
		point.setPosition(point.getPosition().movePoint(distance));
	}

	/**
	 * Stores the position of all points of a PlanObject in an array
	 */
	public static Point[] initializeSourcePositionsOfPlanObject(final IPMPlanObjectRW planObject) {

		// Snapshot of positions taken before a move, in point-list order, so it can later be
		// restored with setPositionOfPlanElement.
		final Point[] sourcePositionArray = new Point[planObject.getPointListRW().getPointCount()];
		for (int i=0; i<planObject.getPointListRW().getPointCount(); i++) {
			sourcePositionArray[i] = planObject.getPointListRW().getPointRW(i).getPosition();
		}
		return sourcePositionArray;

	}

	/**
	 * Calculates the target position of all points of a PlanObject
	 */
	public static Point[] calculateTargetPositionOfPlanObject(final IPMPlanObjectRW planObject, final GeoVector distance) {
		final Point[] targetPositionArray = new Point[planObject.getPointListRW().getPointCount()];
		for (int i=0; i<planObject.getPointListRW().getPointCount(); i++) {
			targetPositionArray[i] = planObject.getPointListRW().getPointRW(i).getPosition().movePoint(distance);
		}
		return targetPositionArray;
	}

	/**
	 * Sets the position of all points of a PlanObject
	 */
	public static void setPositionOfPlanElement(final IPMPlanObjectRW planObject, final Point positionArray[]) {
		for (int i=0; i<planObject.getPointListRW().getPointCount(); i++) {
			planObject.getPointListRW().getPointRW(i).setPosition(positionArray[i]);
		}
	}

}
