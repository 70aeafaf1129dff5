/*
 * Turns plan model points, line endpoints or free coordinates into snap candidates that carry a
 * position, the points of their owning object and a grid snap type per axis. The static
 * gatherPoints overloads and factory methods create instances through the private constructors and
 * then call one of the two init methods, which are the only places the fields are assigned. The
 * owning object's edit type decides the final snap types, and the half-edge values worked out from
 * line forces apply only when the edit type is half-edge.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.snap.ISnappablePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.implementation.PMLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SnappablePoint implements ISnappablePoint {

	/**
	 * Snap position; it is set by init and read by getX and getY.
	 */
	private Point point;
	/**
	 * Points of the owning plan object, or Points.NO_POINTS for points built from bare
	 * coordinates.
	 */
	private Points objectPoints;
	private GridSnapType gridSnapTypeX;
	private GridSnapType gridSnapTypeY;

	/**
	 * Makes two passes: the first keeps only points without anchoring, and the second, run only if
	 * the first found nothing, keeps every point. For example, if every point of the given objects
	 * is anchored, the first pass yields nothing and the second collects all of them; an empty
	 * object list ends after the second pass with an empty result.
	 */
	public static Collection<SnappablePoint> gatherPoints(final Collection<? extends IPMPlanObjectRO> planObjectList) {
		Collection<SnappablePoint> points = new ArrayList<>();

		boolean takeAnchoredPointsAlso = false;
		mainloop_gather_searchsnapsInObejctWithouthAnchoredPoints: while(true) {
			for (Iterator<?> iterator = planObjectList.iterator(); iterator.hasNext();) {
				IPMPlanObjectRO planObject = (IPMPlanObjectRO) iterator.next();
				IPMPointListRO pointList = planObject.getPointListRO();
	
				for (int i=0; i<pointList.getPointCount(); i++) {
					IPMPointRO point = pointList.getPointRO(i);
	
					if ((takeAnchoredPointsAlso) || (point.getAnchoringRO() == null)) {
	
						SnappablePoint gridablePoint = new SnappablePoint(point);
						points.add(gridablePoint);
					}
				}
			}
			
			// The loop ends after at most two passes, because the flag is set before the second
			// pass begins.
			if (takeAnchoredPointsAlso || (points.size() > 0)) {
				break mainloop_gather_searchsnapsInObejctWithouthAnchoredPoints;
			} else {
				takeAnchoredPointsAlso = true;
			}
		}
		return points;
	}

	/**
	 * Returns exactly two candidates, for the first and then the second endpoint of the line.
	 */
	public static Collection<? extends ISnappablePoint> gatherPoints(final IPMLineRO line) {
		Collection<SnappablePoint> points = new ArrayList<>(2);
		points.add(new SnappablePoint(line.getPoint1stRO()));
		points.add(new SnappablePoint(line.getPoint2ndRO()));
		return points;
	}

	/**
	 * Collections.singleton returns an immutable one-element collection, so callers cannot add to
	 * it.
	 */
	public static Collection<SnappablePoint> gatherPoints(final IPMPointRO point) {
		Collection<SnappablePoint> points = Collections.singleton(new SnappablePoint(point));
		return points;
	}

	/**
	 * Treats the points as corners of a line whose force alternates between horizontal and
	 * vertical, starting from lineForceStart. Trace with FORCE_H and three points: i=0 sets X to
	 * full and switches to V; i=1 switches to H; i=2 switches to V and, being last, sets Y to
	 * full. Any other force is never switched, so every point keeps half on both axes.
	 */
	public static Collection<? extends ISnappablePoint> gatherPoints(final Points points, final int lineForceStart, final IPMPlanObjectRO.PlanObjectEditType planObjectType) {
		int currentLineForce = lineForceStart;
		Collection<SnappablePoint> snappablePoints = new ArrayList<>(points.size());

		for (int i=0; i<points.size(); i++) {
			Point currentPoint = points.get(i);

			SnappablePoint snappablePoint = new SnappablePoint();
			GridSnapType gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
			GridSnapType gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;

			// set full grids at ends of complex positon line
			if (i == 0) {
				if (currentLineForce == PMLine.FORCE_H) {
					gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
				} else if (currentLineForce == PMLine.FORCE_V) {
					gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
				}
			}

			// swap the current forces for the next point to be created (because theses points are part of a complex positioning line) 
			if (currentLineForce == PMLine.FORCE_H) {
				currentLineForce = PMLine.FORCE_V;
			} else if (currentLineForce == PMLine.FORCE_V) {
				currentLineForce = PMLine.FORCE_H;
			}

			if (i == (points.size()-1)) {
				if (currentLineForce == PMLine.FORCE_H) {
					gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
				} else if (currentLineForce == PMLine.FORCE_V) {
					gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
				}
			}

			// There is no owning object here, so the edit type comes from the caller and the
			// object points are empty.
			snappablePoint.init(currentPoint, Points.NO_POINTS, planObjectType, gridSnapTypeXForHalfEdgeBehavior, gridSnapTypeYForHalfEdgeBehavior);

			snappablePoints.add(snappablePoint);
		}

		return snappablePoints;
	}

	/**
	 * Leaves every field null; callers must call init before the instance is used.
	 */
	private SnappablePoint() {
	}

	/**
	 * Starts with full on both axes. A horizontal line on either side makes Y half, a vertical one
	 * makes X half, and any other force makes both half. For example, a point with only a
	 * horizontal first line ends up with X full and Y half, while a point with no lines ends up
	 * half on both axes.
	 */
	private SnappablePoint(final IPMPointRO pmPoint) {
		assert pmPoint != null;

		GridSnapType gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
		GridSnapType gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;

		IPMLineRO line1st = pmPoint.getLine1stRO();
		if (line1st != null) {
			int lineForce1st = line1st.getForce();

			switch (lineForce1st) {
				case PMLine.FORCE_H:
					gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					break;
				case PMLine.FORCE_V:
					gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					break;
				default:
					gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					break;
			}
		}

		IPMLineRO line2nd = pmPoint.getLine2ndRO();
		if (line2nd != null) {
			int lineForce2nd = line2nd.getForce();

			switch (lineForce2nd) {
				case PMLine.FORCE_H:
					gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					break;
				case PMLine.FORCE_V:
					gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					break;
				default:
					gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
					break;
			}
		}

		if (line1st == null && line2nd == null) {
			gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
			gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
		}

		// Position, object points and edit type all come from the point's owning plan object.
		init(pmPoint.getPosition(), pmPoint.getPlanObjectRO(), gridSnapTypeXForHalfEdgeBehavior, gridSnapTypeYForHalfEdgeBehavior);

	}

	/**
	 * A horizontal line gives half on X and full on Y, and a vertical line gives the reverse; any
	 * other force gives half on both axes. The owning object comes from the line.
	 */
	public static SnappablePoint createForEndPointCreation(final Point point, final IPMLineRO pmLine) {
		assert point != null;
		assert pmLine != null;

		GridSnapType gridSnapTypeXForHalfEdgeBehavior;
		GridSnapType gridSnapTypeYForHalfEdgeBehavior;

		switch (pmLine.getForce()) {
			case PMLine.FORCE_H:
				gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
				gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
				break;
			case PMLine.FORCE_V:
				gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
				gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
				break;
			default:
				gridSnapTypeXForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
				gridSnapTypeYForHalfEdgeBehavior = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
				break;
		}

		SnappablePoint snappablePoint = new SnappablePoint();
		snappablePoint.init(point, pmLine.getPlanObjectRO(), gridSnapTypeXForHalfEdgeBehavior, gridSnapTypeYForHalfEdgeBehavior);
		return snappablePoint;

	}

	/**
	 * Both axes are half for half-edge objects; other edit types override this in init.
	 */
	public static SnappablePoint createForMiddlePointCreation(final Point point, final IPMPlanObjectRO pmPlanObject) {
		assert point != null;
		assert pmPlanObject != null;

		SnappablePoint snappablePoint = new SnappablePoint();
		snappablePoint.init(point, pmPlanObject, ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF, ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF);
		return snappablePoint;

	}

	/**
	 * Reads the point list and edit type from the plan object, so planObject must be non-null.
	 */
	private void init(final Point initPoint, final IPMPlanObjectRO planObject, final GridSnapType gridSnapTypeXForHalfEdgeBehavior, final GridSnapType gridSnapTypeYForHalfEdgeBehavior) {
		IPMPointListRO pointList = planObject.getPointListRO();
		IPMPlanObjectRO.PlanObjectEditType editType = planObject.getPlanObjectEditType();

		init(initPoint, pointList.getPoints(), editType, gridSnapTypeXForHalfEdgeBehavior, gridSnapTypeYForHalfEdgeBehavior);
	}

	/**
	 * The two half-edge parameters matter only for FIGURE_EDIT_TYPE_HALF_EDGE; the free,
	 * full-edge, half-node and full-node types set fixed values.
	 */
	private void init(final Point initPoint, final Points initPoints, final IPMPlanObjectRO.PlanObjectEditType editType, final GridSnapType gridSnapTypeXForHalfEdgeBehavior, final GridSnapType gridSnapTypeYForHalfEdgeBehavior) {

		this.point = Point.getAsPoint(initPoint);
		this.objectPoints = initPoints;

		// Edit types are compared by reference with ==.
		if (editType == IPMPlanObjectRO.FIGURE_EDIT_TYPE_FREE) {
			this.gridSnapTypeX = ISnappablePoint.GRID_SNAP_TYPE_FREE;
			this.gridSnapTypeY = ISnappablePoint.GRID_SNAP_TYPE_FREE;
		} else if (editType == IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_EDGE) {
			this.gridSnapTypeX = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
			this.gridSnapTypeY = ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF;
		} else if (editType == IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_EDGE) {
			this.gridSnapTypeX = gridSnapTypeXForHalfEdgeBehavior;
			this.gridSnapTypeY = gridSnapTypeYForHalfEdgeBehavior;
		} else if (editType == IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_NODE) {
			this.gridSnapTypeX = ISnappablePoint.GRID_SNAP_TYPE_POINT_GRID_FULL_OBJECT_GRID_HALF;
			this.gridSnapTypeY = ISnappablePoint.GRID_SNAP_TYPE_POINT_GRID_FULL_OBJECT_GRID_HALF;
		} else if (editType == IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_NODE) {
			this.gridSnapTypeX = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
			this.gridSnapTypeY = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
		} else {
			this.gridSnapTypeX = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
			this.gridSnapTypeY = ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL;
		}
	}

	/**
	 * @see com.velrevia.lib.geometry.snap.ISnappablePoint#getX()
	 */
	@Override
	public double getX() {
		return point.x;
	}

	/**
	 * @see com.velrevia.lib.geometry.snap.ISnappablePoint#getY()
	 */
	@Override
	public double getY() {
		return point.y;
	}

	/**
	 * @see com.velrevia.lib.geometry.snap.ISnappablePoint#getGridSnapTypeX()
	 */
	@Override
	public GridSnapType getGridSnapTypeX() {
		return gridSnapTypeX;
	}

	/**
	 * @see com.velrevia.lib.geometry.snap.ISnappablePoint#getGridSnapTypeY()
	 */
	@Override
	public GridSnapType getGridSnapTypeY() {
		return gridSnapTypeY;
	}

	/**
	 * @see com.velrevia.lib.geometry.snap.ISnappablePoint#getObjectPoints()
	 */
	@Override
	public Points getObjectPoints() {
		// Candidates built by the Points overload of gatherPoints return Points.NO_POINTS here.
		return objectPoints;
	}
}
