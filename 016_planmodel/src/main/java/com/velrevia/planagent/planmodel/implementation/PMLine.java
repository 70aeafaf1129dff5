/*
 * Models one segment of a point list in memory and wraps a persistent EOLine, whose anchors and
 * outgoing anchoring it keeps in step. The line links to its parent point list and two endpoint
 * points. It holds an ordered list of anchors as children, an optional outgoing anchoring, and
 * incoming point-to-line and line-to-line anchorings that live only in memory. Structural edits
 * (delete, swapWithNext, joinWithNext, devide) rewire the neighbouring points and lines and move
 * anchors by recomputing their relative positions. As an anchoring source and destination, the
 * line answers geometry queries from lazily filled caches that flushGeometryCaches invalidates.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.PolygonLine;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchorRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringLineToLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringLine;
import com.velrevia.planagent.planmodel.persistent.EOLine;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.util.Ass;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PMLine extends PMPlanModelObject implements IPMLineRO, IPMLineRW {
	
	/**
	 * Force values stored in the persistent line; setForce accepts only these three, and
	 * swapWithNext needs one H and one V line.
	 */
	public static final int FORCE_NONE = 1;
	public static final int FORCE_H = 2;
	public static final int FORCE_V = 3;
		
	/**
	 * Each cache is refilled on first read after its valid flag is cleared; only
	 * flushGeometryCaches clears the flags, so a cached value can be null and still count as
	 * valid.
	 */
	private boolean polygonLineCacheIsValid = false;
	private PolygonLine polygonLineCache = null;
	private boolean boundsCacheIsValid = false;
	private Rectangle boundsCache = null;
	private boolean positionCacheIsValid = false;
	private Line positionCache = null;
	private boolean widthCacheIsValid = false;
	private Double widthCache = null;

	/**
	 * Registered for EOLine by setupClass, so the loader can build a PMLine from a persistent line
	 * and find its anchors as children.
	 */
	static class LineFactory extends PlanModelObjectFactory {
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) {
			return new PMLine(planModelMgr, (EOLine)eo);
		}
		/**
		 * Returns the children the base factory reports, followed by every persistent anchor in
		 * index order.
		 */
		public java.util.List getChildren(EncodableObjectBase eo) {
			EOLine eoPointList = (EOLine)eo;		
			List children = super.getChildren(eo);
			for (int anchorIndex = 0; anchorIndex < eoPointList.getAnchorCount(); anchorIndex++) {
				children.add(eoPointList.getAnchor(anchorIndex));
			}
			return children;
		}
	}
	protected static void setupClass() {
		// Must run before lines are loaded, or no factory is found for EOLine objects.
		PlanModelObjectFactoryDispatcher.registerFactory(EOLine.class,new LineFactory());
	}

	/* relations */	
	private PMPointList pointList = null;	/* ro, not static */
	/**
	 * Each endpoint is set by cross-linking or by the structural edits below; delete,
	 * swapWithNext, joinWithNext and devide assert that both are present.
	 */
	private PMPoint point1st = null;				/* ro, not static */
	private PMPoint point2nd = null;				/* ro, not static */
	/**
	 * Anchors in the same order as the persistent line's anchor list; addAnchor and removeAnchor
	 * change both lists at the same index.
	 */
	private final ArrayList anchors = new ArrayList();					/* ro, redundant */
	private PMAnchoringLine anchoring = null;		/* ro, not static */
	/**
	 * Incoming anchorings are only tracked here: adding or removing them never touches the
	 * persistent line.
	 */
	private final ArrayList pointToLineAnchorings = new ArrayList();	/* ro, redundant */
	private final ArrayList lineToLineAnchorings = new ArrayList();		/* ro, redundant */
	
	/* persistent object */
	private final EOLine persistent;
	
	/* constructors */
	protected PMLine (PlanModelMgr planModelMgr, EOLine eo) {
		// Wraps an already existing persistent line, as LineFactory does while loading.
		super(planModelMgr);
		persistent = eo;
	}
	protected EOLine getPersistentLine () {
		return persistent;
	}
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentLine();
	}
	protected PMLine(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Starts with a fresh persistent line that has no links yet.
		persistent = new EOLine();
	}

	/* model link to parent */
	protected void linkToParent(PMPlanModelObject parent) {
		// The parent is always taken to be a point list; any other type fails the cast.
		pointList = (PMPointList)parent;
	}
	/* model link to children */
	protected void linkToChild(PMPlanModelObject child) {
		// Children that are not anchors are ignored.
		if (child instanceof PMAnchor) {
			this.anchors.add(child);
		}
	}
	protected void linkCrossLinks(PMPlanModelObject root, LoadPlanModelObjectList objectList) { }
	/**
	 * Builds a new list of the current anchors in order, so callers can change it without touching
	 * this line.
	 */
	protected java.util.List<PMPlanModelObject> getChildren() {
		List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(0);
		for (int i=0; i<getAnchorCount(); i++) {
			children.add(getAnchor(i));
		}
		return children;
	}
	
	protected void linkCrossLinkToPoint1st(PMPoint point1st) {
		assert point1st != null : "point1st is null"; //$NON-NLS-1$
		this.point1st = point1st;
	}
	protected void linkCrossLinkToPoint2nd(PMPoint point2nd) {
		assert point2nd != null : "point2nd is null"; //$NON-NLS-1$
		this.point2nd = point2nd;
	}
	protected void linkCrossLinkToLineToLineAnchoring(PMAnchoringLineToLine anchoring) {
		assert anchoring != null : "anchoring is null"; //$NON-NLS-1$
		lineToLineAnchorings.add(anchoring);
	}
	protected void linkCrossLinkToPointToLineAnchoring(PMAnchoringPointToLine anchoring) {
		assert anchoring != null : "anchoring is null"; //$NON-NLS-1$
		pointToLineAnchorings.add(anchoring);
	}
	protected void setUID(String uid) {
		// After the UID changes, setTargetLine(this) is called again on every point-to-line and
		// then every line-to-line anchoring that targets this line, so they can refresh what they
		// hold about it.
		super.setUID(uid);
		for (Iterator i=pointToLineAnchorings.iterator(); i.hasNext();) {
			PMAnchoringPointToLine anchoring = (PMAnchoringPointToLine)i.next();
			anchoring.setTargetLine(this);
		}
		for (Iterator i=lineToLineAnchorings.iterator(); i.hasNext();) {
			PMAnchoringLineToLine anchoring = (PMAnchoringLineToLine)i.next();
			anchoring.setTargetLine(this);
		}
	}
	
	
	/* ro cross links */
	public PMPointList getPointList() { return pointList; }
	public IPMPointListRO getPointListRO() { return getPointList(); }
	public IPMPointListRW getPointListRW() { return getPointList(); }
	public void setPointList(PMPointList pointList) { setPointList((Object)pointList); }
	public void setPointList(IPMPointListRW pointList) { setPointList((Object)pointList); }
	/**
	 * Both public overloads land here; null clears the link.
	 */
	private void setPointList(Object pointList) {
		assert pointList == null || pointList instanceof PMPointList : "list is not instance of PMPointList"; //$NON-NLS-1$
		this.pointList = (PMPointList)pointList;
	}
	public PMPoint getPoint1st() { return point1st; }
	public IPMPointRO getPoint1stRO() { return getPoint1st(); }
	public IPMPointRW getPoint1stRW() { return getPoint1st(); }
	public void setPoint1st(PMPoint point) { setPoint1st((Object)point); }
	public void setPoint1st(IPMPointRW point) { setPoint1st((Object)point); }
	private void setPoint1st(Object point) {
		assert point == null || point instanceof PMPoint : "point is not instance of PMPoint"; //$NON-NLS-1$
		this.point1st = (PMPoint)point;
	}
	public PMPoint getPoint2nd() { return point2nd; }
	public IPMPointRO getPoint2ndRO() { return getPoint2nd(); }
	public IPMPointRW getPoint2ndRW() { return getPoint2nd(); }
	public void setPoint2nd(PMPoint point) { setPoint2nd((Object)point); }
	public void setPoint2nd(IPMPointRW point) { setPoint2nd((Object)point); }
	private void setPoint2nd(Object point) {
		assert point == null || point instanceof PMPoint : "point is not instance of PMPoint"; //$NON-NLS-1$
		this.point2nd = (PMPoint)point;
	}

	/* ro one to may relation (One line can be bordered by many anchors) 
	 * -> Structure of anchors */
	public int getAnchorCount() { return anchors.size(); }
	public int getAnchorIndex(PMAnchor anchor) { return getAnchorIndex((Object)anchor); }
	public int getAnchorIndex(IPMAnchorRO anchor) { return getAnchorIndex((Object)anchor); }
	public int getAnchorIndex(IPMAnchorRW anchor) { return getAnchorIndex((Object)anchor); }
	private int getAnchorIndex(Object anchor) {
		assert anchor instanceof PMAnchor : "anchor is not instance of PMAnchor"; //$NON-NLS-1$
		assert anchor != null : "anchor is null"; //$NON-NLS-1$
		// Returns -1 when the anchor is not on this line.
		return anchors.indexOf(anchor);
	}
	public PMAnchor getAnchor(int index) { 
		assert index >= 0 : "index < 0"; //$NON-NLS-1$
		assert index < getAnchorCount() : "index >= getAnchorCount()"; //$NON-NLS-1$
		return (PMAnchor)anchors.get(index); 
	}
	public IPMAnchorRO getAnchorRO(int index) { return getAnchor(index); }
	public IPMAnchorRW getAnchorRW(int index) { return getAnchor(index); }
	public void addAnchor(PMAnchor anchor, int i) { addAnchor((Object)anchor, i); }
	public void addAnchor(IPMAnchorRW anchor, int i) { addAnchor((Object)anchor, i); }
	/**
	 * Inserting at index i shifts later anchors up; i may equal the count to append.
	 */
	private void addAnchor(Object anchor, int i) {
		assert anchor != null : "anchor is null"; //$NON-NLS-1$
		assert anchor instanceof PMAnchor : "anchor is not instance of PMAnchor"; //$NON-NLS-1$
		assert i >= 0 && i <= getAnchorCount() : "i is out of bounds"; //$NON-NLS-1$
		PMAnchor pMAnchor = (PMAnchor)anchor;
		anchors.add(i, pMAnchor);
		// The persistent line gets the same anchor at the same index so the two lists stay
		// aligned.
		getPersistentLine().addAnchor(pMAnchor.getPersistentAnchor(), i);
	}
	public void removeAnchor(int i) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getAnchorCount() : "i >= getAnchorCount()"; //$NON-NLS-1$		
		anchors.remove(i);
		// Only unlinks the anchor from this line; the anchor object itself is not deleted here.
		getPersistentLine().removeAnchor(i);
	}

	/* ro one to one optional relation */
	public PMAnchoringLine getAnchoring() { return anchoring; }
	public IPMAnchoringLineRO getAnchoringRO() { return getAnchoring(); }
	public IPMAnchoringLineRW getAnchoringRW() { return getAnchoring(); }
	public void setAnchoring(PMAnchoringLine anchoring) { setAnchoring((Object)anchoring); }
	public void setAnchoring(IPMAnchoringLineRW anchoring) { setAnchoring((Object)anchoring); }
	/**
	 * Sets the in-memory anchoring and the persistent one together; null clears both.
	 */
	private void setAnchoring(Object anchoring) {
		assert anchoring == null || anchoring instanceof PMAnchoringLine : "anchoring is not instance of PMAnchoringLine"; //$NON-NLS-1$
		PMAnchoringLine pMAnchoring = (PMAnchoringLine)anchoring;
		this.anchoring = pMAnchoring;
		EOAnchoringLine eoanchoring;
		if (pMAnchoring == null) {
			eoanchoring = null;
		} else {
			eoanchoring = pMAnchoring.getPersistentAnchoringLine();
		}
		getPersistentLine().setAnchoring(eoanchoring);
	}

	/* ro one to many required relation (One line can be bordered by many anchorings) 
	 * -> Structure of point to line anchorings */
	public int getPointToLineAnchoringCount() { return pointToLineAnchorings.size(); }
	public int getLineToLineAnchoringCount() { return lineToLineAnchorings.size(); }

	public int getAnchoringIndex(PMAnchoringPointToLine anchoring) { return getPointToLineAnchoringIndex((Object)anchoring); }
	public int getPointToLineAnchoringIndex(IPMAnchoringPointToLineRO anchoring) { return getPointToLineAnchoringIndex((Object)anchoring); }
	public int getPointToLineAnchoringIndex(IPMAnchoringPointToLineRW anchoring) { return getPointToLineAnchoringIndex((Object)anchoring); }
	private int getPointToLineAnchoringIndex(Object anchoring) {
		assert anchoring instanceof PMAnchoringPointToLine : "anchoring is not instance of PMAnchoringPointToLine"; //$NON-NLS-1$
		assert anchoring != null : "anchoring is null"; //$NON-NLS-1$
		return pointToLineAnchorings.indexOf(anchoring);
	}
	public PMAnchoringPointToLine getPointToLineAnchoring(int index) { 
		assert index >= 0 : "index < 0"; //$NON-NLS-1$
		assert index < getPointToLineAnchoringCount() : "index >= getPointToLineAnchoringCount()"; //$NON-NLS-1$
		return (PMAnchoringPointToLine)pointToLineAnchorings.get(index); 
	}

	public IPMAnchoringPointToLineRO getPointToLineAnchoringRO(int index) { return getPointToLineAnchoring(index); }
	public IPMAnchoringPointToLineRW getPointToLineAnchoringRW(int index) { return getPointToLineAnchoring(index); }
	public void addPointToLineAnchoring(PMAnchoringPointToLine anchoring, int i) { addPointToLineAnchoring((Object)anchoring, i); }
	public void addPointToLineAnchoring(IPMAnchoringPointToLineRW anchoring, int i) { addPointToLineAnchoring((Object)anchoring, i); }
	/**
	 * Inserts at i, where i equal to the count appends.
	 */
	private void addPointToLineAnchoring(Object anchoring, int i) {
		assert anchoring != null : "anchoring is null"; //$NON-NLS-1$
		assert anchoring instanceof PMAnchoringPointToLine : "anchoring is not instance of PMAnchoringPointToLine"; //$NON-NLS-1$
		assert Ass.ert(i >= 0 && i <= getPointToLineAnchoringCount()) : "i is out of bounds"; //$NON-NLS-1$
		pointToLineAnchorings.add(i, anchoring);
	}
	public void removePointToLineAnchoring(int i) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getPointToLineAnchoringCount() : "i >= getPointToLineAnchoringCount()"; //$NON-NLS-1$
		pointToLineAnchorings.remove(i);
	}

	/* ro one to many required relation (One line can be bordered by many anchorings) 
	 * -> Structure of line to line anchorings */
	public int getLineToLineAnchoringIndex(IPMAnchoringLineToLineRO anchoring) { return getLineToLineAnchoringIndex((Object)anchoring); }
	public int getLineToLineAnchoringIndex(IPMAnchoringLineToLineRW anchoring) { return getLineToLineAnchoringIndex((Object)anchoring); }
	private int getLineToLineAnchoringIndex(Object anchoring) {
		assert anchoring instanceof PMAnchoringLineToLine : "anchoring is not instance of PMAnchoringLineToLine"; //$NON-NLS-1$
		assert anchoring != null : "anchoring is null"; //$NON-NLS-1$
		return lineToLineAnchorings.indexOf(anchoring);
	}
	public PMAnchoringLineToLine getLineToLineAnchoring(int index) { 
		assert index >= 0 : "index < 0"; //$NON-NLS-1$
		assert index < getLineToLineAnchoringCount() : "index >= getLineToLineAnchoringCount()"; //$NON-NLS-1$
		return (PMAnchoringLineToLine)lineToLineAnchorings.get(index); 
	}
	public IPMAnchoringLineToLineRO getLineToLineAnchoringRO(int index) { return getLineToLineAnchoring(index); }
	public IPMAnchoringLineToLineRW getLineToLineAnchoringRW(int index) { return getLineToLineAnchoring(index); }
	public void addLineToLineAnchoring(PMAnchoringLineToLine anchoring, int i) { addLineToLineAnchoring((Object)anchoring, i); }
	public void addLineToLineAnchoring(IPMAnchoringLineToLineRW anchoring, int i) { addLineToLineAnchoring((Object)anchoring, i); }
	private void addLineToLineAnchoring(Object anchoring, int i) {
		assert anchoring != null : "anchoring is null"; //$NON-NLS-1$
		assert anchoring instanceof PMAnchoringLineToLine : "anchoring is not instance of PMAnchoringLineToLine"; //$NON-NLS-1$
		assert i >= 0 && i <= getLineToLineAnchoringCount() : "i is out of bounds"; //$NON-NLS-1$
		lineToLineAnchorings.add(i, anchoring);
	}
	public void removeLineToLineAnchoring(int i) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getLineToLineAnchoringCount() : "i >= getLineToLineAnchoringCount()"; //$NON-NLS-1$
		lineToLineAnchorings.remove(i);
	}	

	/* virtual one to may relation (One planElement can be bordered by one to many planObjects 
	 * -> See {@link getPlanObject()} for definition of planObject and planElement */
	public PMPlanObject getPlanObject() { return getPointList().getPlanObject(); }
	public IPMPlanObjectRO getPlanObjectRO() { return getPlanObject(); }
	public IPMPlanObjectRW getPlanObjectRW() { return getPlanObject(); }

	/* virtual one to one relation */
	public PMPlanElement getPlanElement() { return getPointList().getPlanElement(); }
	public IPMPlanElementRO getPlanElementRO() { return getPlanElement(); }
	public IPMPlanElementRW getPlanElementRW() { return getPlanElement(); }
	
	/* access to model functions for deletion, etc */
	protected void removeLinks() {
		// Unlinks anchors without deleting them; callers that want them gone call
		// deleteAllChildren first.
		while(getAnchorCount() > 0) {
			this.removeAnchor(0);
		}
		// Clears the endpoint and parent links; delete reads the point list before calling this
		// because it is null afterwards.
		setPoint1st(null);
		setPoint2nd(null);
		setPointList(null);
	}
	protected PMLine(PlanModelMgr planModelMgr, PMPointList pointList) {
		super(planModelMgr);
		persistent = new EOLine();
		// New line already attached to a point list; devide uses this and then sets the endpoints
		// itself.
		setPointList(pointList);
	}
	protected void deleteAllChildren() {
		deleteAllAnchors();
	}
	private void deleteAllAnchors() {
		// Always deletes index 0, so the loop ends only if an anchor's delete takes it out of this
		// line's list.
		while(getAnchorCount() > 0) {
			getAnchor(0).delete();
		}
	}
	protected void delete() {
		/* assertions */
		assert pointList != null : "pointList of this line object is null"; //$NON-NLS-1$
		assert point1st != null : "point1st is null"; //$NON-NLS-1$
		assert point2nd != null : "point2nd is null"; //$NON-NLS-1$
		// Only a line at an end of a chain, or an isolated one, may be deleted: at least one
		// endpoint must have no other line.
		assert point1st.getLine1st() == null || point2nd.getLine2nd() == null : "line has predecessor and sucessor"; //$NON-NLS-1$
		/* modifications */
		getPoint1st().setLine2nd(null);
		getPoint2nd().setLine1st(null);
		// An endpoint with no other line would be left dangling, so it is removed with its
		// children from the point list.
		if (getPoint1st().getLine1st() == null) {
			getPoint1st().deleteAllChildren();
			getPoint1st().removeLinks();
			getPointList().removePoint(getPointList().getPointIndex(getPoint1st()));
		}	
		if (getPoint2nd().getLine2nd() == null) {
			getPoint2nd().deleteAllChildren();
			getPoint2nd().removeLinks();
			getPointList().removePoint(getPointList().getPointIndex(getPoint2nd()));
		}
		deleteAllChildren();
		// Kept because removeLinks sets pointList to null before the line can be taken out of the
		// list.
		PMPointList list = getPointList();
		removeLinks();
		list.removeLine(list.getLineIndex(this));
	}	
	/**
	 * Swaps this line with its successor while keeping the two ends fixed, by moving the shared
	 * corner point. Example with this line horizontal: p1=(0,0), p2=(5,0), p3=(5,3) gives new
	 * p2=(0,3), so the vertical line now runs (0,0)-(0,3) and the horizontal one (0,3)-(5,3).
	 */
	protected void swapWithNext() {
		/* assert */
		/* is connected */
		assert pointList != null : "pointList of this line object is null"; //$NON-NLS-1$
		assert point1st != null : "point1st is null"; //$NON-NLS-1$
		assert point2nd != null : "point2nd is null"; //$NON-NLS-1$
		assert point2nd.getLine2nd() != null : "line has no sucessor"; //$NON-NLS-1$
		/* force */
		PMLine line1st = this;
		PMLine line2nd = getPoint2nd().getLine2nd();
		PMPoint p1 = line1st.getPoint1st();
		PMPoint p2 = line1st.getPoint2nd();
		PMPoint p3 = line2nd.getPoint2nd();
		// The successor must start at this line's end point, or the rewiring below would tear the
		// chain apart.
		assert	p2 == line2nd.getPoint1st() : "line is not joined with it's sucessor"; //$NON-NLS-1$
		assert (line1st.getForce() == PMLine.FORCE_H && line2nd.getForce() == PMLine.FORCE_V) ||
			   (line1st.getForce() == PMLine.FORCE_V && line2nd.getForce() == PMLine.FORCE_H)
			   : "wrong line force of one or both lines -> cannot swap";
		
		/* modifications */
		if (line1st.getForce() == PMLine.FORCE_H) {
			p2.setPosition(new Point(p1.getPosition().x, p3.getPosition().y));
		} else {
			p2.setPosition(new Point(p3.getPosition().x, p1.getPosition().y));
		}
		// The successor now runs p1 to p2 and this line p2 to p3; the points' line links change
		// along with it.
		p1.setLine2nd(line2nd);
		p2.setLine1st(line2nd);
		p2.setLine2nd(line1st);
		p3.setLine1st(line1st);
		line2nd.setPoint1st(p1);
		line2nd.setPoint2nd(p2);
		line1st.setPoint1st(p2);
		line1st.setPoint2nd(p3);
	}
	/**
	 * Merges the successor into this line, removing the shared middle point and the successor
	 * line.
	 */
	protected void joinWithNext() {
		/* assert */
		/* is connected */
		assert pointList != null : "pointList of this line object is null"; //$NON-NLS-1$
		assert point1st != null : "point1st is null"; //$NON-NLS-1$
		assert point2nd != null : "point2nd is null"; //$NON-NLS-1$
		assert point2nd.getLine2nd() != null : "line has no sucessor"; //$NON-NLS-1$
		/* modifications */
		PMLine lineToDelete = getPoint2nd().getLine2nd();
		PMPoint pointToDelete = lineToDelete.getPoint1st();
		// If the two forces differ, the merged line can no longer be kept horizontal or vertical,
		// so it loses its force.
		if (getForce() != lineToDelete.getForce()) {
			setForce(PMLine.FORCE_NONE);
		}
		double devidingPosition;
		// devidingPosition is the share of the merged length taken by this line, e.g. lengths 3
		// and 1 give 0.75; a near-zero total falls back to 0.5 to avoid dividing by zero.
		double length = getLength() + lineToDelete.getLength();
		if (length > 1e-10) {
			devidingPosition = getLength() / length;
		} else {
			devidingPosition = 0.5;
		}
		// This line's anchors are squeezed into [0, devidingPosition]: with 0.75, an anchor at 0.4
		// moves to 0.3.
		for (int i=0; i<getAnchorCount(); i++) {
			PMAnchor anchor = getAnchor(i);
			double anchorPosition = anchor.getRelativePosition();
			anchor.setRelativePosition(anchorPosition * devidingPosition);
		}
		/* move anchors from lineToDelete */
		while (lineToDelete.getAnchorCount() > 0) {
			PMAnchor anchor = lineToDelete.getAnchor(0);
			double anchorPosition = anchor.getRelativePosition();
			anchor.setRelativePosition(devidingPosition + anchorPosition * (1.0 - devidingPosition));
			anchor.setLine(this);
			this.addAnchor(anchor, this.getAnchorCount());
			lineToDelete.removeAnchor(0);
		}
		/* change pointers from line and point */
		this.setPoint2nd(lineToDelete.getPoint2nd());
		this.getPoint2nd().setLine1st(this);
		/* delete line and point, which are not used anymore */
		lineToDelete.deleteAllChildren();
		lineToDelete.removeLinks();
		pointToDelete.deleteAllChildren();
		pointToDelete.removeLinks();
		getPointList().removeLine(getPointList().getLineIndex(lineToDelete));
		getPointList().removePoint(getPointList().getPointIndex(pointToDelete));
	}
	/**
	 * Euclidean distance between the current endpoint positions; zero when they coincide.
	 */
	private double getLength() {
		assert point1st != null : "point1st is null"; //$NON-NLS-1$
		assert point2nd != null : "point2nd is null"; //$NON-NLS-1$
		GeoVector d = new GeoVector(getPoint1st().getPosition(), getPoint2nd().getPosition());
		return d.abs();
	}
	
	/* creates a new point/line pair in persistent model
	 * position = relative position (0..1) of the new point on this line/current line::
	 * returns created 2nd line
	 * */
	protected PMLine devide(double position, PMPoint newPoint) {
		// Splits this line at a relative position in [0, 1] (with a 1e-10 tolerance) at newPoint:
		// this line keeps the first part and a new line from newPoint to the old end point is
		// returned.
		assert newPoint != null : "newPoint is null"; //$NON-NLS-1$
		assert position > -1e-10 : "position < 0"; //$NON-NLS-1$
		assert position < 1.0000000001 : "position > 1"; //$NON-NLS-1$
		/* assert */
		/* is connected */
		assert pointList != null : "pointList of this line object is null"; //$NON-NLS-1$
		assert point1st != null : "point1st is null"; //$NON-NLS-1$
		assert point2nd != null : "point2nd is null"; //$NON-NLS-1$		
		
		// Places newPoint on the straight segment, not on any polygon line.
		newPoint.setPosition(getAbsolutePosition(position));
		PMLine newLine = new PMLine(getPlanModelMgr (), getPointList());
		

		/* change point and line pointers */
		newLine.setPoint1st(newPoint);
		newLine.setPoint2nd(this.getPoint2nd());
		newLine.setForce(this.getForce());
		this.setPoint2nd(newPoint);
		
		// newPoint joins this line to the new one, and the old end point now has the new line as
		// its incoming line.
		newLine.getPoint1st().setLine1st(this);
		newLine.getPoint1st().setLine2nd(newLine);
		newLine.getPoint2nd().setLine1st(newLine);
		
		// The index advances only when an anchor stays, because removeAnchor shifts the next
		// anchor into slot i.
		for (int i=0; i<getAnchorCount();) {
			PMAnchor anchor = getAnchor(i);
			double anchorPosition = anchor.getRelativePosition();
			// Example split at 0.25: an anchor at 0.1 stays and becomes 0.4; one at 0.5 moves to
			// the new line as (0.5-0.25)/0.75 ≈ 0.333. An anchor exactly at the split stays at
			// 1.0.
			if (anchorPosition <= position) {
				/* anchor position stays here */
				if (position > 1e-10) {
					anchor.setRelativePosition(anchorPosition / position); 
				} else {
					anchor.setRelativePosition(0.0);
				}			
				i++;
			} else {
				/* anchor position goes to newLine */
				if (position < 0.9999999999) {
					anchor.setRelativePosition((anchorPosition - position) / (1.0 - position)); 
				} else {
					anchor.setRelativePosition(1.0);
				}				
				anchor.setLine(newLine);
				newLine.addAnchor(anchor, newLine.getAnchorCount());
				removeAnchor(i);
			}
		}

		// Registers the new line and point with the point list, passing this line's first point
		// along with them.
		getPointList().add(getPoint1st(), newLine, newPoint);
		return newLine;
	}
	/**
	 * Linear interpolation from the first to the second point: p1=(2,2), p2=(6,4) at 0.5 gives
	 * (4,3).
	 */
	private Point getAbsolutePosition(double position) {
		assert position > -1e-10 : "position < 0"; //$NON-NLS-1$
		assert position < 1.0000000001 : "position > 1"; //$NON-NLS-1$
		Point p1 = getPoint1st().getPosition();
		Point p2 = getPoint2nd().getPosition();
		
		GeoVector start = new GeoVector(p1);
		
		GeoVector d = new GeoVector(p1, p2);
		d = d.scale(position);
		return new Point(GeoVector.add(start, d));
	}
	/* creates a new anchor at specified relativePosition and appends it to the anchor list of line 
	 */
	public PMAnchor createAnchor(double position) {
		// The anchor is created already pointing at this line, then appended as the last anchor
		// and to the persistent line as well.
		PMAnchor anchor = new PMAnchor(getPlanModelMgr(), this);
		anchor.setRelativePosition(position);
		addAnchor(anchor, getAnchorCount());
		return anchor;
	}

	
	/* IAnchoringSource */
	public IPMSemanticalUnit getSemanticalUnit() {
		return getPlanElement();
	}
	public IPMFigureRO getAnchoringFigure() {
		return getPointList().getRelatedFigure();
	}
	public IAnchoringSource getRootSource() {
		return getPlanElement().getRootSource(this);
	}
	public Collection getChildSources() {
		return getPlanElement().getChildSources(this);
	}
	/**
	 * Only a figure acts as the related destination contributor; for any other plan object this
	 * returns null.
	 */
	public IAnchoringDestinationContributor getSourceRelatedDestinationContributor() {
		IAnchoringDestinationContributor relatedDestinations = null;
		PMPlanObject planObject = getPlanObject();
		if (planObject instanceof PMFigure) {
			PMFigure figure = (PMFigure)planObject;
			relatedDestinations = figure;
		}
		return relatedDestinations;
	}
	/**
	 * The outgoing anchoring, which may be null.
	 */
	public IAnchoring getIAnchoring() {
		return anchoring;
	}
	public Line getAnchoringSourcePosition() {
		return getPosition();
	}
	public PolygonLine getAnchoringSourcePositionOnPolygon() {
		return getPolygonLine();
	}
	public Double getAnchoringSourceWidth() {
		return getWidth();
	}
	public Rectangle getAnchoringSourceOuterBounds() {
		return getOuterBounds();
	}
	/**
	 * A line has no end points of its own as a source; getSourceLine returns the line itself.
	 */
	public IAnchoringSourcePoint getSourceEndPoint() {
		return null;
	}
	public IAnchoringSourcePoint getSourceNoneEndPoint() {
		return null;
	}
	public IAnchoringSourceLine getSourceLine() {
		return this;
	}
	public Collection getChildSourceContributors() {
		return null;
	}
	public Rectangle getSourceContributorOuterBounds() {
		return getOuterBounds();
	}
	
	/* IAnchoringDestination */
	public IAnchoringDestination getRootDestination() {
		return getPlanElement().getRootDestination(this);
	}
	public IAnchoringSourceContributor getDestinationRelatedSourceContributor() {
		IAnchoringSourceContributor relatedDestinations = null;
		PMPlanObject planObject = getPlanObject();
		if (planObject instanceof PMFigure) {
			PMFigure figure = (PMFigure)planObject;
			relatedDestinations = figure;
		}
		return relatedDestinations;
	}
	/**
	 * Builds a new list with all line-to-line anchorings first, then all point-to-line anchorings.
	 */
	public Collection getIAnchorings() {
		List anchorings = new ArrayList(lineToLineAnchorings.size() + pointToLineAnchorings.size());
		anchorings.addAll(lineToLineAnchorings);
		anchorings.addAll(pointToLineAnchorings);
		return anchorings;
	}
	public Line getAnchoringDestinationPosition() {
		return getPosition();
	}
	public PolygonLine getAnchoringDestinationPositionOnPolygon() {
		return getPolygonLine();
	}
	public Double getAnchoringDestinationWidth() {
		return getWidth();
	}
	public Rectangle getAnchoringDestinationOuterBounds() {
		return getOuterBounds();
	}
	public IAnchoringDestinationFigure getDestinationFigure() {
		return null;
	}
	public IAnchoringDestinationPoint getDestinationPoint() {
		return null;
	}
	public IAnchoringDestinationLine getDestinationLine() {
		return this;
	}
	public Collection getChildDestinationContributors() {
		// Returns the anchor list field itself, so it reflects later anchor changes.
		return anchors;
	}
	public Rectangle getDestinationContributorOuterBounds() {
		return getOuterBounds();
	}
	
	private Line getPosition() {
		updatePositionCache();
		return positionCache;		
	}
	private Double getWidth() {
		updateWidthCache();
		return widthCache;		
	}
	private Rectangle getOuterBounds() {
		updateOuterBoundsCache();
		return boundsCache;		
	}


	/**
	 * The force lives only in the persistent line, so it is saved without extra syncing.
	 */
	public int getForce() {
		return persistent.getForce();
	}
	public void setForce(int force) {
		assert force == PMLine.FORCE_NONE || force == PMLine.FORCE_H || force == PMLine.FORCE_V : "force is out of range"; //$NON-NLS-1$
		persistent.setForce(force);
	}
	/**
	 * Uses the polygon line when the plan object supplies one; otherwise scales the relative
	 * position by the straight segment's length, e.g. 0.3 on a 10-long segment is the point 3
	 * units from the first point.
	 */
	public Point getPoint(double relativePosition) {
		PolygonLine polygonLine = getPolygonLine();
		final Point position;
		if (polygonLine != null) {
			position = polygonLine.getPoint(relativePosition);
		} else {
			final Line line = getPosition();
			position = line.getPoint(relativePosition*line.arcLength());	
		}
		return position;
	}
	private PolygonLine getPolygonLine() {
		updatePolygonLineCache();
		return polygonLineCache;
	}

	/**
	 * Must be called whenever the points or the owning plan object change, because the getters
	 * otherwise keep returning the old geometry.
	 */
	protected void flushGeometryCaches() {
		polygonLineCacheIsValid = false;
		widthCacheIsValid = false;
		positionCacheIsValid = false;
		boundsCacheIsValid = false;
	}

	private void updatePolygonLineCache() {
		if (!polygonLineCacheIsValid) {
			// The plan object may return null, which is cached as the line having no polygon line.
			polygonLineCache = this.getPlanObject().getPolygonLine(this);
			polygonLineCacheIsValid = true;
		}
	}

	private void updateWidthCache() {
		if (!widthCacheIsValid) {
			// Stays null when the line has no plan object.
			widthCache = null;
			PMPlanObject planObject = this.getPlanObject();
			
			if (planObject != null) {
				widthCache = planObject.getWidth();
			}
			widthCacheIsValid = true;
		}
	}
		
	private void updatePositionCache() {
		if (!positionCacheIsValid) {
			// Reads both endpoint positions at fill time; later moves of the points show up only
			// after a flush.
			final Point p1st = this.getPoint1st().getPosition();
			final Point p2nd = this.getPoint2nd().getPosition();
			positionCache = new Line(p1st, p2nd);
			positionCacheIsValid = true;
		}
	}
		
			
	/**
	 * Uses the polygon bounds when the line has a polygon line, otherwise the bounds of the straight
	 * segment.
	 */
	private void updateOuterBoundsCache() {
		if (!boundsCacheIsValid) {
			PolygonLine polygonLine = this.getPolygonLine();
			if (polygonLine != null) {
				boundsCache = polygonLine.getOuterBounds();
			} else {
				boundsCache = this.getPosition().getBounds();
			}
			boundsCacheIsValid = true;
		}
	}
	
}
