package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

/**
 * Base action for plan objects made from a point chain. Each line gets a force value from the
 * matching entry of the force array.
 */
public abstract class ACCreatePlanObject extends Action {

	private final Points points;
	private final int[] force;
	private IPMPointListRW pointList;
	private boolean closedDraw;
	
	public ACCreatePlanObject(ActionContext actionContext, Points points, int[] force) {
		super(actionContext);
		
		assert points != null: "points is null";
		assert force != null: "force is null";
		// An equal count means a closed chain with a closing line, and one force more than points
		// is not allowed. Points has either as many entries as force or one more.
		assert (points.size() == force.length) ||
		       (points.size() == force.length + 1) : "it should be a closed line chain or an open line chain" ;
		assert isForceArrayValid(force, points.size() == force.length) : "in force array the line forces are not alternating or set to no forces";
		
		this.points = points;
		this.force = force;
	}
	
	protected void initializeState() {
		initializePointList();
	}
	
	private void initializePointList() {
		pointList = getIPlanModelObjectFactoryRW().createPMPointListRW();
		// getPlanObject() must already return the created object here. Subclasses set their object
		// before calling super.initializeState().
		pointList.setPlanObject(getPlanObject());

		if (points.size() == force.length) {
			closedDraw = true;
		} else {
			closedDraw = false;
		}

		int lastPointIndex = points.size() - 1;
		IPMPointRW firstPoint = null;
		IPMPointRW prevPoint = null;

		// For each point after the first, a line is made from the previous point using force[i-1].
		// Points 0,1,2 give lines (0,1) and (1,2).
		for (int i = 0; i <= lastPointIndex; i++) {
			IPMPointRW newPoint = createPMPointObject(points.get(i));
			if (i == 0) {
				firstPoint = newPoint;
			} else {
				createPMLineObject(force[i - 1], prevPoint, newPoint);
			}
			prevPoint = newPoint;
		}

		// the closing line is only created if the figure is a closed shape
		if (closedDraw) {
			// A single closed point gets no line back to itself.
			if (lastPointIndex > 0)
				createPMLineObject(force[lastPointIndex], prevPoint, firstPoint);
		}
	}
	
	private IPMPointRW createPMPointObject(Point position) {
		IPMPointRW newPoint = getIPlanModelObjectFactoryRW().createPMPointRW();
		newPoint.setPointList(pointList);
		newPoint.setPosition(position);
		// A Corner carries its own radius, which may be infinite. Any other point takes the
		// inherited radius.
		if (position instanceof Corner) {
			Corner corner = (Corner)position;
			if (corner.radiusInfinity) {
				newPoint.setCornerRadiusInfinity();
			} else {
				newPoint.setCornerRadius(corner.radius);
			}
		} else {
			newPoint.setCornerRadiusInherited();
		}
		pointList.addPoint(newPoint, pointList.getPointCount());
		return newPoint;
	}

	private void createPMLineObject(int lineForce, IPMPointRW prevPoint, IPMPointRW succPoint) {
		final IPMLineRW newLine = getIPlanModelObjectFactoryRW().createPMLineRW();
		newLine.setPointList(pointList);
		newLine.setPoint1st(prevPoint);
		newLine.setPoint2nd(succPoint);

		newLine.setForce(lineForce);
		// Linking both ends lets each point reach its outgoing and its incoming line.
		prevPoint.setLine2nd(newLine);
		succPoint.setLine1st(newLine);
		pointList.addLine(newLine, pointList.getLineCount());
	}

	/**
	 * Accepts either all forces equal to 1, or forces in which no value other than 1 repeats
	 * between neighbours. An empty array counts as all 1.
	 */
	private boolean isForceArrayValid(int[] force, boolean closeDraw) {
		boolean isAlternating = false;
		boolean noForcesAtAll = true;

		for (int element : force) {
			if (element != 1) {
				noForcesAtAll = false;
				break;
			}
		}

		if (noForcesAtAll) {
			return true;
		}

		isAlternating = true;

		int prevForce = 0, newForce = 0, firstForce = 0;

		// A single non-1 force skips the loop and stays alternating. For example, {3} is valid.
		if (force.length > 1) {
			firstForce = prevForce = force[0];
			int i = 1;
			for (; i < force.length; i++) {
				// more than one point
				newForce = force[i];
				if (prevForce != newForce) {
					// are they alternating?
					prevForce = newForce;
				} else {
					// Two equal neighbours are allowed only when both are 1. For example,
					// {2,1,1,2} is accepted and {2,2} is rejected.
					if (prevForce != IPMLineRW.FORCE_NONE) {
						isAlternating = false;
						break;
					} else {
						// at least two points with same force of 1 are ok
						prevForce = newForce;
					}
				}
			}

			// special case if it is a closed drawing: if the first and the last
			// force are the same, then the lines are not alternating because
			// the first and last point are identical in the point (in a closed
			// drawing the PointList is in fact open because the first and last
			// point are in fact not present but instead the closing line
			if (closeDraw) {
				if ((isAlternating) && (firstForce == newForce))
					isAlternating = false;
			}

		}

		return isAlternating;
	}

	abstract public IPMPlanObjectRW getPlanObject();

	public int[] getForce() {
		return force;
	}

	public IPMPointListRW getPointList() {
		return pointList;
	}

	public Points getPoints() {
		return points;
	}

}
