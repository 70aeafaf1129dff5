package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

/**
 * Undoable removal of a point together with one of its lines, the reverse of ACCreate1Point. The
 * point's other line, if any, is joined to the far end of the removed line.
 */
public class ACRemove1Point extends ACRemovePoint {

	private final IPMLineRW lineToRemove;

	private IPMPointListRW pointList;
	// The far end of lineToRemove, which stays.
	private IPMPointRW remainingPoint;
	// The point's other line, which stays; null for an end point.
	private IPMLineRW remainingLine;
	private boolean lineToRemoveIsLine2nd;
	private int indexPoint;
	private int indexLine;

	public ACRemove1Point(final ActionContext actionContext, final IPMPointRW point, final IPMLineRW lineToRemove) {
		super(actionContext, point);

		assert lineToRemove != null : "ref to line is null";
		assert point.getLine1stRW() == lineToRemove || point.getLine2ndRW() == lineToRemove : "line is not attached to point";

		this.lineToRemove = lineToRemove;
	}

	@Override
	protected void initializeState() {
		super.initializeState();

		pointList = getPoint().getPointListRW();
		// Decides from which side the removal happens; link uses the same side to rejoin the
		// lines.
		lineToRemoveIsLine2nd = getPoint().getLine2ndRW() == lineToRemove;
		if (lineToRemoveIsLine2nd) {
			// The removed line is the point's second line, so its far end is that line's second
			// point.
			remainingPoint = lineToRemove.getPoint2ndRW();
			remainingLine = getPoint().getLine1stRW();
		} else {
			remainingPoint = lineToRemove.getPoint1stRW();
			remainingLine = getPoint().getLine2ndRW();
		}

		// Both indices are taken before removal so undo can reinsert line and point at their old
		// positions.
		indexPoint = pointList.getPointIndex(getPoint());
		indexLine = pointList.getLineIndex(lineToRemove);
	}

	@Override
	protected void setStateToPost() {
		// Rejoining comes before removal so that the far point never refers to the removed line.
		// With no remaining line, the far point becomes an end point.
		link(remainingPoint, remainingLine);

		// The line is removed first, then the point, using indices taken before either removal;
		// undo adds them back in the same order.
		pointList.removeLine(indexLine);
		pointList.removePoint(indexPoint);
	}

	@Override
	protected void setStateToPre() {
		pointList.addLine(lineToRemove, indexLine);
		pointList.addPoint(getPoint(), indexPoint);

		// Reattaches the removed line to the far point before the point's other line is linked
		// back to the point.
		link(remainingPoint, lineToRemove);
		if (remainingLine != null) {
			link(getPoint(), remainingLine);
		}
	}

	/**
	 * Joins the line to the point on the side where the removed line was attached to the
	 * remaining point.
	 */
	private void link(final IPMPointRW point, final IPMLineRW line) {
		// For a removed second line, the point's line1st becomes the line and the line's point2nd
		// becomes the point; otherwise the mirror sides are used.
		if (lineToRemoveIsLine2nd) {
			point.setLine1st(line);
			// A null line only clears the point's side and leaves it as an end point.
			if (line != null) {
				line.setPoint2nd(point);
			}
		} else {
			point.setLine2nd(line);
			if (line != null) {
				line.setPoint1st(point);
			}
		}
	}

	@Override
	public boolean isDupe(final Action a) {
		return (a instanceof ACRemove1Point) && ((ACRemove1Point) a).getPoint() == getPoint()
				&& ((ACRemove1Point) a).getLine() == lineToRemove;
	}

	public IPMLineRW getLine() {
		return lineToRemove;
	}

	@Override
	public String toString() {
		return "ACRemove1Point (point " + getPoint() + ", line " + lineToRemove + ")";
	}
}
