/*
 * Models a point placed along a plan line, stored as a relative position on the line plus an
 * offset vector, to which points can be anchored. Its attributes live in a persistent EOAnchor.
 * The owning PMLine and a list of PMAnchoringPointToAnchor objects are held in memory and are
 * linked during loading through linkToParent and the cross-link method. As an anchoring
 * destination it acts as a point whose position is computed from the line's geometry and whose
 * bounds are a zero-size rectangle there. Plan object, plan element and figure are all reached
 * through the owning line, so those calls need the anchor to be attached.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.PolygonCorner;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchorRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToAnchorRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.persistent.EOAnchor;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PMAnchor extends PMPlanModelObject implements IPMAnchorRO, IPMAnchorRW {

	/**
	 * Registered for EOAnchor in setupClass so the factory dispatcher can turn a loaded EOAnchor
	 * into a PMAnchor. Children come from the base factory unchanged.
	 */
	static class AnchorFactory extends PlanModelObjectFactory {
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) {
			return new PMAnchor(planModelMgr, (EOAnchor) eo);
		}

		@Override
		public List<? extends EOEncodableObject> getChildren(final EncodableObjectBase eo){
			return super.getChildren(eo);
		}
	}
		
	protected static void setupClass(){
		PlanModelObjectFactoryDispatcher.registerFactory(EOAnchor.class, new AnchorFactory());		
	}
	
	private PMLine line = null;
	/**
	 * Anchorings that attach points to this anchor, in insertion order. Every index taken or
	 * returned by the index-based methods refers to this list, and getIAnchorings exposes the list
	 * itself.
	 */
	private final ArrayList<PMAnchoringPointToAnchor> anchorings = new ArrayList<PMAnchoringPointToAnchor>();

	private final EOAnchor persistent; 
	protected EOAnchor getPersistentAnchor() {
		return persistent;
	}
	
	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentAnchor();
	}
	
	
	/**
	 * Wraps an existing persistent object, as when loading. The line and anchorings stay unset
	 * until linking runs.
	 */
	protected PMAnchor(PlanModelMgr planModelMgr, EOAnchor eo){
		super(planModelMgr);
		this.persistent = eo;
	}
	
	/*
	 * Constructors
	 */
	protected PMAnchor(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.persistent = new EOAnchor();
	}

	/*
	 * Implement abstract methods of parent classes
	 */
	
	/*
	 * implementation of abstract methods of PMPlanModelObject	
	 */
	
	@Override
	protected void linkToParent(PMPlanModelObject parent) {
		// The loading parent must be a line; any other type throws ClassCastException here.
		this.line = (PMLine)parent;
	}
	
	@Override
	protected void linkToChild(PMPlanModelObject child) {
		// no children, nothing to link to.
	}
	
	@Override
	protected void linkCrossLinks(PMPlanModelObject root, LoadPlanModelObjectList objectList) {
		// no crosslinks, nothing to link.
	}
	
	@Override
	protected List<PMPlanModelObject> getChildren() {
		// A new empty list on every call; anchorings are cross-links, not children.
		List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(0);
		
		return children; 	
	}
	
	/*
	 * For all links to this object that can only be made after the referenced
	 * object has been instantiated. If references to an object are made only from
	 * parent or child of this object, this method need not be overwritten
	 */
	
	protected void linkCrossLinkToPointToAnchorAnchoring(PMAnchoringPointToAnchor anchoring) {
		// Appends without checking for duplicates, so linking the same anchoring twice lists it
		// twice.
		assert anchoring != null : "anchoring is null";
		this.anchorings.add(anchoring);		
	}
	
	/**
	 * Same append as the cross-link method, but without the null check.
	 */
	protected void linkToAnchoring(PMAnchoringPointToAnchor anchoring) {
		this.anchorings.add(anchoring);
	}
	
	@Override
	protected void setUID(String newUID) {
		// super runs first so the new UID is in place before each anchoring is handed this anchor
		// again through setAnchor.
		super.setUID(newUID);
		
		Iterator<PMAnchoringPointToAnchor> anchoringIterator = this.anchorings.iterator();		
		while (anchoringIterator.hasNext()) {
			PMAnchoringPointToAnchor next = anchoringIterator.next();
			next.setAnchor(this);
		}
	}
	
	/*
	 * special methods for this class
	 */
	
	public PMLine getLine() {
		return this.line;
	}
	
	public IPMLineRO getLineRO() {
		return this.getLine();
	}
	
	public IPMLineRW getLineRW() {
		return this.getLine();
	}
	
	public void setLine(PMLine line) {
		setLine((Object) line);
	}
	
	public void setLine(IPMLineRW line) {
		setLine((Object) line);
	}
	
	private void setLine(Object line)  {
		// Both public overloads end here. With assertions off, a non-PMLine argument fails at the
		// cast with ClassCastException, and null detaches the anchor.
		assert line == null  || line instanceof PMLine : "line is not instance of PMLine";
		this.line = (PMLine) line;
	}
	
	public int getAnchoringCount() {
		return this.anchorings.size();
	}
	
	public int getAnchoringIndex(PMAnchoringPointToAnchor anchoring) {
		return getAnchoringIndex((Object)anchoring);
	}
	
	public int getAnchoringIndex(IPMAnchoringPointToAnchorRO anchoring) {
		return getAnchoringIndex((Object)anchoring);
	}
	
	public int getAnchoringIndex(IPMAnchoringPointToAnchorRW anchoring) {
		return getAnchoringIndex((Object)anchoring);
	}
	
	private int getAnchoringIndex(Object anchoring) {
		assert anchoring != null : "anchoring is null";
		assert anchoring instanceof PMAnchoringPointToAnchor : "anchoring is not instance of PMAnchoringAnchor";
		// Matches by equals and returns -1 when the anchoring is not in the list.
		return this.anchorings.indexOf(anchoring);
	}

	public PMAnchoringPointToAnchor getAnchoring(int index) {
		assert index >= 0 : "index < 0";
		assert index < getAnchoringCount() : "index >= getAnchoringCount()";
		
		return this.anchorings.get(index);
	}
	
	public IPMAnchoringPointToAnchorRO getAnchoringRO(int index) {
		return getAnchoring(index);
	}
	
	public IPMAnchoringPointToAnchorRW getAnchoringRW(int index) {
		return getAnchoring(index);
	}

	public void addAnchoring(PMAnchoringPointToAnchor anchoring, int i) {
		addAnchoring((Object) anchoring, i);
	}
	
	public void addAnchoring(IPMAnchoringPointToAnchorRW anchoring, int i) {
		addAnchoring((Object) anchoring, i);
	}
	
	private void addAnchoring(Object anchoring, int i) {
		assert anchoring != null : "anchoring is null";
		assert anchoring instanceof PMAnchoringPointToAnchor : "anchoring is not instance of PMAnchoringAnchor";
		// An index equal to the count appends. For example, with 3 anchorings i=3 adds at the end,
		// while i=4 is rejected by the assertion, or by ArrayList with IndexOutOfBoundsException
		// when assertions are off.
		assert i >= 0  && i <= getAnchoringCount() : "i is out of bounds";
		
		this.anchorings.add(i, (PMAnchoringPointToAnchor)anchoring);
	}
	
	protected void removeAnchoring(PMAnchoringPointToAnchor anchoring) {
		assert this.anchorings.indexOf(anchoring) >= 0 : "anchoring is not related to this anchor";
		// Removes only the first equal entry, so an anchoring listed twice keeps its second entry.
		this.anchorings.remove(anchoring);	
	}
	
	public void removeAnchoring(int i) {
		assert i >= 0 : "i<0";
		assert i < getAnchoringCount() : "i >= getAnchoringCount()";
		
		this.anchorings.remove(i);	
	}
	
	
	
	/*
	 * Plan object and plan element of the owning line
	 */
		
	private PMPlanObject getPlanObject(){
		// Needs an attached line: after delete or removeLinks the line is null and this throws
		// NullPointerException. The same holds for getPlanElement and every method built on these
		// two.
		return getLine().getPlanObject();
	}
	
	public IPMPlanObjectRO getPlanObjectRO() {
		return this.getPlanObject();
	}
	
	public IPMPlanObjectRW getPlanObjectRW() {
		return this.getPlanObject();
	}	
	
	private PMPlanElement getPlanElement() {
		return getLine().getPlanElement();
	}
	
	public IPMPlanElementRO getPlanElementRO() {
		return this.getPlanElement();
	}
	
	public IPMPlanElementRW getPlanElementRW() {
		return this.getPlanElement();
	}
		
	
	/*
	 * removeLinks must be implemented for all pm-objects. it must remove
	 * all cross-links to other objects from this object, but not from
	 * this object to other objects.
	 * 
	 * this method will be called after the remove-method of the parent 
	 * was called.
	 */
	
	protected void removeLinks() {
		// remove all anchorings of this anchor
		while (getAnchoringCount() > 0) {
			// Always removing index 0 empties the list no matter how it shifts. The anchorings are
			// only unlinked here, not deleted.
			removeAnchoring(0);
		}
		setLine(null);
	}
	
	
	protected PMAnchor(PlanModelMgr planModelMgr, PMLine line) {
		super(planModelMgr);
		this.persistent = new EOAnchor();
		setLine(line);
	}

	protected void deleteAllChildren() {
		deleteAllAnchorings();
	}

	private void deleteAllAnchorings() {
		// The loop always reads index 0, so it ends only if each delete takes that anchoring out
		// of this list. Because the entry is held as a PMAnchoringPoint, the list entries must be
		// of that type.
		while (getAnchoringCount() > 0) {
			PMAnchoringPoint anchoring = getAnchoring(0);
			anchoring.delete();
		}
	}


	/*
	 * Generic methods
	 */

	public void delete(){
		// Order matters: anchorings are deleted while the anchor is still on its line, and the
		// line index is looked up before setLine(null) clears the reference.
		deleteAllAnchorings();
		getLine().removeAnchor(getLine().getAnchorIndex(this));
		setLine(null);
	}

	public PMAnchoringPointToAnchor createAnchoring(PMPoint point) {
		PMAnchoringPointToAnchor anchoring = new PMAnchoringPointToAnchor(getPlanModelMgr(), point, this);
		// Passing the count as the index appends at the end. The point is then given the anchoring
		// so that each side refers to the other.
		addAnchoring(anchoring, getAnchoringCount());
		point.setAnchoring(anchoring);
		return anchoring;
	}
	
	public IPMSemanticalUnit getSemanticalUnit() {
		return getPlanElement();
	}
	
	public IPMFigureRO getAnchoringFigure() {
		return getLine().getAnchoringFigure();
	}
	
	public IAnchoringDestination getRootDestination() {
		return getPlanElement().getRootDestination(this);
	}
	
	public IAnchoringSourceContributor getDestinationRelatedSourceContributor() {
		IAnchoringSourceContributor relatedDestinations = null;
		
		PMPlanObject planObject = this.getPlanObject();
		// Only a figure plan object contributes; for any other plan object this returns null.
		if(planObject instanceof PMFigure) {
			PMFigure figure = (PMFigure)planObject;
			relatedDestinations = figure;	
		}
		
		return relatedDestinations;
	}
		
	public Collection<? extends IAnchoring> getIAnchorings() {
		// Returns the live list, so callers see later additions and removals.
		return this.anchorings;
	}
	
	public Point getAnchoringDestinationPosition() {		
		return getAbsolutePosition();
	}

	/**
	 * The anchor is a plain point destination, so it has no polygon corner, width, figure, line or
	 * child contributors. Those methods return null, while getDestinationPoint returns this.
	 */
	public PolygonCorner getAnchoringDestinationPositionOnPolygon() {
		return null;
	}
	
	public Double getAnchoringDestinationWidth() {
		return null;
	}
	
	public Rectangle getAnchoringDestinationOuterBounds() {
		return getOuterBounds();
	}
	
	public IAnchoringDestinationFigure getDestinationFigure() {
		return null;
	}
	
	public IAnchoringDestinationPoint getDestinationPoint() {
		return this;
	}
	
	public IAnchoringDestinationLine getDestinationLine() {
		return null;
	}
	
	public Collection<? extends IAnchoringDestinationContributor> getChildDestinationContributors() {
		return null;
	}
	
	public Rectangle getDestinationContributorOuterBounds() {
		return getOuterBounds();
	}

	private Rectangle getOuterBounds() {
		final Point anchorPosition = getAnchoringDestinationPosition();
		// A zero-size rectangle at the absolute position, so the bounds are that single point.
		return new Rectangle(anchorPosition, new Dimension(0.0, 0.0));
	}
	
	protected String getUid(){
		return getPersistentAnchor().getUid();
	}
	
	/*
	 * begin of attributes
	 */
	public double getRelativePosition() {
		return persistent.getPosition();
	}
	
	public void setRelativePosition(double position) {
		// The position is a fraction of the line from 0 to 1. The 1e-10 tolerance lets rounding
		// results such as -1e-12 or 1.0000000000001 through.
		assert position > -1e-10 : "position < 0";
		assert position < 1.0+1e-10 : "position > 1";
		persistent.setPosition(position);
	}

	public GeoVector getOffset() {
		return persistent.getOffset();
	}
	
	public void setOffset(GeoVector offset) {
		persistent.setOffset(offset);
	}
	
	/*
	 * end of attributes
	 */
	
	public Point getAbsolutePosition() {
		final Point startPoint = getLine().getPoint(getRelativePosition());
		final Point directionStartPoint = getLine().getPoint1stRO().getPosition();
		final Point directionEndPoint = getLine().getPoint2ndRO().getPosition();
		
		// If the line's two endpoints are within 1e-10 of each other the line has no usable
		// direction, so the offset is ignored and the point on the line is returned unchanged.
		if (GeoVector.getDistance(directionStartPoint, directionEndPoint) <= 1e-10) {
			return Point.getAsPoint(startPoint);
		}
		else {
			// The stored offset is rotated by the angle from the first to the second endpoint
			// before it is applied, so it keeps its place relative to the line when the line is
			// turned.
			GeoVector offset = getOffset().turn(GeoVector.getDifferenceVectorAngle(directionStartPoint, directionEndPoint));
			return startPoint.movePoint(offset);	
		}		
	}
	
}
