/*
 * Adds a spacing rule on top of the figure-shape check after a transaction. The shape check from
 * the superclass runs first, and only if it passes is each figure of the plan element examined.
 * Every pair of points in a figure is compared, and the figure fails when two points lie within
 * the offset on both axes at once. This is quadratic in the point count of each figure.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;

public class ForceValidPointsTransactionValidator extends ForceValidFiguresTransactionValidator {

	
	private final IPMPlanElementRO planElement;
	/**
	 * Per-axis minimum separation, extended by a tolerance of 1e-10 in the comparison.
	 */
	private final Point offset;
		
	
	public ForceValidPointsTransactionValidator(IPMPlanElementRO planElement, Point offset) {
		super(planElement);
		this.planElement = planElement;
		this.offset = offset;
	}

	@Override
	public boolean validateTransactionPost(Transaction transaction) {
		boolean planObjectsAreOk = true;
		// A failing shape check makes the loop below not run at all.
		planObjectsAreOk &= super.validateTransactionPost(transaction);
		
		for (int i = 0; planObjectsAreOk && i < planElement.getFigureCount(); i++) {
			IPMFigureRO figure = planElement.getFigureRO(i);
			planObjectsAreOk &= areFigurePointPositionsValid(figure);
		}
		
		return planObjectsAreOk;
	}
	
	private boolean areFigurePointPositionsValid(IPMFigureRO figure){
		
		IPMPointListRO points = figure.getPointListRO();
		int pointCount = points.getPointCount();
		Point[] pointArray = new Point[pointCount];
		for (int i = 0; i < pointCount; i++) {
			IPMPointRO point = points.getPointRO(i);
			pointArray[i] = point.getPosition();
		}

		// Each unordered pair is compared once, because j starts after i.
		for (int i = 0; i < pointCount; i++) {
			Point pos = pointArray[i];
			for (int j = i+1; j < pointCount; j++) {
				double x1 = pos.x;
				double y1 = pos.y;
				double x2 = pointArray[j].x;
				double y2 = pointArray[j].y;
				
				double minuendx;
				double subtrahendx;
				// Ordering the coordinates makes each difference non-negative.
				if (x1 > x2) {
					minuendx = x1;
					subtrahendx = x2;
				}	else {
					minuendx = x2;
					subtrahendx = x1;
				}
				
				double minuendy;
				double subtrahendy;
				if (y1 > y2) {
					minuendy = y1;
					subtrahendy = y2;
				}	else {
					minuendy = y2;
					subtrahendy = y1;
				}
				
				
				// Example: with an offset of (0.5, 0.5), points (0, 0) and (0.3, 0.4) differ by
				// 0.3 and 0.4, both within range, so the figure is rejected; (0, 0) and (0.3, 0.9)
				// pass because y is far enough apart.
				if ((Math.abs(minuendx - subtrahendx) <= (offset.x + 0.0000000001)) && (Math.abs(minuendy - subtrahendy) <= (offset.y + 0.0000000001))) {
					return false;
				}
				
			}
		}
		
		return true;
	}

}
