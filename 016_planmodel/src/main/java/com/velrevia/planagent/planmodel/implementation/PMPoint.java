/*
 * Represents one vertex of a point list in the plan model. It wraps a persistent EOPoint and
 * exposes it through read-only and read-write interfaces, and also in the anchoring source and
 * destination roles. A factory registered in setupClass builds instances from persistent objects,
 * after which each point is linked to its parent list, its optional anchoring child, the lines on
 * either side and the point-to-point anchorings that target it. Reads of position, polygon corner,
 * width and bounds go through lazily filled caches that depend on each other. Each geometric
 * setter writes to the EOPoint and asks the point list to flush the geometry caches of its plan
 * object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.PolygonCorner;
import com.velrevia.lib.java.To;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToPointRW;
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
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPoint;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EOPoint;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PMPoint extends PMPlanModelObject implements IPMPointRO, IPMPointRW {
	
	/**
	 * Creates points from persistent EOPoints and reports their persistent children; the anchoring
	 * is appended to the children the base factory returns, so it is handled as a child of the
	 * point.
	 */
	static class PointFactory extends PlanModelObjectFactory {
		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo) {
			return new PMPoint(planModelMgr, (EOPoint) eo);
		}

		@Override
		public List<? extends EOEncodableObject> getChildren(final EncodableObjectBase eo) {
			final EOPoint eoPoint = (EOPoint)eo;
			// The base list is cast to a mutable list of EOEncodableObject so the anchoring can be
			// added to it in place.
			final List<EOEncodableObject> children = (List<EOEncodableObject>) super.getChildren(eo);
			children.add(eoPoint.getAnchoring());
			
			return children;
		}
	}
	
	protected static void setupClass() {
		// Registering against EOPoint.class lets the dispatcher pick this factory whenever a
		// persistent point is turned into a model object.
		PlanModelObjectFactoryDispatcher.registerFactory(EOPoint.class, new PointFactory());
	}

	// Cache for PolygonCorner of the point.
	private boolean polygonCornerCacheIsValid = false;
	/**
	 * Each cache is a value plus a validity flag; flushGeometryCaches resets only the flags, so an
	 * old value stays in the field until the next getter recomputes it.
	 */
	private PolygonCorner polygonCornerCache = null;
	// Cache for the outer Bounds of the point.
	private boolean boundsCacheIsValid = false;
	private Rectangle boundsCache = null;
	// Cached position of the point
	private boolean positionCacheIsValid = false;
	private Point positionCache = null;
	// cached cornerRadius information
	private boolean positionCacheCornerRadiusInherited = true;
	/**
	 * Corner radius details are filled together with the position cache; when the radius is
	 * inherited, the infinity flag and radius are not reread and keep their previous values, which
	 * start as true and 0.0.
	 */
	private boolean positionCacheCornerRadiusInfinity = true;
	private double positionCacheCornerRadius = 0.0;
	// Cache for the "real" position of the point
	private boolean realPositionCacheIsValid = false;
	private Point realPositionCache = null;
	//Cache for the width of the point.
	private boolean widthCacheIsValid = false;
	private Double widthCache = null;
	
	
	// Links	
		private PMPointList pointList = null;
		private PMLine line1st = null;
		private PMLine line2nd = null;
		private PMAnchoringPoint anchoring = null;
		/**
		 * Point-to-point anchorings whose target is this point, kept in insertion order and
		 * addressed by index; getIAnchorings hands out this list itself.
		 */
		final private ArrayList<IAnchoring> pointToPointAnchorings = new ArrayList<IAnchoring>();
	
	/**
	 * Persistent counterpart; setters write through to it and the position cache is filled from
	 * it.
	 */
	private final EOPoint persistent;

	protected EOPoint getPersistentPoint() {
		return this.persistent;
	}

	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentPoint();
	}
	
	/**
	 * Wraps an existing persistent point, as the factory does when building model objects from
	 * persistent ones.
	 */
	protected PMPoint(final PlanModelMgr planModelMgr, final EOPoint eo) {
		super(planModelMgr);
		this.persistent = eo;
	}
	
	protected PMPoint(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Starts with a fresh EOPoint and no links to a list, lines or anchorings.
		this.persistent = new EOPoint();
	}

	@Override
	protected void linkToParent(final PMPlanModelObject parent) {
		// The parent must be a PMPointList; any other type makes the cast throw
		// ClassCastException.
		this.pointList = (PMPointList) parent;
	}

	@Override
	protected void linkToChild(final PMPlanModelObject child) {
		// Only an anchoring child is recorded; other child types are ignored.
		if(child instanceof PMAnchoringPoint) this.anchoring = (PMAnchoringPoint) child;
	}

	@Override
	protected void linkCrossLinks(final PMPlanModelObject root, final LoadPlanModelObjectList objectList) {
		// nothing to do
	}

	@Override
	protected List<PMPlanModelObject> getChildren() {
		// Holds zero or one element: the point's own anchoring when one exists.
		List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(1);
		if(getAnchoring() != null) children.add(getAnchoring());
		
		return children;
	}
	
	/**
	 * Both links are replaced together, so passing null for one side clears that side.
	 */
	protected void linkCrossLinkToLines(final PMLine ln1st, final PMLine ln2nd) {
		this.line1st = ln1st;
		this.line2nd = ln2nd;
	}

	protected void linkCrossLinkToPointToPointAnchoring(final PMAnchoringPointToPoint anchrng) {
		assert anchrng != null : "anchoring is null";
		
		// Appends without checking for duplicates, so linking the same anchoring twice stores it
		// twice.
		this.pointToPointAnchorings.add(anchrng);
	}

	@Override
	protected void setUID(final String newUID) {
		// The base class stores the new UID first; then every point-to-point anchoring targeting
		// this point is handed the point again through setTargetPoint.
		super.setUID(newUID);
		
		for (final IAnchoring iAnchoring : this.pointToPointAnchorings) {
			final PMAnchoringPointToPoint anchoringPointToPoint = (PMAnchoringPointToPoint)iAnchoring;
			anchoringPointToPoint.setTargetPoint(this);
		}
	}

	public PMPointList getPointList(){
		return this.pointList;
	}
	
	@Override
	public IPMPointListRO getPointListRO() {
		return getPointList();
	}
	
	@Override
	public IPMPointListRW getPointListRW() {
		return getPointList();
	}
	
	public void setPointList(final PMPointList pointList){
		setPointList((Object) pointList);
	}
	
	@Override
	public void setPointList(final IPMPointListRW pointList) {
		setPointList((Object) pointList);
	}

	/**
	 * All public overloads funnel here; the type assertion runs only when assertions are enabled,
	 * otherwise a wrong type fails at the cast.
	 */
	private void setPointList(final Object pointList) {
		assert (pointList == null) || (pointList instanceof PMPointList) : "list is not instanceof PMPointList";
		
		this.pointList = (PMPointList) pointList;
	}

	public PMLine getLine1st(){
		return this.line1st;
	}
	
	@Override
	public IPMLineRO getLine1stRO() {
		return getLine1st();
	}
	
	@Override
	public IPMLineRW getLine1stRW() {
		return getLine1st();
	}
	
	public void setLine1st(final PMLine line){
		setLine1st((Object) line);
	}

	@Override
	public void setLine1st(final IPMLineRW line) {
		setLine1st((Object) line);
	}

	/**
	 * Same pattern as setPointList: one private setter behind the concrete-type and interface
	 * overloads.
	 */
	private void setLine1st(final Object line) {
		assert (line == null) || (line instanceof PMLine) : "line is not instance of PMLine";
		
		this.line1st = (PMLine) line;
	}

	public PMLine getLine2nd(){
		return this.line2nd;
	}

	@Override
	public IPMLineRO getLine2ndRO() {
		return getLine2nd();
	}

	@Override
	public IPMLineRW getLine2ndRW() {
		return getLine2nd();
	}

	public void setLine2nd(final PMLine line){
		setLine2nd((Object) line);
	}

	@Override
	public void setLine2nd(final IPMLineRW line) {
		setLine2nd((Object) line);
	}
	
	private void setLine2nd(final Object line) {
		assert (line == null) || (line instanceof PMLine) : "line is not instance of PMLine";
		
		this.line2nd = (PMLine) line;
	}

	public PMAnchoringPoint getAnchoring(){
		return this.anchoring;
	}
	
	@Override
	public IPMAnchoringPointRO getAnchoringRO() {
		return getAnchoring();
	}
	
	@Override
	public IPMAnchoringPointRW getAnchoringRW() {
		return getAnchoring();
	}
	
	public void setAnchoring(final PMAnchoringPoint anchoring){
		setAnchoring((Object) anchoring);
	}
	
	@Override
	public void setAnchoring(final IPMAnchoringPointRW anchoring) {
		setAnchoring((Object) anchoring);
	}
	
	/**
	 * Keeps the model and persistent trees in step: the EOPoint's anchoring becomes the new
	 * anchoring's persistent object, or null when the anchoring is cleared.
	 */
	private void setAnchoring(final Object anchoring) {
		assert (anchoring == null) || (anchoring instanceof PMAnchoringPoint) : "anchoring is not instance of PMAnchoringPoint";

		final PMAnchoringPoint pMAnchoring = (PMAnchoringPoint) anchoring;
		this.anchoring = pMAnchoring;
		final EOAnchoringPoint eoanchoring;
		if(pMAnchoring == null) {
			eoanchoring = null;
		}else {
			eoanchoring = pMAnchoring.getPersistentAnchoringPoint();
		}
		getPersistentPoint().setAnchoring(eoanchoring);
	}

	@Override
	public int getPointToPointAnchoringCount(){
		return this.pointToPointAnchorings.size();
	}

	public int getAnchoringIndex(final PMAnchoringPointToPoint anchrng){
		return getPointToPointAnchoringIndex((Object) anchrng);
	}

	@Override
	public int getPointToPointAnchoringIndex(final IPMAnchoringPointToPointRO anchrng) {
		return getPointToPointAnchoringIndex((Object) anchrng);
	}

	@Override
	public int getPointToPointAnchoringIndex(final IPMAnchoringPointToPointRW anchrng) {
		return getPointToPointAnchoringIndex((Object) anchrng);
	}
	
	/**
	 * Returns -1 when the anchoring is not in this point's list, as ArrayList.indexOf does.
	 */
	private int getPointToPointAnchoringIndex(Object anchrng) {
		assert anchrng != null : "anchoring is null";
		assert anchrng instanceof PMAnchoringPointToPoint : "anchoring is not instance of PMAnchoringPointToPoint";

		return this.pointToPointAnchorings.indexOf(anchrng);
	}

	/**
	 * With assertions disabled, an out-of-range index still fails in ArrayList.get with
	 * IndexOutOfBoundsException.
	 */
	public PMAnchoringPointToPoint getPointToPointAnchoring(final int index){
		assert index >= 0 : "index < 0";
		assert index < getPointToPointAnchoringCount() : "index >= getPointToPointAnchoringCount()";
		
		return (PMAnchoringPointToPoint)this.pointToPointAnchorings.get(index);
	}

	@Override
	public IPMAnchoringPointToPointRO getPointToPointAnchoringRO(final int index) {
		return getPointToPointAnchoring(index);
	}
	
	@Override
	public IPMAnchoringPointToPointRW getPointToPointAnchoringRW(final int index) {
		return getPointToPointAnchoring(index);
	}
	
	public void addPointToPointAnchoring(final PMAnchoringPointToPoint anchrng, final int i){
		addPointToPointAnchoring((Object) anchrng, i);
	}

	@Override
	public void addPointToPointAnchoring(final IPMAnchoringPointToPointRW anchrng, final int i) {
		addPointToPointAnchoring((Object) anchrng, i);
	}

	/**
	 * The index may equal the count, which appends; with two entries, i = 2 adds at the end and i
	 * = 0 inserts first, shifting the others right.
	 */
	private void addPointToPointAnchoring(final Object anchrng, final int i) {
		assert anchrng != null : "anchoring is null";
		assert anchrng instanceof PMAnchoringPointToPoint : "anchoring is not instance of PMAnchoringPointToPoint";
		assert (i >= 0) && (i <= getPointToPointAnchoringCount()) : "i is out of bounds";
		
		this.pointToPointAnchorings.add(i, (IAnchoring) anchrng);
	}

	@Override
	public void removePointToPointAnchoring(final int i){
		assert i >= 0 : "i<0";
		assert i < getPointToPointAnchoringCount() : "i >= getPointToPointAnchoringCount()";
		
		// Only this list changes; the anchoring object itself is not deleted here.
		this.pointToPointAnchorings.remove(i);
	}

	/**
	 * Returns null when the point is in no list, otherwise the plan object of its list.
	 */
	public PMPlanObject getPlanObject(){
		PMPlanObject planObject = null;
		final PMPointList pointLst = getPointList();
		if(pointLst != null) planObject = getPointList().getPlanObject();
		return planObject;
	}

	@Override
	public IPMPlanObjectRO getPlanObjectRO() {
		return getPlanObject();
	}

	@Override
	public IPMPlanObjectRW getPlanObjectRW() {
		return getPlanObject();
	}

	/**
	 * Unlike getPlanObject, this dereferences the point list directly, so the point must be in a
	 * list.
	 */
	public PMPlanElement getPlanElement(){
		return getPointList().getPlanElement();
	}

	@Override
	public IPMPlanElementRO getPlanElementRO() {
		return getPlanElement();
	}

	@Override
	public IPMPlanElementRW getPlanElementRW() {
		return getPlanElement();
	}

	/**
	 * Creates a fresh EOPoint and sets only the point's own link to the list; adding the point to
	 * the list is a separate step.
	 */
	protected PMPoint(final PlanModelMgr planModelMgr, final PMPointList pointList){
		super(planModelMgr);
		this.persistent = new EOPoint();
		
		setPointList(pointList);
	}

	protected void deleteAllChildren(){
		// The anchoring is the only child, so deleting it deletes all children.
		deleteAnchoring();
	}

	private void deleteAnchoring(){
		// Does nothing when no anchoring is set.
		if(getAnchoring() != null) getAnchoring().delete();
	}

	/**
	 * Clears only this point's own references, and through setAnchoring also the persistent
	 * anchoring; the lines and the list are not changed here.
	 */
	protected void removeLinks(){
		// Relations
		setAnchoring(null);
		setLine1st(null);
		setLine2nd(null);
		setPointList(null);
	}

	/**
	 * Works on the stored position, not the real one, and writes back through setPosition so the
	 * plan object's caches are flushed.
	 */
	protected void move(final GeoVector v){
		assert v != null : "v = null";

		Point p = getPosition();
		p = p.movePoint(v);
		setPosition(p);
	}

	/**
	 * Any existing anchoring is deleted first, so the point holds one anchoring at a time; the new
	 * one is appended at the end of the figure's anchoring list before being set on the point.
	 */
	public PMAnchoringPointToFigure createAnchoring(final PMFigure figure){
		assert figure != null : "figure is null";

		deleteAnchoring();
		final PMAnchoringPointToFigure anchoringPointToFigure = new PMAnchoringPointToFigure(getPlanModelMgr(), this, figure);
		figure.addAnchoring(anchoringPointToFigure, figure.getAnchoringCount());
		setAnchoring(anchoringPointToFigure);

		return anchoringPointToFigure;
	}

	/**
	 * Same order as for a figure, but the anchor is not given the anchoring here.
	 */
	public PMAnchoringPointToAnchor createAnchoring(final PMAnchor anchor){
		assert anchor != null : "anchor is null";

		deleteAnchoring();
		final PMAnchoringPointToAnchor anchoringPointToAnchor = new PMAnchoringPointToAnchor(getPlanModelMgr(), this, anchor);
		setAnchoring(anchoringPointToAnchor);

		return anchoringPointToAnchor;
	}

	/**
	 * Both points lose their current anchoring first; the new anchoring is then set on this point
	 * only.
	 */
	public PMAnchoringPointToPoint createAnchoring(final PMPoint point2nd){
		assert point2nd != null : "point2nd is null";

		deleteAnchoring();
		point2nd.deleteAnchoring();
		final PMAnchoringPointToPoint anchoringPointToPoint = new PMAnchoringPointToPoint(getPlanModelMgr(), this, point2nd);
		setAnchoring(anchoringPointToPoint);

		return anchoringPointToPoint;
	}

	public void delete(){		
		// The branch is chosen by how many lines touch the point: none removes the point from its
		// list, two rearranges the lines around it, one deletes that single line.
		if((getLine1st() == null) && (getLine2nd() == null)){
			final PMPointList pointLst = getPointList();
			deleteAllChildren();
			removeLinks();
			// removeLinks() has already cleared pointList by this point, so the list is taken
			// before that.
			pointLst.removePoint(pointLst.getPointIndex(this));
		}else if((getLine1st() != null) && (getLine2nd() != null)){
			// line force 2 is horizontal, 3 is vertical
			if((((getLine1st().getForce() == IPMLineRW.FORCE_H)
					&& (getLine2nd().getForce() == IPMLineRW.FORCE_V))
					|| ((getLine1st().getForce() == IPMLineRW.FORCE_V)
					&& (getLine2nd().getForce() == IPMLineRW.FORCE_H)))
					&& (getLine1st().getPoint1st().getLine1st() != null)
					&& (getLine2nd().getPoint2nd().getLine2nd() != null)){
				// This branch runs only when one line is horizontal and the other vertical, as
				// listed in the comment above, and both neighbouring points have a further line
				// to join with.
				getLine1st().swapWithNext();
				getLine1st().getPoint1st().getLine1st().joinWithNext();
				getLine2nd().joinWithNext();
			} else{
				// In every other two-line case the first line is joined with the next line.
				getLine1st().joinWithNext();
			}
		}else if(getLine1st() != null){
			// With only one line, that line is deleted rather than the point itself.
			getLine1st().delete();
		}else{
			getLine2nd().delete();
		}
	}

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return getPlanElement();
	}

	@Override
	public IPMFigureRO getAnchoringFigure() {
		// Dereferences the point list directly, so the point must be in a list.
		return getPointList().getRelatedFigure();
	}

	@Override
	public IAnchoringSource getRootSource(){
		return getPlanElement().getRootSource(this);
	}

	@Override
	public Collection<IAnchoringSource> getChildSources(){
		return getPlanElement().getChildSources(this);
	}

	@Override
	public IAnchoringDestinationContributor getSourceRelatedDestinationContributor(){
		IAnchoringDestinationContributor relatedDestinations = null;
		final PMPlanObject planObject = getPlanObject();
		// Only a figure counts as the related contributor; any other plan object, or none, gives
		// null.
		if(planObject instanceof PMFigure){
			final PMFigure figure = (PMFigure)planObject;
			relatedDestinations = figure;
		}

		return relatedDestinations;
	}

	//
	// UPDATE Interfaces
	//


	@Override
	public IAnchoring getIAnchoring() {
		return this.anchoring;
	}


	// Source Points

	@Override
	public Point getAnchoringSourcePosition(){
		// Source and destination positions both use the real position, which may come from the
		// polygon corner.
		return getRealPosition();
	}

	@Override
	public IAnchoringSourcePoint getAnchoringSourceFromPoint(){
		final PMLine ln1st = getLine1st();
		final PMLine ln2nd = getLine2nd();
		IAnchoringSourcePoint fromPoint = null;
		// Only a point with exactly one line has a from-point, namely the first point of that
		// line; with two lines or none the result is null.
		if((ln1st != null) && (ln2nd == null)){
			fromPoint = ln1st.getPoint1st();
		}else if((ln1st == null) && (ln2nd != null)){
			fromPoint = ln2nd.getPoint2nd();
		}

		return fromPoint;
	}

	@Override
	public PolygonCorner getAnchoringDestinationPositionOnPolygon(){
		return getPolygonCorner();
	}

	@Override
	public PolygonCorner getAnchoringSourcePositionOnPolygon(){
		return getPolygonCorner();
	}

	@Override
	public Double getAnchoringSourceWidth(){
		return getWidth();
	}

	@Override
	public Rectangle getAnchoringSourceOuterBounds(){
		return getOuterBounds();
	}

	@Override
	public IAnchoringSourcePoint getSourceEndPoint(){
		IAnchoringSourcePoint point;
		// This and getSourceNoneEndPoint are complementary: exactly one of them returns this
		// point, depending on isEndPointOfLineShapeFigure.
		if(isEndPointOfLineShapeFigure()){
			point = this;
		}else{
			point = null;
		}

		return point;
	}

	@Override
	public IAnchoringSourcePoint getSourceNoneEndPoint(){
		IAnchoringSourcePoint point;
		if(isEndPointOfLineShapeFigure()){
			point = null;
		}else{
			point = this;
		}

		return point;
	}

	@Override
	public IAnchoringSourceLine getSourceLine(){
		return null;
	}

	@Override
	public IAnchoringSourcePoint.Force getForce(){
		IAnchoringSourcePoint.Force force = IAnchoringSourcePoint.FORCE_NONE;

		PMLine neighbourLine = null;
		// Force comes only from the single line of a point with exactly one line; a point between
		// two lines, or with none, reports FORCE_NONE, as do line forces other than horizontal and
		// vertical.
		if((this.line1st != null) && (this.line2nd == null)){
			neighbourLine = this.line1st;
		}else if((this.line1st == null) && (this.line2nd != null)){
			neighbourLine = this.line2nd;
		}

		if(neighbourLine != null){
			switch(neighbourLine.getForce()){
				case IPMLineRW.FORCE_H:
					force = IAnchoringSourcePoint.FORCE_HORIZONTAL;
					break;
				case IPMLineRW.FORCE_V:
					force = IAnchoringSourcePoint.FORCE_VERTICAL;
					break;
			}
		}

		return force;
	}

	@Override
	public Collection<? extends IAnchoringSourceContributor> getChildSourceContributors(){
		return null;
	}

	@Override
	public Rectangle getSourceContributorOuterBounds(){
		return getOuterBounds();
	}


	// Destination Points

	@Override
	public IAnchoringDestination getRootDestination(){
		return getPlanElement().getRootDestination(this);
	}

	@Override
	public IAnchoringSourceContributor getDestinationRelatedSourceContributor(){
		IAnchoringSourceContributor relatedDestinations = null;
		final PMPlanObject planObject = getPlanObject();
		if(planObject instanceof PMFigure){
			final PMFigure figure = (PMFigure)planObject;
			relatedDestinations = figure;
		}

		return relatedDestinations;
	}

	@Override
	public Collection<IAnchoring> getIAnchorings(){
		// Returns the internal list itself, so callers see later additions and removals.
		return this.pointToPointAnchorings;
	}

	@Override
	public Point getAnchoringDestinationPosition(){
		return getRealPosition();
	}

	@Override
	public Double getAnchoringDestinationWidth(){
		return getWidth();
	}

	@Override
	public Rectangle getAnchoringDestinationOuterBounds(){
		return getOuterBounds();
	}

	@Override
	public IAnchoringDestinationFigure getDestinationFigure(){
		return null;
	}

	@Override
	public IAnchoringDestinationPoint getDestinationPoint(){
		// A point answers only as a destination point; the figure and line getters return null for
		// it.
		return this;
	}

	@Override
	public IAnchoringDestinationLine getDestinationLine(){
		return null;
	}

	@Override
	public Collection<? extends IAnchoringDestinationContributor> getChildDestinationContributors(){
		return null;
	}

	@Override
	public Rectangle getDestinationContributorOuterBounds(){
		return getOuterBounds();
	}

	//
	// Private Functions
	//

	// Common

	private Rectangle getOuterBounds(){
		updateOuterBoundsCache();
		return this.boundsCache;
	}

	private Double getWidth(){
		updateWidthCache();
		return this.widthCache;
	}

	// Anchoring Source Point

	private boolean isEndPointOfLineShapeFigure(){
		// On a line-shape figure a point missing either line is an end; every point of a dot
		// figure is an end; points of other plan objects never are.
		final PMPlanObject planObject = getPlanObject();
		boolean isEndPoint;
		if(planObject instanceof PMFigureLineShape){
			isEndPoint = (getLine1st() == null) || (getLine2nd() == null);
		}else if(planObject instanceof PMFigureDot){
			isEndPoint = true;
		}else{
			isEndPoint = false;
		}

		return isEndPoint;
	}

	//
	// Abstract Functions
	//

	@Override
	protected String getUid(){
		return getPersistentPoint().getUid();
	}


	//
	// EOPoint delegates
	//

	@Override
	public Point getPosition(){
		// Position and corner radius data share one cache, so reading any of them refreshes all of
		// them together.
		updatePositionCache();
		return this.positionCache;
	}
	
	@Override
	public boolean getCornerRadiusInherited() {
		updatePositionCache();
		return this.positionCacheCornerRadiusInherited;
	}
	
	@Override
	public boolean getCornerRadiusInfinity() {
		updatePositionCache();
		return this.positionCacheCornerRadiusInfinity;
	}
	
	@Override
	public double getCornerRadius() {
		updatePositionCache();
		return this.positionCacheCornerRadius;
	}

	@Override
	public void setPosition(final Point position){
		assert position != null : "position is null";

		// Writes to the persistent point, then flushes through the point list, so the plan object
		// recomputes geometry that depends on this point.
		this.persistent.setPosition(position);
		flushPlanObjectsGeometryCache();
	}
	
	@Override
	public void setCornerRadiusInherited() {
		this.persistent.setCornerRadiusInherited();
		flushPlanObjectsGeometryCache();
	}
	
	@Override
	public void setCornerRadiusInfinity() {
		this.persistent.setCornerRadiusInfinity();
		flushPlanObjectsGeometryCache();
	}
	
	@Override
	public void setCornerRadius(final double cornerRadius) {
		// Values down to -1e-10 pass the assertion, so a tiny negative rounding error around zero
		// is accepted.
		assert (cornerRadius >= -1.0e-10);
		this.persistent.setCornerRadius(cornerRadius);
		flushPlanObjectsGeometryCache();
	}

	//
	// Additional Functions
	//

	public Point getRealPosition(){
		updateRealPositionCache();
		return this.realPositionCache;
	}

	private PolygonCorner getPolygonCorner(){
		updatePolygonCornerCache();
		return this.polygonCornerCache;
	}

	private void flushPlanObjectsGeometryCache(){
		final PMPointList pointLst = getPointList();
		// With no list, nothing is flushed, so a detached point keeps its caches until
		// flushGeometryCaches is called.
		if(pointLst != null) pointLst.flushPlanObjectsGeometryCaches();
	}

	protected void flushGeometryCaches(){
		// Only the flags are reset; each value is recomputed on the next read of its getter.
		this.polygonCornerCacheIsValid = false;
		this.widthCacheIsValid = false;
		this.positionCacheIsValid = false;
		this.realPositionCacheIsValid = false;
		this.boundsCacheIsValid = false;
	}

	private void updatePolygonCornerCache(){
		if(!this.polygonCornerCacheIsValid){
			// Requires a plan object, which computes the corner for this point.
			this.polygonCornerCache = getPlanObject().getPolygonCorner(this);
			this.polygonCornerCacheIsValid = true;
		}
	}

	private void updateWidthCache(){
		if(!this.widthCacheIsValid){
			// Reset first so that a point without a plan object caches a null width, which the
			// bounds treat as 0.0.
			this.widthCache = null;

			final PMPlanObject planObject = getPlanObject();
			if(planObject != null) this.widthCache = planObject.getWidth();
			this.widthCacheIsValid = true;
		}
	}

	private void updatePositionCache(){
		if(!this.positionCacheIsValid){
			this.positionCache = this.persistent.getPosition();
			// Infinity and radius are read only when they apply: an inherited radius skips both,
			// and an infinite radius skips the value.
			this.positionCacheCornerRadiusInherited = this.persistent.getCornerRadiusInherited();
			if (!this.positionCacheCornerRadiusInherited) {
				this.positionCacheCornerRadiusInfinity = this.persistent.getCornerRadiusInfinity();
				if (!this.positionCacheCornerRadiusInfinity) {
					this.positionCacheCornerRadius= this.persistent.getCornerRadius();
				}
			}
			this.positionCacheIsValid = true;
		}
	}

	private void updateRealPositionCache(){
		if(!this.realPositionCacheIsValid){
			// The field is tested directly, not through getPolygonCorner, so the corner is used
			// only after it has been computed once; getPolygonCorner then recomputes it if
			// flushed. Until then the stored position is used.
			if(this.polygonCornerCache != null){
				this.realPositionCache = getPolygonCorner().getRealPosition();
			}else{
				this.realPositionCache = getPosition();
			}
			this.realPositionCacheIsValid = true;
		}
	}
	
	/**
	 * A missing width counts as 0.0. The bounds are a square of side width centred on the real
	 * position. For example, width 4.0 at (10, 20) gives the rectangle from (8, 18) to (12, 22).
	 */
	private void updateOuterBoundsCache() {
		if(this.boundsCacheIsValid==false) {
			final Double widthDouble = getWidth();
			final double width;
			if(widthDouble==null) {
				width=0.0;
			}else {
				width=widthDouble.doubleValue();
			}

			this.boundsCache = new Rectangle(getRealPosition(), new Dimension(width, width));
			this.boundsCacheIsValid = true;
		}
	}
	
	@Override
	public String toString() {
		// Reads the position cache without refreshing it, so the output shows the last cached
		// position.
		return super.toString() + " " + To.makeNotNull(this.positionCache).toString();
	}
}
