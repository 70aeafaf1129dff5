/*
 * Splits a line in a point list by duplicating one of its end points. A new point gets the same
 * position and corner radius setting, and a new line gets the same force; both are inserted
 * between the chosen point and the line being split. initializeState builds and wires the new
 * objects, computes their list indexes and captures the pre-state geometry. setStateToPost inserts
 * them and rewires the existing point and line, and setStateToPre removes them and restores the
 * original links. Reactions receive the pre-state geometry according to whether the point list
 * belongs to a figure or a supplement.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ACCreate1Point extends Action {

	private final IPMPointRW pointToDuplicate;
	private final IPMLineRW lineToSplit;

	private IPMPointRW createdPoint;
	private IPMLineRW createdLine;

	/**
	 * True when the duplicated point is the line's first point; this decides the indexes and the
	 * wiring direction.
	 */
	private boolean pointToDuplicateIsPoint1st;

	private int indexOfPointToDuplicate;
	private int indexOfCreatedPoint;
	private int indexOfCreatedLine;

	/**
	 * Geometry of the owning plan object before the split, captured in initializeState and passed
	 * to the reaction agents.
	 */
	private List<PositionAndPoint> preStateGoemetry;

	public ACCreate1Point(final ActionContext actionContext, final IPMPointRW pointToDuplicate,
			final IPMLineRW lineToSplit) {
		super(actionContext);

		assert (pointToDuplicate != null);
		assert (lineToSplit != null);
		// The point must be one of the split line's two end points.
		assert ((lineToSplit.getPoint1stRW() == pointToDuplicate) || (lineToSplit.getPoint2ndRW() == pointToDuplicate));

		this.lineToSplit = lineToSplit;
		this.pointToDuplicate = pointToDuplicate;
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return lineToSplit.getISemanticalUnitRW();
	}

	@Override
	public boolean isNop() {
		return false;
	}

	@Override
	public boolean isDupe(final Action a) {
		return false;
	}

	@Override
	protected void initializeState() {

		// Captured before any change, so reactions can compare against the unsplit geometry.
		preStateGoemetry = ACAbstractModifyGeometryPointsInvariant.getPreStateGeometry(pointToDuplicate.getPlanObjectRW());

		final IPMPointListRW pointList = pointToDuplicate.getPointListRW();

		createdPoint = getActionContext().getPlanModelObjectFactory().createPMPointRW();
		createdLine = getActionContext().getPlanModelObjectFactory().createPMLineRW();

		// Point at first end: for point P of line P–Q at index 3, the new point C goes to index 4
		// and the new line N to index 3.
		indexOfPointToDuplicate = pointList.getPointIndex(pointToDuplicate);
		if (pointToDuplicate == lineToSplit.getPoint1stRW()) {
			pointToDuplicateIsPoint1st = true;
			indexOfCreatedPoint = indexOfPointToDuplicate + 1;
			indexOfCreatedLine = indexOfPointToDuplicate;
		} else {
			// Point at second end: for line Q–P with P at index 3, C goes to index 3 (pushing P to
			// 4) and N to index 3.
			pointToDuplicateIsPoint1st = false;
			indexOfCreatedPoint = indexOfPointToDuplicate;
			indexOfCreatedLine = indexOfPointToDuplicate;
		}

		createdPoint.setPosition(pointToDuplicate.getPosition());
		// The three corner radius cases are copied as they are: inherited, infinity, or an
		// explicit value.
		if (pointToDuplicate.getCornerRadiusInherited()) {
			createdPoint.setCornerRadiusInherited();
		}else if (pointToDuplicate.getCornerRadiusInfinity()) {
			createdPoint.setCornerRadiusInfinity();
		}else {
			createdPoint.setCornerRadius(pointToDuplicate.getCornerRadius());
		}
		createdLine.setForce(lineToSplit.getForce());

		// The new objects point to the list here, but the list holds them only after
		// setStateToPost.
		createdPoint.setPointList(pointList);
		createdLine.setPointList(pointList);

		// First-end case wiring: P –N– C –L– Q, where C has N as its first line and the split line
		// L as its second. Second-end case: Q –L– C –N– P.
		if (pointToDuplicateIsPoint1st) {
			createdPoint.setLine1st(createdLine);
			createdPoint.setLine2nd(lineToSplit);
			createdLine.setPoint1st(pointToDuplicate);
			createdLine.setPoint2nd(createdPoint);
		} else {
			createdPoint.setLine1st(lineToSplit);
			createdPoint.setLine2nd(createdLine);
			createdLine.setPoint1st(createdPoint);
			createdLine.setPoint2nd(pointToDuplicate);
		}
	}

	@Override
	protected void setStateToPost() {

		final IPMPointListRW pointList = pointToDuplicate.getPointListRW();

		// Points are inserted before lines, at the indexes computed in initializeState.
		pointList.addPoint(createdPoint, indexOfCreatedPoint);
		pointList.addLine(createdLine, indexOfCreatedLine);

		// Only the existing point's and line's references to each other are redirected here,
		// because the new objects were already wired in initializeState.
		if (pointToDuplicateIsPoint1st) {
			pointToDuplicate.setLine2nd(createdLine);
			lineToSplit.setPoint1st(createdPoint);
		} else {
			lineToSplit.setPoint2nd(createdPoint);
			pointToDuplicate.setLine1st(createdLine);
		}

	}

	@Override
	protected void setStateToPre() {

		final IPMPointListRW pointList = pointToDuplicate.getPointListRW();

		// Removal by the stored indexes assumes the point list has not changed since
		// setStateToPost.
		pointList.removePoint(indexOfCreatedPoint);
		pointList.removeLine(indexOfCreatedLine);

		// Restores the direct link between the original point and the split line.
		if (pointToDuplicateIsPoint1st) {
			pointToDuplicate.setLine2nd(lineToSplit);
			lineToSplit.setPoint1st(pointToDuplicate);
		} else {
			lineToSplit.setPoint2nd(pointToDuplicate);
			pointToDuplicate.setLine1st(lineToSplit);
		}

	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
		// The reaction agent is chosen by the owner type, and each receives the captured pre-state
		// geometry.
		final IPMPlanObjectRW planObject = pointToDuplicate.getPlanObjectRW();
		if (planObject instanceof IPMFigureRW) {
			final IPMFigureRW figure = (IPMFigureRW) planObject;
			return Collections.singleton(
					getActionContext().getActionTypeAgentManager()
					.getReactionChangeGeometryFigureAgent()
					.getEntryForCompressedList(figure, preStateGoemetry, getActionContext()));
		}
		if (planObject instanceof IPMGraphicalSupplementRW) {
			final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
			changedSupplements.put((IPMGraphicalSupplementRW) planObject, preStateGoemetry);
			return Collections.singleton(getActionContext().getActionTypeAgentManager()
					.getReactionModifySupplementAgent()
					.getEntryForCompressedList(changedSupplements, getActionContext()));
		}

		// An owner that is neither a figure nor a supplement trips the assertion; with assertions
		// off, null is returned.
		assert (false) : "point not part of supplement or figure";
		return null;
	}

	@Override
	public Set<IModelChangeRW> getChanges() {
		// Both created objects are reported with change code 1.
		final Set<IModelChangeRW> changes = new HashSet<>(2);
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(createdPoint, 1));
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(createdLine, 1));
		return changes;
	}

	public IPMPointRW getCreatedPoint() {
		return createdPoint;
	}

	public IPMLineRW getCreatedLine() {
		return createdLine;
	}

}
