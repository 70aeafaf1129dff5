/*
 * Base for plan objects that have geometry. Each one owns a single point list, which is a child in
 * both the in-memory and the persistent tree, and a polygon built lazily from it by the subclass.
 * setPointList keeps the in-memory point list and the persistent one in step.
 * constructPMPlanObject and removeLinks attach and detach that point list, and flushGeometryCaches
 * clears the polygon together with the point list's own caches.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.geometry.polygon.PolygonCorner;
import com.velrevia.lib.geometry.polygon.PolygonLine;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EOPlanObject;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.List;

public abstract class PMPlanObject extends PMViewable implements IPMPlanObjectRO, IPMPlanObjectRW {
	
	abstract static class PlanObjectFactory extends PMPlanModelObject.PlanModelObjectFactory {
		
		/**
		 * Adds the persistent point list to the list from the base factory; the cast works because
		 * the base returns a modifiable list of EOEncodableObject.
		 */
		public List<? extends EOEncodableObject> getChildren(EncodableObjectBase eo) {
			EOPlanObject eoPlanObject=(EOPlanObject)eo;
			List<EOEncodableObject> children = (List<EOEncodableObject>)super.getChildren(eo);
			children.add(eoPlanObject.getPointList());
			return children;
		}
		
	}
	
	
	/**
	 * Subclasses give their persistent object, which the bridge below returns as the general
	 * persistent model object.
	 */
	protected abstract EOPlanObject getPersistentPlanObject();
  @Override
	protected EOPlanModelObject getPersistentPlanModelObject(){
  	return getPersistentPlanObject();
  }
	

  private PMPointList pointList;
	/**
	 * Filled on the first getPolygon call and cleared by flushPolygonCache.
	 */
	private Polygon polygonCache=null;
  
	protected PMPlanObject(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	/**
	 * Only a point list is recorded here; other kinds of child are left to subclasses that
	 * override this.
	 */
	protected void linkToChild(PMPlanModelObject child) {
		if(child instanceof PMPointList){
			this.pointList=(PMPointList) child;
		}
	}
	protected void linkCrossLinks(PMPlanModelObject root,LoadPlanModelObjectList objectList) {
	}
	protected List<PMPlanModelObject> getChildren(){
		// Holds at most one element, the point list, and is empty before one is attached.
		List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(1);
		if(pointList!=null)
			children.add(pointList);
		return children;
	}
	/**
	 * @pre true
	 * @post true
	 * @return the pointList
	 */
	public PMPointList getPointList() {
		return this.pointList;
	}
	
	public IPMPointListRO getPointListRO() {
		return getPointList();
	}
	public IPMPointListRW getPointListRW() {
		return getPointList();
	}
	
	public void setPointList(PMPointList pointList) {
		setPointList((Object)pointList);
	}
	public void setPointList(IPMPointListRW pointList) {
		setPointList((Object)pointList);
	}
	/**
	 * A null argument clears the persistent point list as well; otherwise the persistent object
	 * takes the new list's persistent counterpart.
	 */
	private void setPointList(Object pointList) {
		assert pointList==null || pointList instanceof PMPointList : "pointList is not instance of PMPointList";
		final PMPointList pMPointList=(PMPointList) pointList;
		this.pointList=pMPointList;
		if(pMPointList==null){
			getPersistentPlanObject().setPointList(null);			
		}else{
			getPersistentPlanObject().setPointList(pMPointList.getPersistentPointList());
		}
	}
	
	protected void constructPMPlanObject(){
		// The new point list is built with this object as owner and attached through setPointList,
		// so the persistent side is set as well.
		setPointList(new PMPointList(getPlanModelMgr(),this));
	}
	protected void removeLinks(){
		setPointList(null);
	}
	
	/**
	 * @pre true
	 * @post true
	 * @return the outer bounds of the element (excluding child-elements) in world-coordinates
	 */
	public Rectangle getOuterBoundsWithoutChildren(){
		// Outer bounds are exactly the bounds of the points, because children are not included.
		final Rectangle outerBounds = getPointUnionWithoutChildren();
		
		return outerBounds;
	}
	/**
	 * @pre true
	 * @post true
	 * @return a Rectangle that is the union of all Points (without children) of this PlanObjekt in world-coordinates
	 */
	public Rectangle getPointUnionWithoutChildren(){
		final Rectangle pointUnion = getPointList().getPointsBounds();
		return pointUnion;
	}
	
	/**
   * @pre true
	 * @post true
	 * @return the elements geometrical shape (excluding geometrical attributes like color, line style ...) 
	 */
	public Polygon getPolygon(){
		// A null from createPolygon is not cached, so createPolygon runs again on the next call.
		if(polygonCache==null)
			polygonCache=createPolygon();
		return polygonCache;
	}
	
	protected abstract Double getWidth();

	protected abstract Polygon createPolygon();
	
	protected PolygonCorner getPolygonCorner(PMPoint point){
		PolygonCorner corner = null;
		// The point's index in the point list picks the corner: a point at index 2 gives corner 2;
		// a point not in the list gives -1 and so null.
		final int pointIdx=getPointList().getPointIndex(point);
		if(pointIdx>=0){
			final Polygon polygon=getPolygon();
			if(polygon!=null){
				corner=polygon.getPolygonCorner(pointIdx);
			}
		}
		return corner;
	}
	
	protected PolygonLine getPolygonLine(PMLine line){
		PolygonLine polygonLine = null;
		// Lines map to polygon lines by index in the same way; an unknown line or a missing
		// polygon gives null.
		final int lineIdx=getPointList().getLineIndex(line);
		if(lineIdx>=0){
			final Polygon polygon=getPolygon();
			if(polygon != null){
				polygonLine=polygon.getPolygonLine(lineIdx);
			}
		}
		return polygonLine;
	}
	
	protected void flushGeometryCaches(){
		// Own polygon cache first, then the parent class, then the point list's caches, the last
		// only when a point list exists.
		flushPolygonCache();
		super.flushGeometryCaches();
		final PMPointList pointLst=getPointList();
		if(pointLst!=null)
			pointLst.flushGeometryCaches();
	}
	
	protected void flushPolygonCache(){
		polygonCache=null;
	}
	
	public String getViewableName() {
		return null;
	}
	public String getViewableTypeID() {
		// The type ID is the tag of the persistent object.
		return getPersistentPlanModelObject().getTag();
	}
	public String getViewableUID() {
		return null;
	}
}
