package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Arc;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

/**
 * Builds the force arrays that mark each line segment as horizontal (2) or vertical (3), and the
 * three-point edges used for outlines.
 */
public class LineHelper {
	
	
	/**
	 * Computes the forces for a closed point-list whose lines alternate between
	 * horizontal (2) and vertical (3), including the closing line back to the first point.
	 * Throws if a line does not follow this alternation.
	 */
	public static int[] createAlternatingLineForcesClosed(final Points points) throws EXTransactionNotValidException {
		// A closed list has as many lines as points, so there is one force per point, with the
		// last force for the closing line.
		int[] force = new int[points.size()];

		transactionAssertion(points.size() >= 1, "points has no points");

		// A single point passes the earlier assertion but then fails on get(1); at least two
		// points are needed in practice.
		if (force.length > 0) {
			
			//check 1st line					
			transactionAssertion (!points.get(0).equalsPoint(points.get(1)), "1st line has lenght 0");
			
			if (Geo.equals(points.get(0).y, points.get(1).y))	//Horizontal
				force[0] = IPMLineRW.FORCE_H;
			else
				if (Geo.equals(points.get(0).x, points.get(1).x))	//Vertical
					force[0] = IPMLineRW.FORCE_V;
				else
					transactionAssertion (false, "first line is diagonal");				

			//check middle lines				
			for (int i = 1; i < force.length; i++) {
				// Forces strictly alternate starting from the first line's direction: a rectangle
				// 0,0 / 10,0 / 10,5 / 0,5 gives 2,3,2,3.
				if (force[i-1] == IPMLineRW.FORCE_H) {
					force[i] = IPMLineRW.FORCE_V;
					// The last line closes back to point 0 instead of reaching a next point.
					if (i < force.length-1)
						transactionAssertion (Geo.equals(points.get(i).x, points.get(i+1).x) , "line " + i + " is not vertical");
					else
						transactionAssertion (Geo.equals(points.get(i).x, points.get(0).x) , "line " + i + " is not vertical");
				}
				else {
					force[i] = IPMLineRW.FORCE_H;
					if (i < force.length-1)
						transactionAssertion (Geo.equals(points.get(i).y, points.get(i+1).y) , "line " + i + " is not horizontal");
					else
						transactionAssertion (Geo.equals(points.get(i).y, points.get(0).y) , "line " + i + " is not horizontal");
				}	
			}				
		}			
		return force;
	}

	/**
	 * Computes the forces for an open point-list whose lines alternate between
	 * horizontal (2) and vertical (3). Throws if a line does not follow this alternation.
	 */
	public static int[] createAlternatingLineForcesOpen(final Points points) throws EXTransactionNotValidException {
		// An open list with n points has n-1 lines; an empty list makes the array size negative
		// and throws before the assertion is reached.
		int[] force = new int[points.size()-1];

		transactionAssertion(points.size() >= 1, "points has no points");

		if (force.length > 0) {
			
			//check 1st line					
			transactionAssertion (!points.get(0).equalsPoint(points.get(1)) , "1st line has lenght 0");
			
			if (Geo.equals(points.get(0).y, points.get(1).y))	//Horizontal
				force[0] = IPMLineRW.FORCE_H;
			else
				if (Geo.equals(points.get(0).x, points.get(1).x))	//Vertical
					force[0] = IPMLineRW.FORCE_V;
				else
					transactionAssertion (false, "first line is diagonal");				

			//check middle lines				
			for (int i = 1; i < force.length; i++) {
				if (force[i-1] == IPMLineRW.FORCE_H) {
					force[i] = IPMLineRW.FORCE_V;
					transactionAssertion (Geo.equals(points.get(i).x, points.get(i+1).x) , "line " + i + "is not vertical");
				}
				else {
					force[i] = IPMLineRW.FORCE_H;
					transactionAssertion (Geo.equals(points.get(i).y, points.get(i+1).y) , "line " + i + "is not horizontal");
				}	
			}				
		}			
		return force;
	}


	/**
	 * Creates a three-point line from the first two points of geometryLine, moved
	 * perpendicular to the line by endDist at its ends and by centerDist at its center.
	 * If centerDist equals endDist, the middle point lies on the straight moved line;
	 * otherwise the middle point is taken from an arc through the moved points.
	 *
	 * @return a three-point line
	 * @throws EXTransactionNotValidException if geometryLine has less than two points
	 */
	public static Points createModifyingEdge(final Points geometryLine, final double centerDist, final double endDist) throws EXTransactionNotValidException {
		transactionAssertion(geometryLine.size() >= 2, "points not definig a line");

		Point startOfLine = geometryLine.get(0);
		Point endOfLine = geometryLine.get(1);
		Point centerOfLine = new Line(startOfLine, endOfLine).getCenter();
		
		Point startOfComputedLine;
		Point centerOfComputedLine;
		Point endOfComputedLine;
	
		if (! startOfLine.equalsPoint(endOfLine)) {
			// The offset is perpendicular to the start-to-end direction, and the sign of endDist
			// picks the side.
			GeoVector perpendicular = (new GeoVector(startOfLine, endOfLine)).turn90();
			GeoVector walkAtStartAndEnd = perpendicular.scaleToLength(endDist);
			// Same direction as the end offset, but with length centerDist.
			GeoVector walkAtCenter = (Geo.equals(endDist, 0) ? perpendicular : walkAtStartAndEnd).scaleToLength(centerDist);
	
			startOfComputedLine = startOfLine.movePoint(walkAtStartAndEnd);
			endOfComputedLine = endOfLine.movePoint(walkAtStartAndEnd);
	
			if (Geo.equals(endDist, centerDist)) {
				centerOfComputedLine = centerOfLine.movePoint(walkAtCenter);
			}
			else {
				// tangential Arc-Point
				Point tangentialPointBetweenStartAndEnd = centerOfLine.movePoint(walkAtCenter);
				
				// A centre point that differs from the straight line bulges the edge, so the
				// middle point is taken from the arc through the three moved points.
				Arc arc = Arc.createArcByArcPoints(startOfComputedLine, tangentialPointBetweenStartAndEnd, endOfComputedLine);
				if (arc != null) {
					// true arc
					centerOfComputedLine = arc.getVia();
					// The centre point falls back to the moved midpoint if the arc yields no via
					// point.
					if (centerOfComputedLine == null) {
						centerOfComputedLine = centerOfLine.movePoint(walkAtCenter);
					}			
				}
				else {
					// no arc, use the moved center point
					centerOfComputedLine = centerOfLine.movePoint(walkAtCenter);
				}
			}
		}
		else {
			// zero-length line
			startOfComputedLine = startOfLine;
			centerOfComputedLine = centerOfLine;
			endOfComputedLine = endOfLine;
		}
		
		Points points = new Points();
		points.add(startOfComputedLine);
		points.add(centerOfComputedLine);
		points.add(endOfComputedLine);
		return points;
	}

	private static void transactionAssertion(final boolean condition, final String message)
			throws EXTransactionNotValidException {
		if (!condition) {
			throw new EXTransactionNotValidException(message);
		}
	}
		
	
}
