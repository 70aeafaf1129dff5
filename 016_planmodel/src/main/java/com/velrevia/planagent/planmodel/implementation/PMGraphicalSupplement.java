/*
 * Base for the graphical supplements of a plan model: objects attached to a figure, each with a
 * role, a type, a list of data entries and an ordered list of references to figures. A factory is
 * registered for the persistent graphical supplement class, and it hands creation to a dispatcher.
 * During loading, the factory's getChildren and the linkTo methods rebuild the in-memory tree: the
 * point list comes first, then the references in persistent order. After loading, addReference and
 * removeReference change the in-memory list and the persistent object at the same index, so the
 * two stay in step.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMReferenceGraphicalSupplementToFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IRequestFlow;
import com.velrevia.planagent.planmodel.access.readonly.IText;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplementDataRoot;
import com.velrevia.planagent.planmodel.persistent.EOPlanObject;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public abstract class PMGraphicalSupplement extends PMPlanObject implements IPMGraphicalSupplementRO, IPMGraphicalSupplementRW {

	/**
	 * Owning figure, set by linkToParent while loading or by setFigure; removeLinks sets it back
	 * to null.
	 */
	private PMFigure figure;
	
	/**
	 * Factory registered by setupClass for EOGraphicalSupplement, so persistent supplements are
	 * turned into model objects and their children are listed.
	 */
	static class GraphicalSupplementFactory extends PlanObjectFactory {

		/**
		 * The concrete subclass is picked by the singleton dispatcher; both CoreException and
		 * PlugInClassExtensionFactoryException are wrapped in the factory exception, so callers
		 * handle a single checked type.
		 */
		@Override
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) throws EXPlanModelObjectFactoryException {
			EOGraphicalSupplement graphicalSupplement = (EOGraphicalSupplement) eo;
			try {
				return GraphicalSupplementFactoryDispatcher.getInstance().create(planModelMgr, graphicalSupplement);
			}catch(CoreException e) {
				throw new EXPlanModelObjectFactoryException(e);
			}catch(PlugInClassExtensionFactoryException  e) {
				throw new EXPlanModelObjectFactoryException(e);
			}
		}
		
		/**
		 * The parent lists the point list first; the persistent references are then appended in
		 * index order, so a supplement with two references yields three children.
		 */
		@Override
		public List getChildren(EncodableObjectBase eo) {
			EOGraphicalSupplement eoGraphicalSupplement = (EOGraphicalSupplement)eo;
			final List children = super.getChildren(eo);
			
			for (int referenceIndex = 0; referenceIndex < eoGraphicalSupplement.getReferenceCount(); referenceIndex++) {
				children.add(eoGraphicalSupplement.getReference(referenceIndex));
			}
			
			return children;
		}
		
	}
	protected static void setupClass(){
		// Keyed by the persistent class, so the dispatcher can find this factory when it meets an
		// EOGraphicalSupplement.
		PlanModelObjectFactoryDispatcher.registerFactory(EOGraphicalSupplement.class,new GraphicalSupplementFactory());
	}
	
	
	/**
	 * In-memory references, kept parallel to the persistent reference list by index.
	 */
	private final ArrayList references = new ArrayList();
	private final EOGraphicalSupplement persistent;
	protected EOGraphicalSupplement getPersistentGraphicalSupplement(){
		return this.persistent;
	}
	@Override
	protected EOPlanObject getPersistentPlanObject() {
		return getPersistentGraphicalSupplement();
	}
	
	
	/**
	 * Used for new supplements: it creates an empty persistent object and gives it a fresh data
	 * root that points back to it.
	 */
	protected PMGraphicalSupplement(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.persistent = new EOGraphicalSupplement();
		this.persistent.setData(new EOGraphicalSupplementDataRoot(persistent));
	}
	/**
	 * Used when loading: it wraps an existing persistent object as given.
	 */
	protected PMGraphicalSupplement(PlanModelMgr planModelMgr,EOGraphicalSupplement eo) {
		super(planModelMgr);
		assert eo != null:"EOPlanElement must not be null";
		this.persistent=eo;
	}
	
	protected void linkToParent(PMPlanModelObject parent) {
		this.figure = (PMFigure) parent;
	}
	/**
	 * Only the in-memory list grows here; the persistent object is left alone because these
	 * children came from its own reference list through the factory. Any other child, such as the
	 * point list, is passed to the parent class.
	 */
	protected void linkToChild(PMPlanModelObject child) {
		if(child instanceof PMReferenceGraphicalSupplementToFigure){
			this.references.add(child);
		}else{
			super.linkToChild(child);
		}
	}
	protected void linkCrossLinks(PMPlanModelObject root,LoadPlanModelObjectList objectList) {
	}
	protected List<PMPlanModelObject> getChildren(){
		// Appends the references after the children the parent class gives, the same order the
		// factory uses when loading.
		final List<PMPlanModelObject> children = super.getChildren();
		
		for(int i=0 ; i<getReferenceCount() ; i++){
			children.add(getReference(i));
		}
		return children;
	}
	/**
	 * @pre true
	 * @post true
	 * @return the figure
	 */
	public PMFigure getFigure() {
		return this.figure;
	}
	public IPMFigureRO getFigureRO() {
		return getFigure();
	}
	public IPMFigureRW getFigureRW() {
		return getFigure();
	}
	/**
	 * Return the role of this GraphicalSupplement
	 * 
	 * @pre true
	 * @post true
	 * @return the role of this graphicalsupplement
	 */
	public String getRole() {
		return getPersistentGraphicalSupplement().getRole();
	}
	public void setFigure(PMFigure figure) {
		setFigure((Object)figure);
	}
	public void setFigure(IPMFigureRW figure) {
		setFigure((Object)figure);
	}
	/**
	 * All setFigure overloads lead here; null is accepted so removeLinks can detach the
	 * supplement.
	 */
	private void setFigure(Object figure) {
		assert figure == null || figure instanceof PMFigure : "figure is not instance of PMFigure";
		this.figure=(PMFigure)figure;
	}
	public void setRole(String role){
		getPersistentGraphicalSupplement().setRole(role);
	}
	
	public int getReferenceCount(){
		return this.references.size();
	}
	
	public int getReferenceIndex(PMReferenceGraphicalSupplementToFigure reference){
		return getReferenceIndex((Object)reference);
	}
	public int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRW reference) {
		return getReferenceIndex((Object)reference);
	}
	public int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRO reference) {
		return getReferenceIndex((Object)reference);
	}
	private int getReferenceIndex(Object reference){
		assert reference instanceof PMReferenceGraphicalSupplementToFigure : "reference is not instance of PMReferenceGraphicalSupplementToFigure";
		assert reference!=null                      :"reference is null"; 
		// Returns -1 when the reference does not belong to this supplement, as List.indexOf does.
		return this.references.indexOf(reference);
	}
	
	public PMReferenceGraphicalSupplementToFigure getReference(int index){
		assert index >= 0                      :"index<0"; 
		assert index < getReferenceCount()      :"index >= getReferenceCount()"; 
		return (PMReferenceGraphicalSupplementToFigure) this.references.get(index);
	}
	public IPMReferenceGraphicalSupplementToFigureRO getReferenceRO(int index) {
		return getReference(index);
	}
	public IPMReferenceGraphicalSupplementToFigureRW getReferenceRW(int index) {
		return getReference(index);
	}
	
	
	/**
	 * Builds a new list on each call, holding the references whose role equals the argument, in
	 * index order; for roles "a","b","a" and argument "a" it holds the references at 0 and 2.
	 */
	public List getReferences(String role){
		assert role!=null : "role is null";
		
		final List referencesFound = new ArrayList();
		
		for(int i=0 ; i<getReferenceCount() ; i++){
			final PMReferenceGraphicalSupplementToFigure reference = getReference(i);
			if(reference.getRole().equals(role)){
				referencesFound.add(reference);
			}
		}
		
		return referencesFound;
	}
	public void addReference(PMReferenceGraphicalSupplementToFigure reference,int index){
		addReference((Object)reference,index);
	}
	public void addReference(IPMReferenceGraphicalSupplementToFigureRW reference,int index){
			addReference((Object)reference,index);
	}
	
	/**
	 * The index may equal the count, which appends; the same index is used for the in-memory list
	 * and the persistent list so the two stay aligned.
	 */
	private void addReference(Object reference,int index){
		assert reference instanceof PMReferenceGraphicalSupplementToFigure : "reference in not instance of PMReferenceGraphicalSupplementToFigure";
		assert reference!=null   : "reference is null"; 
		assert index <= getReferenceCount()  : "index > getReferenceCount()"; 
		
		final PMReferenceGraphicalSupplementToFigure pMReference=(PMReferenceGraphicalSupplementToFigure)reference;
		
		this.references.add(index,pMReference);
		getPersistentGraphicalSupplement().addReference(pMReference.getPersistentReferenceToFigure(), index);
	}
	
	/**
	 * Removes at the same index from both lists, so later references shift down by one in each.
	 */
	public void removeReference(int index){
		assert index >= 0                      :"i<0"; 
		assert index < getReferenceCount()      : "index >= getReferenceCount()"; 
		
		references.remove(index);
		getPersistentGraphicalSupplement().removeReference(index);
	}
	
	/**
	 * Needs a figure; after removeLinks the figure is null.
	 */
	public PMPlanElement getPlanElement(){
		return this.figure.getPlanElement();
	}
	public IPMPlanElementRO getPlanElementRO() {
		return getPlanElement();
	}
	public IPMPlanElementRW getPlanElementRW() {
		return getPlanElement();
	}
 	
  /**
   * Supplements have no viewable children; their viewable parent is the owning figure.
   */
  public Collection getChildViewables(){
  	return Collections.EMPTY_LIST;
  }
  
  public PMViewable getParentViewable(){
  	return this.figure;
  }
  
	/**
	 * The figure has to be set before the parent builds the point list, which creates a new
	 * PMPointList and attaches its persistent part.
	 */
	protected void constructPMGraphicalSupplement(PMFigure figure){
		setFigure(figure);
		
		super.constructPMPlanObject();
	}
	
	/**
	 * Shifts every point of the point list by the vector, so the point list must already exist.
	 */
	protected void move(GeoVector v) {
		assert v!=null : "v = null";
		getPointList().move(v);
	}
	
	/**
	 * The parent class drops the point list first, and then the link to the figure is cleared.
	 */
	protected void removeLinks(){
		super.removeLinks();

		setFigure(null);
	}
	
	/**
	 * The semantic unit is the plan element of the owning figure.
	 */
	public IPMSemanticalUnit getSemanticalUnit() {
		return getFigure().getPlanElement();
	}

	public String getType() {
		return getPersistentGraphicalSupplement().getType();
	}
	protected void setType(String type){
		getPersistentGraphicalSupplement().setType(type);
	}
	/**
	 * Data entries are the children of the persistent data root.
	 */
	public EOData[] getDatas(){
		return getPersistentGraphicalSupplement().getDataRoot().getChildren();
	}
	public void setDatas(EOData[] datas){
		getPersistentGraphicalSupplement().getDataRoot().setChildren(datas);
	}
	
	/**
	 * The edit type is decided by the plan element, through its graphical supplement edit type.
	 */
	public IPMPlanObjectRO.PlanObjectEditType getPlanObjectEditType() {
		return getPlanElement().getGraphicalSupplementEditType();
	}
	public Collection <? extends IText> getTexts() {
		return Collections.emptyList();
	}
	/**
	 * Always returns null, so getPolygon on a supplement is always null and no polygon corner or
	 * line is found for it.
	 */
	protected Polygon createPolygon() {
		return null;
	}
	protected Double getWidth() {
		return null;
	}
  public Collection <? extends IRequestFlow> getRequestFlows(){
  	return Collections.emptyList();
  }
}
