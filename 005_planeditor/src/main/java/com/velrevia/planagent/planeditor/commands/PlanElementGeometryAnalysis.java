/*
 * Finds the bounding box of every point in every figure of a plan element, then gives one edge or
 * center of that box, or the offset that moves that edge or center to a given coordinate. Each
 * static entry point builds a fresh instance, runs analyze once to fill the min and max fields,
 * then calls the matching private query, so no state carries over between calls. Codes 1, 2 and 4
 * work on x, codes 8, 16 and 32 work on y, and any other value throws IllegalArgumentException. An
 * element with no points gives 0 for every edge.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;

public class PlanElementGeometryAnalysis {
	
	/**
	 * The result moves along one axis only: with alignment 1, minX 10 and newPosition 25 the
	 * result is (15, 0); with alignment 32, maxY 40 and newPosition 30 it is (0, -10).
	 */
	static GeoVector getDistance(IPMPlanElementRO planElement, int alignment, double newPosition) {
		PlanElementGeometryAnalysis g = new PlanElementGeometryAnalysis();
		g.analyze(planElement);
		return g.getDistance(alignment, newPosition);
	}

	public static double getBoundary(IPMPlanElementRO planElement, int alignment) {
		PlanElementGeometryAnalysis g = new PlanElementGeometryAnalysis();
		g.analyze(planElement);
		return g.getBoundary(alignment);
	}

	/**
	 * Set once any point has been read; without it the infinite starting bounds would leak out of
	 * the getters for an element with no figures or points.
	 */
	private boolean visited;
	
	/**
	 * Infinite starting values make the first point's coordinates replace them in Math.min and
	 * Math.max.
	 */
	private double minX = Double.POSITIVE_INFINITY;
	private double minY = Double.POSITIVE_INFINITY;
	private double maxX = Double.NEGATIVE_INFINITY;
	private double maxY = Double.NEGATIVE_INFINITY;
	
	/**
	 * Bounds only grow, so analyzing a second element on the same instance would merge both boxes;
	 * the static methods avoid this by using a new instance each time.
	 */
	private void analyze(IPMPlanElementRO planElement) {
		for(int figureN=0 ; figureN < planElement.getFigureCount() ; figureN++) {
			IPMFigureRO figure = planElement.getFigureRO(figureN);
			IPMPointListRO pl = figure.getPointListRO();
			
			for(int pointN=0 ; pointN < pl.getPointCount() ; pointN++) {
				IPMPointRO point = pl.getPointRO(pointN);
				
				Point position = point.getPosition();
				
				minX = Math.min(minX, position.x);
				minY = Math.min(minY, position.y);
				maxX = Math.max(maxX, position.x);
				maxY = Math.max(maxY, position.y);
				visited = true;
			}
		}
	}
	
	// alignment flags: 1 left, 2 horizontal center, 4 right, 8 upper, 16 vertical center, 32 lower
	private double getBoundary(int alignment) {
		// Only the six single values match, so a combined value such as 1 | 8 = 9 falls to default
		// and throws.
		switch (alignment) {
			case 1:
				return getLeft();
			case 4:
				return getRight();
			case 8:
				return getUpper();
			case 32:
				return getLower();
			case 2:
				return getHorizontalCenter();
			case 16:
				return getVerticalCenter();
			default:
				throw new IllegalArgumentException();
		}
	}
	
	private GeoVector getDistance(int alignment, double position) {
		switch (alignment) {
			case 1:
				return new GeoVector(position - getLeft(), 0);
			case 4:
				return new GeoVector(position - getRight(), 0);
			case 8:
				return new GeoVector(0, position - getUpper());
			case 32:
				return new GeoVector(0, position - getLower());
			case 2:
				return new GeoVector(position - getHorizontalCenter(), 0);
			case 16:
				return new GeoVector(0, position - getVerticalCenter());
			default:
				throw new IllegalArgumentException();
		}
	}
	
	private double getLeft() {
		return visited ? minX : 0;
	}
	private double getHorizontalCenter() {
		// With minX 10 and maxX 30 this gives 20.
		return visited ? (minX + maxX) / 2 : 0;
	}
	private double getRight() {
		return visited ? maxX : 0;
	}
	
	private double getUpper() {
		// Upper is the smallest y and lower the largest, so y grows downward here.
		return visited ? minY : 0;
	}
	private double getVerticalCenter() {
		return visited ? (minY + maxY) / 2 : 0;
	}
	private double getLower() {
		return visited ? maxY : 0;
	}
}
