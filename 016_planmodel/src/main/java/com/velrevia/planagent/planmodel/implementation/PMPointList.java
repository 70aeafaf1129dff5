/*
 * Keeps an ordered list of plan-model points and the lines between them, mirrored index for index
 * in a persistent EOPointList and owned by a PMFigure or PMGraphicalSupplement. On load, the
 * factory wraps the persistent list and reports its points and lines as children, linkToChild
 * files each child into the points or lines list, and linkCrossLinks then wires every point to its
 * neighbouring lines. Edits change the in-memory list and the persistent list at the same index,
 * then drop the points-and-lines cache and ask the parent to flush its geometry caches. Point
 * positions and their bounds are cached lazily until flushPointsCache marks them stale. A list
 * with as many lines as points is closed, and one with a line fewer is open.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EOPointList;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PMPointList extends PMPlanModelObject implements IPMPointListRO, IPMPointListRW {

	/***************************************************************************
	 * A factory to create PlanModel objects for persistent point lists and
	 * their points and lines.
	 */
	static class PointListFactory extends PlanModelObjectFactory {

		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo) {
			return new PMPointList(planModelMgr, (EOPointList) eo);
		}

		@Override
		public List<? extends EOEncodableObject> getChildren(final EncodableObjectBase eo) {
			final EOPointList eoPointList = (EOPointList) eo;
			// The base factory's result is cast to a mutable list and added to, so it must accept
			// additions; all persistent points are appended first, then all persistent lines.
			final List<EOEncodableObject> children = (List<EOEncodableObject>) super.getChildren(eo);

			for (int pointIndex = 0; pointIndex < eoPointList.getPointCount(); pointIndex++) {
				children.add(eoPointList.getPoint(pointIndex));
			}

			for (int lineIndex = 0; lineIndex < eoPointList.getLineCount(); lineIndex++) {
				children.add(eoPointList.getLine(lineIndex));
			}

			return children;
		}
	}

	/**
	 * Registers the factory with the dispatcher so that every persistent EOPointList is turned
	 * into a PMPointList.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOPointList.class, new PointListFactory());
	}

	/**
	 * Stays false until updatePointsCache fills pointsCache and pointsBoundsCache;
	 * flushPointsCache sets it back to false.
	 */
	private boolean pointsCacheIsValid = false;
	private Points pointsCache = null;
	private Rectangle pointsBoundsCache = null;

	/**
	 * A null value means stale: getPointsAndLines rebuilds it, and every add or remove of a point
	 * or line clears it.
	 */
	private Collection<PMPlanModelObject> pointsAndLinesCache = null;

	private PMPlanObject parent = null;
	private final ArrayList<PMPlanModelObject> points = new ArrayList<PMPlanModelObject>();
	private final ArrayList<PMPlanModelObject> lines = new ArrayList<PMPlanModelObject>();

	protected EOPointList persistent;

	/**
	 * Wraps an existing persistent list. The points and lines stay empty until linkToChild fills
	 * them during load.
	 */
	protected PMPointList(final PlanModelMgr planModelMgr, final EOPointList eo) {
		super(planModelMgr);

		this.persistent = eo;
	}

	protected EOPointList getPersistentPointList() {
		return this.persistent;
	}

	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentPointList();
	}

	/**
	 * Starts with a new empty persistent list and no parent.
	 */
	protected PMPointList(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.persistent = new EOPointList();
	}

	@Override
	protected void linkToParent(final PMPlanModelObject parentObj) {
		this.parent = (PMPlanObject)parentObj;
	}

	@Override
	protected void linkToChild(final PMPlanModelObject child) {
		// Children that are neither points nor lines are ignored.
		if(child instanceof PMPoint) {
			this.points.add(child);

		} else if(child instanceof PMLine) {
			this.lines.add(child);
		}
	}

	@Override
	protected void linkCrossLinks(final PMPlanModelObject root, final LoadPlanModelObjectList objectList) {

		// Checks that the point count minus one is at most the line count, and the line count is
		// at most the point count.
		assert getLineCount() == getPointCount() || getLineCount() == getPointCount() - 1 : "getPointCount() - 1 <= getLineCount <= getPointCount() is not fulfilled";

		boolean closedPointList = getLineCount() == getPointCount();

		for (int i = 0; i < getPointCount(); i++) {
			PMPoint point = getPoint(i);

			PMLine line1st;
			if (i == 0 && closedPointList) {
				line1st = getLine(getLineCount() - 1);

			} else if (i > 0) {
				line1st = getLine(i - 1);

			} else {
				line1st = null;
			}

			PMLine line2nd;

			if (i >= getPointCount() - 1 && !closedPointList) {
				line2nd = null;
			} else {
				line2nd = getLine(i);
			}

			// The point and both lines are each told about the other, so the links run both ways.
			point.linkCrossLinkToLines(line1st, line2nd);

			if (line1st != null) {
				line1st.linkCrossLinkToPoint2nd(point);
			}

			if (line2nd != null) {
				line2nd.linkCrossLinkToPoint1st(point);
			}

		}

	}

	@Override
	protected List<PMPlanModelObject> getChildren() {
		// Builds a new list on each call, with lines before points.
		final List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(0);
		for (int i = 0; i < this.getLineCount(); i++) {
			children.add(this.getLine(i));
		}
		for (int i = 0; i < this.getPointCount(); i++) {
			children.add(this.getPoint(i));
		}
		return children;
	}

	// planobject (parent, reverse link)
	public PMPlanObject getPlanObject() {
		return this.parent;
	}
	@Override
	public IPMPlanObjectRO getPlanObjectRO() {
		return this.getPlanObject();
	}
	@Override
	public IPMPlanObjectRW getPlanObjectRW() {
		return this.getPlanObject();
	}

	public void setPlanObject(final PMPlanObject parent) {
		this.setPlanObject((Object) parent);
	}
	@Override
	public void setPlanObject(final IPMPlanObjectRW parent) {
		this.setPlanObject((Object) parent);
	}
	/**
	 * The assert only allows a figure, a graphical supplement or null. With assertions off, any
	 * PMPlanObject passes, and any other type fails in the cast. Neither the persistent list nor
	 * any cache is touched.
	 */
	public void setPlanObject(final Object parent) {
		assert (parent == null) || (parent instanceof PMFigure) || (parent instanceof PMGraphicalSupplement) : "invalid parent type";

		this.parent = (PMPlanObject)parent;
	}

	// points
	@Override
	public int getPointCount() {
		return this.points.size();
	}
	public int getPointIndex(final PMPoint point) {
		return this.getPointIndex((Object) point);
	}
	@Override
	public int getFirstPointIndex(final IPMPointRO point) {
		return this.getPointIndex(point);
	}

	/**
	 * Uses lastIndexOf, so for a point held twice this differs from getFirstPointIndex, which uses
	 * indexOf.
	 */
	@Override
	public int getLastPointIndex(final IPMPointRO point) {
		assert point != null : "point is null";
		assert point instanceof PMPoint : "point is not instance of PMPoint";

		return this.points.lastIndexOf(point);
	}
	@Override
	public int getPointIndex(final IPMPointRW point) {
		return this.getPointIndex((Object) point);
	}
	/**
	 * Returns -1 when the point is not in the list.
	 */
	private int getPointIndex(final Object point) {
		assert point != null : "point is null";
		assert point instanceof PMPoint : "point is not instance of PMPoint";

		return this.points.indexOf(point);
	}
	public PMPoint getPoint(final int index) {
		assert index >= 0 : "index < 0";
		assert index < getPointCount() : "index >= getPointCount()";

		return (PMPoint) this.points.get(index);
	}
	@Override
	public IPMPointRO getPointRO(final int index) {
		return this.getPoint(index);
	}
	@Override
	public IPMPointRW getPointRW(final int index) {
		return this.getPoint(index);
	}
	public void addPoint(final PMPoint point, final int i) {
		this.addPoint((Object) point, i);
	}
	@Override
	public void addPoint(final IPMPointRW point, final int i) {
		this.addPoint((Object) point, i);
	}
	/**
	 * Inserts at the same index in memory and in the persistent list so the two stay in step. No
	 * lines are wired here, so the caller must add a matching line to keep the line count within
	 * the open/closed range.
	 */
	private void addPoint(final Object point, final int i) {
		assert point != null : "point is null";
		assert point instanceof PMPoint : "point is not instance of PMPoint";
		assert i >= 0 : "i<0";
		assert i <= getPointCount() : "i > getPointCount()";

		final PMPoint pMPoint = (PMPoint)point;
		this.points.add(i, pMPoint);

		getPersistentPointList().addPoint(pMPoint.getPersistentPoint(), i);

		flushPointsAndLinesCache();
		flushPlanObjectsGeometryCaches();
	}
	/**
	 * Removes the point only from the two lists; the point's own links to its lines stay as they
	 * are.
	 */
	@Override
	public void removePoint(final int i) {
		assert i >= 0 : "i<0";
		assert i < getPointCount() : "i >= getPointCount()";

		this.points.remove(i);

		getPersistentPointList().removePoint(i);

		flushPointsAndLinesCache();
		flushPlanObjectsGeometryCaches();
	}

	// lines
	@Override
	public int getLineCount() {
		return this.lines.size();
	}
	public int getLineIndex(final PMLine line) {
		return this.getLineIndex((Object) line);
	}
	@Override
	public int getLineIndex(final IPMLineRO line) {
		return this.getLineIndex((Object) line);
	}
	@Override
	public int getLineIndex(final IPMLineRW line) {
		return this.getLineIndex((Object) line);
	}
	private int getLineIndex(final Object line) {
		assert line instanceof PMLine : "line is not instance of PMLine";

		return this.lines.indexOf(line);
	}
	/**
	 * Index must lie in the range 0 to getLineCount()-1.
	 */
	public PMLine getLine(final int index) {
		assert index >= 0 : "index < 0";
		assert index < getLineCount() : "index >= getLineCount()";

		return (PMLine) this.lines.get(index);
	}
	@Override
	public IPMLineRO getLineRO(final int index) {
		return this.getLine(index);
	}
	@Override
	public IPMLineRW getLineRW(final int index) {
		return this.getLine(index);
	}
	public void addLine(final PMLine line, final int i) {
		this.addLine((Object) line, i);
	}
	@Override
	public void addLine(final IPMLineRW line, final int i) {
		this.addLine((Object) line, i);
	}
	/**
	 * Mirrors addPoint for lines: the same index in memory and in the persistent list, followed by
	 * the same cache flushes.
	 */
	private void addLine(final Object line, final int i) {
		assert line != null : "line is null";
		assert line instanceof PMLine : "line is not instance of PMLine";
		assert i >= 0 : "i<0";
		assert i <= getLineCount() : "i > getLineCount()";

		final PMLine pMLine = (PMLine)line;
		this.lines.add(i, pMLine);

		getPersistentPointList().addLine(pMLine.getPersistentLine(), i);

		flushPointsAndLinesCache();
		flushPlanObjectsGeometryCaches();
	}
	@Override
	public void removeLine(final int i) {
		assert i >= 0 : "i<0";
		assert i < getLineCount() : "i >= getLineCount()";

		this.lines.remove(i);

		getPersistentPointList().removeLine(i);

		flushPointsAndLinesCache();
		flushPlanObjectsGeometryCaches();
	}

	// related PlanElement and Figure
	protected PMPlanElement getPlanElement() {
		return this.getRelatedFigure().getPlanElement();
	}
	/**
	 * Resolves the figure directly, or through the graphical supplement. With a null or other
	 * parent and assertions off it returns null, and getPlanElement then throws
	 * NullPointerException.
	 */
	protected PMFigure getRelatedFigure() {
		PMFigure pmFigure = null;

		PMPlanObject parentObj = this.getPlanObject();

		if(parentObj instanceof PMFigure) {
			pmFigure = (PMFigure)parentObj;

		} else if(parentObj instanceof PMGraphicalSupplement) {
			pmFigure = ((PMGraphicalSupplement)parentObj).getFigure();

		} else {
			assert false : "invalid type of PMPointList parent";
		}

		return pmFigure;
	}
	@Override
	public IPMPlanElementRO getPlanElementRO() {
		return this.getPlanElement();
	}
	@Override
	public IPMPlanElementRW getPlanElementRW() {
		return this.getPlanElement();
	}

	/**
	 * Always removes at index 0 until the lists are empty; each removal updates the persistent
	 * list and flushes caches. The parent link is cleared last.
	 */
	protected void removeLinks() {
		while(this.getPointCount() > 0)
			this.removePoint(0);

		while(this.getLineCount() > 0)
			this.removeLine(0);

		this.setPlanObject((PMPlanObject)null);
	}

	protected PMPointList(final PlanModelMgr planModelMgr, final PMPlanObject parent) {
		super(planModelMgr);

		// The parent is set through setPlanObject, so the same type rule applies.
		assert parent instanceof PMFigure || parent instanceof PMGraphicalSupplement : "invalid parent type";

		this.persistent = new EOPointList();

		this.setPlanObject(parent);
	}

	/**
	 * Unlike removeLinks, it first deletes each point's and line's children and calls their
	 * removeLinks, then removes them from this list.
	 */
	private void init() {
		while(this.getPointCount() > 0) {
			final PMPoint point = this.getPoint(0);

			point.deleteAllChildren();

			point.removeLinks();
			this.removePoint(0);
		}

		while(this.getLineCount() > 0) {
			final PMLine line = this.getLine(0);

			line.deleteAllChildren();

			line.removeLinks();
			this.removeLine(0);
		}
	}
	/**
	 * The new point goes right after prevPoint, and the new line takes prevPoint's index, so line
	 * k keeps joining points k and k+1. For example, with prevPoint at 2 the point is inserted at
	 * 3 and the line at 2.
	 */
	protected void add(final PMPoint prevPoint, final PMLine newLine, final PMPoint newPoint) {
		assert points.indexOf(prevPoint) >= 0 : "prevPoint is not related to this point list";
		assert newLine != null : "newLine is null";
		assert newPoint != null : "newPoint is null";

		int prevPointIndex = getPointIndex(prevPoint);

		addPoint(newPoint, prevPointIndex + 1);
		addLine(newLine, prevPointIndex);
	}

	public void populate(final Points newPoints, final boolean closedDraw) {

		init(); // first delete all points and lines

		if(newPoints != null) {
			final int lastPointIndex = newPoints.size() - 1;

			PMPoint firstPoint = null;
			PMPoint prevPoint = null;

			for(int i = 0; i <= lastPointIndex; i++) {
				final PMPoint newPoint = new PMPoint(this.getPlanModelMgr(), this);
				newPoint.setPosition(newPoints.get(i));

				PMLine newLine = null;

				if(i == 0) {
					firstPoint = newPoint;

				} else { // normal point and line
					// on second point
					// create line 1 between point 0 and 1
					// nth poitn : create line n-1 between point n-2 and n-1
					newLine = new PMLine(this.getPlanModelMgr(), this);
					newLine.setPoint1st(prevPoint);
					newLine.setPoint2nd(newPoint);

					assert prevPoint != null : "previous point is null!";
					prevPoint.setLine2nd(newLine);
					newPoint.setLine1st(newLine);
				}

				// The first point has no line and is appended on its own; every later point comes
				// with the line from its predecessor.
				if(i == 0) {
					this.addPoint(newPoint, this.getPointCount());

				} else { // normal piont and line
					add(prevPoint, newLine, newPoint);
				}

				prevPoint = newPoint;
			}

			if(closedDraw) {
				if(lastPointIndex > 0) { // more than one point
					// add final line to connect last point with first
					final PMLine newLine = new PMLine(this.getPlanModelMgr(), this);
					newLine.setPoint1st(prevPoint);
					newLine.setPoint2nd(firstPoint);

					assert prevPoint != null : "previous point is null";
					assert firstPoint != null : "first point is null";
					prevPoint.setLine2nd(newLine);
					firstPoint.setLine1st(newLine);

					// The closing line is appended last, at index pointCount-1, where
					// linkCrossLinks expects point 0's incoming line.
					this.addLine(newLine, this.getLineCount());
				}
			}
		}
	}

	/* insert a new point on a line at a given postion */
	public PMPoint insertPoint(final PMLine line, final double position) {
		assert line != null : "line is null";
		// The small tolerances accept positions that drift just outside 0..1 through rounding.
		assert position > -1e-10 : "position < 0";
		assert position < 1.0000000001 : "position > 1";

		int lineForce = line.getForce();
		// A line with any force other than FORCE_NONE gets two new points instead of one.
		boolean createTwoPoints = lineForce != IPMLineRW.FORCE_NONE;

		PMPoint newPoint1 = new PMPoint(getPlanModelMgr(), (PMPointList) null);

		PMPoint newPoint2 = null;
		if(createTwoPoints) {
			newPoint2 = new PMPoint(getPlanModelMgr(), (PMPointList) null);
		}

		// The line is divided at position with the first point. When the line has a force, the
		// returned newLine1 is divided again at 0.0 with the second point.
		PMLine newLine1 = line.devide(position, newPoint1);
		if(createTwoPoints) {
			newLine1.devide(0.0, newPoint2);
		}

		if(createTwoPoints) {
			// The new line takes the opposite force: horizontal becomes vertical and vertical
			// becomes horizontal.
			switch(lineForce) {
				case IPMLineRW.FORCE_H:
					newLine1.setForce(IPMLineRW.FORCE_V);
					break;

				case IPMLineRW.FORCE_V:
					newLine1.setForce(IPMLineRW.FORCE_H);
					break;

				default:
					assert false : "unknown line force type";
					break;
			}
		}

		// Only the first new point is returned, even when two were created.
		return newPoint1;
	}

	protected void move(final GeoVector v) {
		assert v != null : "v = null";

		// Moves each point by v. No cache of this list is flushed here.
		for(int i = 0; i < getPointCount(); i++) {
			getPoint(i).move(v);
		}
	}

	//*****************************************************************************
	// IPMSemanticalUnit methods
	//*****************************************************************************

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return this.getPlanElement();
	}

	//*****************************************************************************
	// Anchor contributors
	//*****************************************************************************
	protected Collection getSourceContributorsToAnchor() {
		return this.getPointsAndLines();
	}
	protected Collection getDestinationContributorsToAnchor() {
		return this.getPointsAndLines();
	}

	/**
	 * Lines come before points. The cached list itself is returned, so callers share it until the
	 * next add or remove clears it.
	 */
	private Collection getPointsAndLines() {
		if (pointsAndLinesCache == null) {
			this.pointsAndLinesCache = new ArrayList<PMPlanModelObject>(this.lines.size() + this.points.size());

			this.pointsAndLinesCache.addAll(this.lines);
			this.pointsAndLinesCache.addAll(this.points);
		}

		return pointsAndLinesCache;
	}

	private void flushPointsAndLinesCache(){
		pointsAndLinesCache = null;
	}


	//************************************************************
	// geometry dissection methods
	// utility methods for drawing
	//************************************************************
	@Override
	public Points getPoints() {
		updatePointsCache();
		return pointsCache;
	}

	protected Rectangle getPointsBounds() {
		updatePointsCache();
		return pointsBoundsCache;
	}

	/**
	 * Updates {@link #pointsCache} and {@link #pointsBoundsCache} if cache is
	 * invalid.
	 */
	private void updatePointsCache() {
		// Rebuilds the positions in point order and takes the bounds from the new Points. Until
		// the flag is reset, later calls return the same objects.
		if (!pointsCacheIsValid) {
			int size = getPointCount();
			pointsCache = new Points(size);
			for (int i = 0; i < size; i++) {
				Point p = getPoint(i).getPosition();
				pointsCache.add(p);
			}
			pointsBoundsCache = pointsCache.getBounds();
			pointsCacheIsValid = true;
		}
	}

	/**
	 * Flushes the geometry cache of the parent {@link IPMPlanObjectRW} of
	 * this {@link IPMPointListRW}, if there is one.
	 */
	protected void flushPlanObjectsGeometryCaches() {
		// Does nothing when there is no parent.
		PMPlanObject planObject = getPlanObject();
		if (planObject != null) {
			planObject.flushGeometryCaches();
		}
	}

	/**
	 * Does not only flush the geometry cache of this {@link PMPointList}
	 * instance but of all child {@link PMLine}s and {@link PMPoint}s.
	 */
	protected void flushGeometryCaches() {
		// Clears this list's own points cache and then tells every line and every point to flush
		// its own caches.
		flushPointsCache();

		for (int i = 0; i < getLineCount(); i++) {
			PMLine line = getLine(i);
			line.flushGeometryCaches();
		}

		for (int i = 0; i < getPointCount(); i++) {
			PMPoint point = getPoint(i);
			point.flushGeometryCaches();
		}
	}

	/**
	 * Flushes only the geometry cache of this {@link PMPointList}.
	 */
	protected void flushPointsCache() {
		pointsCacheIsValid = false;
	}

	@Override
	public String toString() {
		return new StringBuilder(
			"PMPointList ").append(points.toString()).toString();
	}
}
