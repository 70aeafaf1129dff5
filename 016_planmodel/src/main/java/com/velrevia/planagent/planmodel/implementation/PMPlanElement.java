/*
 * Implements the shared in-memory side of a plan element: it owns an ordered list of figures and
 * two lists of containment links, and mirrors each figure and container-side containment change
 * into the persistent EOPlanElement at the same index. The plan is set as parent and the children
 * are linked while loading, through a factory that dispatches on the persisted element. Geometry
 * queries combine the figures' bounds, and getProjectionArea searches the defining point chain for
 * the largest rectangle standing on the bottom edge. Any edit to the figures flushes the geometry
 * caches, and transformations are built by combining those of the element's containers.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.geometry.polygon.PolygonCorner;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeMgrRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMContainmentRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeMgrRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMViewableRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPlanModelMgrRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.routing.DefaultResizeSupplementRouter;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;

public abstract class PMPlanElement extends PMViewable 
		implements IPMSemanticalUnit, IPMPlanElementRO, IPMPlanElementRW {

	/**
	 * A base plan element reports no incoming edges; subclasses can override this and the three
	 * edge methods below.
	 */
	@Override
	public int getNumberOfIncomingEdges() {
		return 0;
	}

	@Override
	public int getNumberOfOutgoingEdges() {
		return 0;
	}

	@Override
	public boolean isIncomingEdge(IPMFigureRO sourceFigure) {
		return false;
	}

	@Override
	public boolean isOutgoingEdge(IPMFigureRO sourceFigure) {
		return false;
	}

	/**
	 * One change manager per element, created with it and handed out through both the read-only
	 * and the read-write getters.
	 */
	private final ModelChangeMgr modelChangeAgent = new ModelChangeMgr();

	/**
	 * Shared by all plan elements and keyed by element type string; registering a second factory
	 * under the same key replaces the first.
	 */
	private static HashMap<String, IPlanModelObjectFactory> factories = new HashMap<String, IPlanModelObjectFactory>();
	
	@Override
	public Collection<? extends IPMViewableRW> getChildViewables() {
		// Returns the figures list itself, not a copy, so callers see later additions and
		// removals.
		return figures;
	}
	@Override
	public PMViewable getParentViewable() {
		return plan;
	}
	
	// organized hierarchically
	@Override
	public Collection<PMPlanElement> getNestableContainedNestables() {
		// Walks the containments in which this element is the container, in list order, and
		// collects each one's contained element; with no containments the result is empty.
		int containments = getContainmentAsContainerCount();
		Collection<PMPlanElement> containedObjects = new ArrayList<PMPlanElement>(containments);
		for (int i=0; i < containments; i++) {
			PMContainment containment = getContainmentAsContainer(i);
			containedObjects.add(containment.getContainedPlanElement());
		}
		return containedObjects;
	}
	@Override
	public Collection<PMPlanElement> getNestableContainers() {
		// Mirror of the method above: takes the containments in which this element is the
		// contained side and collects each containing element.
		int containments = getContainmentAsContainedCount();
		Collection<PMPlanElement> containerObjects = new ArrayList<PMPlanElement>(containments);
		for (int i=0; i < containments; i++) {
			PMContainment containment = getContainmentAsContained(i);
			containerObjects.add(containment.getContainingPlanElement());
		}
		return containerObjects;
	}

	protected static void registerFactory(String planElementType, IPlanModelObjectFactory factory) {
		factories.put(planElementType, factory);
	}

	/**
	 * Load-time factory registered for EOPlanElement; it builds the concrete element and lists the
	 * persisted children that must be loaded below it.
	 */
	static class PlanElementFactory extends PMPlanModelObject.PlanModelObjectFactory {

		@Override
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) throws EXPlanModelObjectFactoryException {
			// The cast assumes the dispatcher only routes EOPlanElement instances here, as
			// setupClass registers it for that class.
			EOPlanElement eoPlanElement = (EOPlanElement)eo;
			// Both plug-in lookup failures are wrapped in the factory exception, so callers only
			// need to handle one exception type.
			try {
				return PlanElementFactoryDispatcher.getInstance().create(planModelMgr, eoPlanElement);
			} catch (CoreException e) {
				throw new EXPlanModelObjectFactoryException(e);
			} catch (PlugInClassExtensionFactoryException f){
				throw new EXPlanModelObjectFactoryException(f);
			}
		}
		@Override
		public List<EOEncodableObject> getChildren(EncodableObjectBase eo) {
			EOPlanElement eoPlanElement = (EOPlanElement)eo;
			// Appends to the list returned by the superclass, so that list must be mutable;
			// figures come first, then containments, matching the order getChildren uses in
			// memory.
			List<EOEncodableObject> children = (List<EOEncodableObject>) super.getChildren(eo);
			for (int figureIndex = 0; figureIndex < eoPlanElement.getFigureCount(); figureIndex++)
				children.add(eoPlanElement.getFigure(figureIndex));
			for (int containmentIndex = 0; containmentIndex < eoPlanElement.getContainmentCount(); containmentIndex++)
				children.add(eoPlanElement.getContainment(containmentIndex));
			return children;
		}
	}

	protected static void setupClass() {
		// Must run before plan elements are loaded, or EOPlanElement objects would have no factory
		// to dispatch to.
		PlanModelObjectFactoryDispatcher.registerFactory(EOPlanElement.class, new PlanElementFactory());
	}
	
	/**
	 * Kept in the same order as the persistent figure list; every add and remove below touches
	 * both lists at the same index.
	 */
	private final ArrayList<IPMFigureRW> figures = new ArrayList<IPMFigureRW>();
	/**
	 * Filled by linkToChild while loading and by addContainmentsAsContainer later; also mirrored
	 * into the persistent containment list.
	 */
	private final ArrayList<PMPlanModelObject> containmentsAsContainer = new ArrayList<PMPlanModelObject>();
	/**
	 * Held only in memory: filled through linkCrossLinkToContainment and
	 * addContainmentsAsContained, and never written to the persistent element here.
	 */
	private final ArrayList<PMContainment> containmentsAsContained = new ArrayList<PMContainment>();
	private PMPlan plan;

	/**
	 * Final, so every accessor below reads and writes the same persistent object for the element's
	 * whole life.
	 */
	private final EOPlanElement persistent;
	protected EOPlanElement getPersistentPlanElement() {
		return persistent;
	}
	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentPlanElement();
	}
	// Highlights
	private final SortedMap<HighlightLevel, PMHighlight> highlights = new TreeMap<HighlightLevel, PMHighlight>();

	// Decorator
	private PMDecorator decorator;

	/**
	 * Creates a fresh, empty persistent element and links to no plan.
	 */
	protected PMPlanElement(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		persistent = new EOPlanElement();
	}
	/**
	 * Wraps an element loaded from storage; the figure and containment lists stay empty until
	 * linkToChild is called for each loaded child.
	 */
	protected PMPlanElement(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr);
		assert eo != null;
		persistent = eo;
	}
	@Override
	protected void linkToParent(PMPlanModelObject parent) {
		// The cast fails with ClassCastException if the parent is not a PMPlan.
		plan = (PMPlan) parent;
	}
	@Override
	protected void linkToChild(PMPlanModelObject child) {
		// Children of any other type are ignored here.
		if (child instanceof PMFigure)
			figures.add((IPMFigureRW)child);
		else if (child instanceof PMContainment)
			containmentsAsContainer.add(child);
	}
	@Override
	protected void linkCrossLinks(PMPlanModelObject root, LoadPlanModelObjectList objectList) {
	}
	@Override
	protected List<PMPlanModelObject> getChildren() {
		// Capacity is sized to both counts; figures go first, then containments, the same order
		// the factory's getChildren reports.
		List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(getFigureCount()+getContainmentAsContainerCount());
		for (int i=0; i<getFigureCount(); i++)
			children.add(getFigure(i));
		for (int i=0; i<getContainmentAsContainerCount(); i++)
			children.add(getContainmentAsContainer(i));
		return children;
	}
	/**
	 * Called while cross links are resolved, to register a containment in which this element is
	 * the contained side; it appends without any duplicate check.
	 */
	protected void linkCrossLinkToContainment(PMContainment containment) {
		assert containment != null;
		containmentsAsContained.add(containment);
	}

	@Override
	public PMPlan getPlan() {
		return plan;
	}

	@Override
	public IPMPlanRO getPlanRO() {
		return getPlan();
	}
	@Override
	public IPMPlanRW getPlanRW() {
		return getPlan();
	}

	public void setPlan(PMPlan plan) {
		// Both public overloads funnel into the private Object version so the assertion and the
		// cast live in one place.
		setPlan((Object) plan);
	}
	@Override
	public void setPlan(IPMPlanRW plan) {
		setPlan((Object) plan);
	}
	private void setPlan(Object plan) {
		// A null plan is allowed and detaches the element; this setter does not add the element to
		// the plan's own element list.
		assert plan == null || plan instanceof PMPlan;
		
		this.plan = (PMPlan)plan;
	}

	@Override
	public int getFigureCount() {
		return figures.size();
	}
	public int getFigureIndex(PMFigure figure) {
		return getFigureIndex((Object) figure);
	}
	@Override
	public int getFigureIndex(IPMFigureRO figure) {
		return getFigureIndex((Object) figure);
	}
	@Override
	public int getFigureIndex(IPMFigureRW figure) {
		return getFigureIndex((Object) figure);
	}
	/**
	 * Returns -1 when the figure is not in this element, since it relies on ArrayList.indexOf.
	 */
	private int getFigureIndex(Object figure) {
		assert figure != null;
		assert figure instanceof PMFigure;
		
		return figures.indexOf(figure);
	}
	public PMFigure getFigure(int i) {
		// With assertions disabled, an index out of range still fails in ArrayList.get with
		// IndexOutOfBoundsException.
		assert i >= 0;
		assert i < getFigureCount();
		
		return (PMFigure)figures.get(i);
	}
	@Override
	public IPMFigureRO getFigureRO(int i) {
		return getFigure(i);
	}
	@Override
	public IPMFigureRW getFigureRW(int i) {
		return getFigure(i);
	}
	@Override
	public List<IPMFigureRO> getFiguresRO(String role) {
		assert role != null;
		
		ArrayList<IPMFigureRO> figuresFound = new ArrayList<IPMFigureRO>();
		
		int figureCount = getFigureCount();
		for (int i = 0; i < figureCount; i++) {
			PMFigure figure = getFigure(i);
			if (figure.getRole().equals(role))
				figuresFound.add(figure);
		}
		
		return figuresFound;
	}
	@Override
	public List<IPMFigureRW> getFiguresRW(String role) {
		assert role != null;
		
		ArrayList<IPMFigureRW> figuresFound = new ArrayList<IPMFigureRW>();
		
		for (int i = 0; i < getFigureCount(); i++) {
			PMFigure figure = getFigure(i);
			if (figure.getRole().equals(role))
				figuresFound.add(figure);
		}
		
		return figuresFound;
	}

	@Override
	public Collection<? extends IPMFigureLineShapeRO> getLineShapeFiguresRO() {
		// A base plan element has no line-shape figures and returns a shared immutable empty list.
		return Collections.emptyList();
	}

	public void addFigure(PMFigure figure, int index) {
		addFigure((Object) figure, index);
	}
	@Override
	public void addFigure(IPMFigureRW figure, int index) {
		addFigure((Object) figure, index);
	}
	/**
	 * An index equal to the figure count appends; the in-memory list and the persistent list get
	 * the figure at the same position, which keeps their indices aligned.
	 */
	private void addFigure(Object figure, int index) {
		assert figure != null;
		assert figure instanceof PMFigure;
		assert index <= getFigureCount();
		
		PMFigure pMFigure = (PMFigure)figure;
		figures.add(index, pMFigure);
		getPersistentPlanElement().addFigure(pMFigure.getPersistentFigure(), index);
		
		// Bounds are derived from the figures, so cached geometry must be dropped after every
		// figure change.
		flushGeometryCaches();
	}
	/**
	 * Removes by position from both lists, so it keeps them aligned only if they were aligned
	 * before.
	 */
	@Override
	public void removeFigure(int i) {
		assert i >= 0;
		assert i < getFigureCount();
		
		figures.remove(i);
		getPersistentPlanElement().removeFigure(i);
		
		flushGeometryCaches();
	}
	
	@Override
	public int getContainmentAsContainerCount(){
		return containmentsAsContainer.size();
	}
	public int getContainmentAsContainerIndex(PMContainment containment) {
		return getContainmentAsContainerIndex((Object) containment);
	}
	@Override
	public int getContainmentAsContainerIndex(IPMContainmentRO containment) {
		return getContainmentAsContainerIndex((Object) containment);
	}
	@Override
	public int getContainmentAsContainerIndex(IPMContainmentRW containment) {
		return getContainmentAsContainerIndex((Object) containment);
	}
	/**
	 * Returns -1 if the containment is not held here as a container-side link.
	 */
	private int getContainmentAsContainerIndex(Object containment) {
		assert containment != null;
		assert containment instanceof PMContainment;
		
		return containmentsAsContainer.indexOf(containment);
	}
	public PMContainment getContainmentAsContainer(int i) {
		assert i >= 0;
		assert i < getContainmentAsContainerCount();
		
		// The cast is needed because the list is typed as PMPlanModelObject, since linkToChild
		// adds entries under that type.
		return (PMContainment) containmentsAsContainer.get(i);
	}
	@Override
	public IPMContainmentRO getContainmentAsContainerRO(int i) {
		return getContainmentAsContainer(i);
	}
	@Override
	public IPMContainmentRW getContainmentAsContainerRW(int i) {
		return getContainmentAsContainer(i);
	}
	public void addContainmentsAsContainer(PMContainment containment, int index) {
		addContainmentsAsContainer((Object) containment, index);
	}
	@Override
	public void addContainmentsAsContainer(IPMContainmentRW containment, int index) {
		addContainmentsAsContainer((Object) containment, index);
	}
	/**
	 * Inserts into memory and into the persistent element at the same index, as addFigure does,
	 * but flushes no geometry caches.
	 */
	private void addContainmentsAsContainer(Object containment, int index) {
		assert containment != null;
		assert containment instanceof PMContainment;
		assert index <= getContainmentAsContainerCount();
		
		PMContainment pMContainment = (PMContainment)containment;
		containmentsAsContainer.add(index, pMContainment);
		getPersistentPlanElement().addContainment(pMContainment.getPersistentContainment(), index);
	}
	@Override
	public void removeContainmentsAsContainer(int index) {
		assert index >= 0;
		assert index < getContainmentAsContainerCount();
		
		containmentsAsContainer.remove(index);
		getPersistentPlanElement().removeContainment(index);
	}

	@Override
	public int getContainmentAsContainedCount(){
		return containmentsAsContained.size();
	}
	public int getContainmentAsContainedIndex(PMContainment containment) {
		return getContainmentAsContainedIndex((Object) containment);
	}
	@Override
	public int getContainmentAsContainedIndex(IPMContainmentRO containment) {
		return getContainmentAsContainedIndex((Object) containment);
	}
	@Override
	public int getContainmentAsContainedIndex(IPMContainmentRW containment) {
		return getContainmentAsContainedIndex((Object) containment);
	}
	private int getContainmentAsContainedIndex(Object containment) {
		assert containment != null;
		assert containment instanceof PMContainment;
		
		return containmentsAsContained.indexOf(containment);
	}
	public PMContainment getContainmentAsContained(int i) {
		assert i >= 0;
		assert i < getContainmentAsContainedCount();
		
		return containmentsAsContained.get(i);
	}
	@Override
	public IPMContainmentRO getContainmentAsContainedRO(int i) {
		return getContainmentAsContained(i);
	}
	@Override
	public IPMContainmentRW getContainmentAsContainedRW(int i) {
		return getContainmentAsContained(i);
	}
	public void addContainmentsAsContained(PMContainment containment, int index) {
		addContainmentsAsContained((Object) containment, index);
	}
	@Override
	public void addContainmentsAsContained(IPMContainmentRW containment, int index) {
		addContainmentsAsContained((Object) containment, index);
	}
	/**
	 * Only updates the in-memory list; the persistent side is not touched for contained-side
	 * links.
	 */
	private void addContainmentsAsContained(Object containment, int index) {
		assert containment != null;
		assert containment instanceof PMContainment;
		assert index <= getContainmentAsContainedCount();
		
		PMContainment pMContainment = (PMContainment)containment;
		containmentsAsContained.add(index, pMContainment);
	}
	@Override
	public void removeContainmentsAsContained(int index) {
		assert index >= 0;
		assert index < getContainmentAsContainedCount();
	
		containmentsAsContained.remove(index);
	}

	@Override
	public Collection<IPMPlanElementRW> getAllContainedRW() {
		// The casts rely on the plan returning a set of plan elements; the same set serves both
		// the read-only and the read-write views.
		return (Collection<IPMPlanElementRW>) getAllContained();
	}
	@Override
	public Collection<IPMPlanElementRW> getAllContainersRW() {
		return (Collection<IPMPlanElementRW>) getAllContainers();
	}
	@Override
	public Set<IPMPlanElementRO> getAllContainedRO() {
		return (Set<IPMPlanElementRO>) getAllContained();
	}
	@Override
	public Set<IPMPlanElementRO> getAllContainersRO() {
		return (Set<IPMPlanElementRO>) getAllContainers();
	}
	
	/**
	 * Asks the plan for the transitive containers of a one-element set and then removes this
	 * element, so the result never includes the element itself. The set returned by the plan must
	 * be mutable, and a plan must be set.
	 */
	private Set<?> getAllContainers() {
		Set<?> allContainers = getPlanRO().getAllContainers(Collections.singleton(this));
		allContainers.remove(this);
		return allContainers;
	}
	
	/**
	 * Same approach as getAllContainers, but on the contained side.
	 */
	private Collection<?> getAllContained() {
		Set<?> allContained = getPlanRO().getAllContained(Collections.singleton(this));
		allContained.remove(this);
		return allContained;
	}
	
	@Override
	public SortedMap<HighlightLevel, PMHighlight> getHighlights() {
		// Returns the live map; changes to it affect this element's highlights directly.
		return highlights;
	}
	@Override
	public PMHighlight getHighlight(HighlightLevel highlightLevel) {
		return highlights.get(highlightLevel);
	}
	@Override
	public PMDecorator getDecorator() {
		return decorator;
	}
	
	/**
	 * Creates a fresh persistent element, sets the plan first and only then appends itself at the
	 * end of that plan's element list, so the plan sees a fully linked element. The plan must not
	 * be null.
	 */
	protected PMPlanElement(PlanModelMgr planModelMgr, PMPlan plan) {
		super(planModelMgr);
		persistent = new EOPlanElement();
		setPlan(plan);
		plan.addPlanElement(this, plan.getPlanElementCount());
	}

	/**
	 * Replaces every figure with the given one. The persistent list is emptied by removing index 0
	 * until its count is zero, and then the figure is added at 0, which leaves both lists with
	 * exactly this figure.
	 */
	protected void setFigure(PMFigure figure) {
		assert figure != null;
		
		figures.clear();
		figures.add(figure);
		
		while (getPersistentPlanElement().getFigureCount() > 0)
			getPersistentPlanElement().removeFigure(0);
		getPersistentPlanElement().addFigure(figure.getPersistentFigure(), 0);
		
		flushGeometryCaches();
	}
	/**
	 * Moves each figure by the vector but leaves the caches alone; moveTransaction adds the flush,
	 * so callers that use move directly must flush the caches themselves.
	 */
	protected void move(GeoVector v) {
		assert v != null;
		
		for (int i = 0; i < getFigureCount(); i++)
			getFigure(i).move(v);
	}
	/**
	 * Removes figures from the front one by one, so each removal keeps both lists aligned and
	 * flushes the caches, then detaches from the plan.
	 */
	protected void removeLinks() {
		while (getFigureCount() > 0)
			removeFigure(0);
		setPlan(null);
	}
	
	public void moveTransaction(GeoVector v) {
		move(v);
		flushGeometryCaches();
	}

	@Override
	public String getUid() {
		return getPersistentPlanElement().getUid();
	}
	
	@Override
	protected void setUID(String newPlanElementUID) {
		// The old UID is read before super.setUID changes it, because the plan lookup below needs
		// the old key.
		String currentPlanElementUID = getUid();

		super.setUID(newPlanElementUID);
		
		// The plan is told only if it maps the old UID to this very element, so an element that is
		// not registered under that UID leaves the plan's UID mapping untouched.
		if (plan != null) {
			PMPlanElement thisPlanElement = plan.getPlanElement(currentPlanElementUID);
			if (thisPlanElement == this){
				plan.planElementUIDChanged(currentPlanElementUID, newPlanElementUID);
			}
		}
		
		// After the change, each containment that holds this element as its contained side is
		// given the element again.
		for (PMContainment containment : containmentsAsContained) {
			containment.setContainedPlanElement(this);
		}
	}
	
	@Override
	public String getType() {
		return getPersistentPlanElement().getType();
	}
	protected void setType(String type) {
		getPersistentPlanElement().setType(type);
	}
	@Override
	public String getName() {
		return getPersistentPlanElement().getName();
	}
	@Override
	public void setName(String name) {
		getPersistentPlanElement().setName(name);
	}
	@Override
	public String getAspectID() {
		return getPersistentPlanElement().getAspectID();
	}
	@Override
	public void setAspectID(String aspectID) {
		getPersistentPlanElement().setAspectID(aspectID);
	}
	@Override
	public String getDescription() {
		return getPersistentPlanElement().getDescription();
	}
	@Override
	public void setDescription(String description) {
		getPersistentPlanElement().setDescription(description);
	}

	@Override
	public Rectangle getProjectionArea() {
		// Holds the best rectangle so far; size is its area, compared only after area is non-null.
		Rectangle area = null;
		double size = 0;
		
		IPMPlanObjectRO projectionAreaDefiningPlanObject = getProjectionAreaDefiningPlanObject();
		
		if (projectionAreaDefiningPlanObject != null) {
			IPMPointListRO pointList = projectionAreaDefiningPlanObject.getPointListRO();
			
			// The bottom is the largest y of the bounds (lowerRight.y); a point counts as on the
			// bottom when it lies on that y and within the bounds' x range.
			final Rectangle bounds = pointList.getPoints().getBounds();
			
			final double bottomY = bounds.lowerRight.y;
			final double peBottomLeftX = bounds.upperLeft.x;
			final double peBottomRightX = bounds.lowerRight.x;
			
			// An empty point list skips the search and falls through to the fallbacks at the end.
			if (pointList.getPointCount() > 0) {
				final IPMPointRO firstPoint = pointList.getPointRO(0);
				
				IPMPointRO startPoint = firstPoint;
	
				final boolean startPointIsOnBottom = isOnBottom(startPoint.getPosition(), bottomY, peBottomLeftX, peBottomRightX);
				
				// When the first point is on the bottom it may be in the middle of a bottom run,
				// so the walk goes backwards through each point's first line to the start of that
				// run. It stops at an open chain end or at the first point that is off the bottom.
				if (startPointIsOnBottom) {
					while (true) {
						final IPMLineRO line1st = startPoint.getLine1stRO();
						if (line1st == null) {
							break;
						} else {
							final IPMPointRO point1st = line1st.getPoint1stRO();
							// Coming back to firstPoint means the whole closed chain lies on the
							// bottom.
							if (point1st == firstPoint) {
								// all points lie on the bottom, no area to search
								startPoint = null;
								break;
							} else {
								if (isOnBottom(point1st.getPosition(), bottomY, peBottomLeftX, peBottomRightX)) {
									startPoint = point1st;
								} else {
									break;
								}
							}
						}
					}
				}
				
				if (startPoint != null) {
					IPMPointRO currentPoint = startPoint;
	
					// A bottom run is open while this is non-null; the walk starts with a run open
					// only if the start point lies on the bottom.
					IPMPointRO bottomLineStartPoint = (startPointIsOnBottom)?startPoint:null;
					
					// Walks forward through each point's second line, opening a run at the first
					// bottom point and closing it at the last bottom point before the chain leaves
					// the bottom. The walk ends at an open chain end or on returning to
					// startPoint, and either end closes a run that is still open.
					while (currentPoint != null) {
						
						final IPMPointRO bottomLineEndPoint;
	
						final IPMLineRO line2nd = currentPoint.getLine2ndRO();
						if (line2nd == null) {
							// end without nextline
							
							bottomLineEndPoint = (bottomLineStartPoint != null)?currentPoint:null;
							currentPoint = null;
						} else {
							final IPMPointRO point2nd = line2nd.getPoint2ndRO();
							if (point2nd == startPoint) {
								// end in loop
								bottomLineEndPoint = (bottomLineStartPoint != null)?currentPoint:null;
								currentPoint = null;
							} else {
								final boolean point2ndIsOnBottom = isOnBottom(point2nd.getPosition(), bottomY, peBottomLeftX, peBottomRightX);
								if (point2ndIsOnBottom && (bottomLineStartPoint == null)) {
									//line start on bottom
									bottomLineEndPoint = null;
									bottomLineStartPoint = point2nd;
								} else if (!point2ndIsOnBottom && (bottomLineStartPoint != null)) {
									//line end on bottom
									bottomLineEndPoint = currentPoint;
								} else {
									//no bottom point
									bottomLineEndPoint = null;
								}
								currentPoint = point2nd;
							}
						}
						
						// A run was closed between bottomLineStartPoint and bottomLineEndPoint;
						// runs whose two ends share the same x are skipped.
						if (bottomLineEndPoint != null) {
							assert bottomLineStartPoint != null;
							
							final double bottomLineStartPointX = bottomLineStartPoint.getPosition().x;
							final double bottomLineEndPointX = bottomLineEndPoint.getPosition().x;
							
							if (!Geo.equals(bottomLineStartPointX, bottomLineEndPointX)) {
								final IPMPointRO leftBottomPoint;
								final IPMPointRO rightBottomPoint;
								// The run may have been walked right to left, so the ends are
								// ordered by x before the edges are worked out.
								if (bottomLineStartPointX < bottomLineEndPointX) {
									leftBottomPoint = bottomLineStartPoint;
									rightBottomPoint = bottomLineEndPoint;
								} else {
									leftBottomPoint = bottomLineEndPoint;
									rightBottomPoint = bottomLineStartPoint;
								}
								
								Point leftBottomPositon = leftBottomPoint.getPosition();
								PolygonCorner polygonCorner = leftBottomPoint.getAnchoringDestinationPositionOnPolygon();
								Point leftBottomRealPosition;
								// A polygon corner's real position is used only if it does not
								// reach left of the point's own position beyond a 1e-10 tolerance;
								// otherwise the point's position is kept.
								if (polygonCorner != null) {
									leftBottomRealPosition = polygonCorner.getRealPosition();
									if (leftBottomRealPosition.x < leftBottomPositon.x - 0.0000000001)
										leftBottomRealPosition = leftBottomPositon;
								} else
									leftBottomRealPosition = leftBottomPositon;
								
								final Point rightBottomPositon = rightBottomPoint.getPosition();
								PolygonCorner polygonCorner1 = rightBottomPoint.getAnchoringDestinationPositionOnPolygon();
								Point rightBottomRealPosition;
								// For the right end the check is reversed: the real position must
								// not reach right of the point's position.
								if (polygonCorner1 != null) {
									rightBottomRealPosition = polygonCorner1.getRealPosition();
									if (rightBottomRealPosition.x > rightBottomPositon.x + 0.0000000001)
										rightBottomRealPosition = rightBottomPositon;
								} else
									rightBottomRealPosition = rightBottomPositon;
								
								final IPMPointRO leftOppositePoint;
								final IPMPointRO rightOppositePoint;
								
								// The opposite points are the chain neighbours just outside the
								// run. When the run goes left to right they are the point before
								// the run start and the point after the run end; otherwise the two
								// sides swap.
								if (leftBottomPoint == bottomLineStartPoint) {
									final IPMLineRO line = bottomLineStartPoint.getLine1stRO();
									if (line != null)
										leftOppositePoint = line.getPoint1stRO();
									else
										leftOppositePoint = null;
									
									final IPMLineRO line1 = bottomLineEndPoint.getLine2ndRO();
									if (line1 != null)
										rightOppositePoint = line1.getPoint2ndRO();
									else
										rightOppositePoint = null;
								} else {
									final IPMLineRO line = bottomLineEndPoint.getLine2ndRO();
									if (line != null)
										leftOppositePoint = line.getPoint2ndRO();
									else
										leftOppositePoint = null;
	
									final IPMLineRO line1 = bottomLineStartPoint.getLine1stRO();
									if (line1 != null)
										rightOppositePoint = line1.getPoint1stRO();
									else
										rightOppositePoint = null;
								}
								
								Point leftOppositeRealPosition;
								if (leftOppositePoint != null) {
									Point oppositePositon = leftOppositePoint.getPosition();
									// A neighbour lying on the bottom y gives no height, so it is
									// treated as absent.
									if (Geo.equals(oppositePositon.y, bottomY)) {
										leftOppositeRealPosition = null;
									} else {
										polygonCorner = leftOppositePoint.getAnchoringDestinationPositionOnPolygon();
										if (polygonCorner != null) {
											leftOppositeRealPosition = polygonCorner.getRealPosition();
											// This is clamped against the left bottom point's x,
											// not the opposite point's own x, so the rectangle
											// never starts left of the bottom run.
											if (leftOppositeRealPosition.x < leftBottomPositon.x - 0.0000000001)
												leftOppositeRealPosition = oppositePositon;
										} else
											leftOppositeRealPosition = oppositePositon;
									}
								} else
									leftOppositeRealPosition = null;
	
								Point rightOppositeRealPosition;
								if (rightOppositePoint != null) {
									Point oppositePositon = rightOppositePoint.getPosition();
									if (Geo.equals(oppositePositon.y, bottomY)) {
										rightOppositeRealPosition = null;
									} else {
										polygonCorner = rightOppositePoint.getAnchoringDestinationPositionOnPolygon();
										if (polygonCorner != null) {
											rightOppositeRealPosition = polygonCorner.getRealPosition();
											if (rightOppositeRealPosition.x > rightBottomPositon.x + 0.0000000001)
												rightOppositeRealPosition = oppositePositon;
										} else
											rightOppositeRealPosition = oppositePositon;
									}
								} else
									rightOppositeRealPosition = null;
								
								// The rectangle is narrowed to the inner x of each bottom end and
								// its opposite point, and its top y1 is the larger (lower) of the
								// opposite y values. Example: closed chain
								// (0,0),(10,0),(10,5),(0,5) with no polygon corners gives the run
								// from (10,5) to (0,5), opposites (0,0) and (10,0), and so x1=0,
								// x2=10, y1=0, y2=5.
								final double x1;
								if (leftOppositeRealPosition != null)
									x1 = Math.max(leftBottomRealPosition.x, leftOppositeRealPosition.x);
								else
									x1 = leftBottomRealPosition.x;
								
								final double x2;
								if (rightOppositeRealPosition != null)
									x2 = Math.min(rightBottomRealPosition.x, rightOppositeRealPosition.x);
								else
									x2 = rightBottomRealPosition.x;
								
								final double y1;
								if ((leftOppositeRealPosition != null) && (rightOppositeRealPosition != null))
									y1 = Math.max(leftOppositeRealPosition.y, rightOppositeRealPosition.y);
								else if (leftOppositeRealPosition != null)
									y1 = leftOppositeRealPosition.y;
								else if (rightOppositeRealPosition != null)
									y1 = rightOppositeRealPosition.y;
								else
									y1 = bottomY;
								
								// The bottom edge y2 takes the smaller y of the two bottom real
								// positions, which matters when polygon corners shift them.
								final double y2 = Math.min(leftBottomRealPosition.y, rightBottomRealPosition.y);
								
								final double w = x2 - x1;
								final double h = y2 - y1;
								
								// Only a strictly larger area replaces an earlier one, so among
								// equal areas the first run found wins; in the example above the
								// area is 10 * 5 = 50.
								final double currentSize = w * h;
								if ((area == null) || (currentSize > size)) {
									area = new Rectangle(x1, y1, x2, y2);
									size = currentSize;
								}
							}
							// Closing the run here lets a later bottom point open a new one.
							bottomLineStartPoint = null;
						}
					}
				}
			}
		}
		// When no rectangle was found, the inner nesting bounds are used, and if the subclass has
		// no inline figure, the outer bounds.
		if (area == null)
			area = getNestingInnerBounds();
		if (area == null)
			area = getOuterBounds();

		return area;
	}

	/**
	 * The x test is open at both ends but widened by 1e-10, so points exactly at the bounds' left
	 * and right edges still count.
	 */
	private boolean isOnBottom(Point p, double bottomY, double bottomLeftX, double bottomRightX) {
		if (Geo.equals(p.y, bottomY)) {
			if ((p.x > (bottomLeftX - 0.0000000001)) && (p.x < (bottomRightX + 0.0000000001)))
				return true;
		}
		return false;
	}

	protected abstract IPMPlanObjectRO getProjectionAreaDefiningPlanObject();

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {	
		assert graphSuppl != null;
		// Any supplement of this element gets a new default router; the assertion only checks that
		// the supplement belongs to this element.
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";
	
		return new DefaultResizeSupplementRouter();
	}

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return this;
	}

	public IPlanModelMgrRW getPlanModelMgrRW() {
		// The plan object itself serves as the plan model manager here.
		return getPlan();
	}

	public ModelChangeMgr getModelChangeAgent() {
		return modelChangeAgent;
	}
	@Override
	public IModelChangeMgrRO getModelChangeMgrRO() {
		return getModelChangeAgent();
	}
	@Override
	public IModelChangeMgrRW getModelChangeMgrRW() {
		return getModelChangeAgent();
	}

	public PMPlanElement getPlanElement() {
		return this;
	}
	@Override
	public IAnchoringSourcePoint getSourceEndPoint() {
		return null;
	}
	@Override
	public IAnchoringSourcePoint getSourceNoneEndPoint() {
		return null;
	}
	@Override
	public IAnchoringSourceLine getSourceLine() {
		return null;
	}
	@Override
	public Collection<? extends IAnchoringSourceContributor> getChildSourceContributors() {
		// The figures list is returned directly as the child contributors, the same live list as
		// getChildViewables.
		return figures;
	}
	@Override
	public Rectangle getSourceContributorOuterBounds() {
		return getOuterBounds();
	}
	@Override
	public IAnchoringDestinationFigure getDestinationFigure() {
		return null;
	}
	@Override
	public IAnchoringDestinationPoint getDestinationPoint() {
		return null;
	}
	@Override
	public IAnchoringDestinationLine getDestinationLine() {
		return null;
	}
	@Override
	public Collection<? extends IAnchoringDestinationContributor> getChildDestinationContributors() {
		return figures;
	}
	@Override
	public Rectangle getDestinationContributorOuterBounds() {
		return getOuterBounds();
	}
	public IAnchoringSource getRootSource(PMPoint point) {
		return null;
	}
	@Override
	public IAnchoringSource getRootSource(IPMPointRO point) {
		return getRootSource((PMPoint)point);
	}
	public IAnchoringSource getRootSource(PMLine line) {
		return null;
	}
	public Collection<IAnchoringSource> getChildSources(PMLine line) {
		return null;
	}
	public Collection<IAnchoringSource> getChildSources(PMPoint point) {
		return null;
	}
	public IAnchoringDestination getRootDestination(PMPoint point) {
		return null;
	}
	public IAnchoringDestination getRootDestination(PMFigure figure) {
		return null;
	}
	public IAnchoringDestination getRootDestination(PMLine line) {
		return null;
	}
	public IAnchoringDestination getRootDestination(PMAnchor anchor) {
		return null;
	}
	public IPMPlanElementRW getPlanElementRW() {
		return this;
	}

	@Override
	public Polygon getNestingInline() {
		// Null when the subclass names no inline figure; otherwise the polygon of that figure.
		Polygon inline = null;

		PMFigure nestingFigure = getNestingInlineFigure();
		if (nestingFigure != null) {
			inline = nestingFigure.getPolygon();
		}

		return inline;
	}

	@Override
	public Polygon getNestingOutline() {
		Polygon outline = null;

		PMFigure nestingFigure = getNestingOutlineFigure();
		if (nestingFigure != null) {
			outline = nestingFigure.getPolygon();
		}

		return outline;
	}

	@Override
	public Rectangle getNestingInnerBounds() {
		// getProjectionArea uses this as its first fallback, so a null result here moves it on to
		// the outer bounds.
		Rectangle innerBounds = null;

		PMFigure nestingFigure = getNestingInlineFigure();
		if (nestingFigure != null) {
			innerBounds = nestingFigure.getPointList().getPointsBounds();
		}

		return innerBounds;
	}

	@Override
	public Rectangle getNestingOuterBounds() {
		Rectangle outerBounds = null;

		PMFigure nestingFigure = getNestingOutlineFigure();
		if (nestingFigure != null) {
			outerBounds = nestingFigure.getPointList().getPointsBounds();
		}

		return outerBounds;
	}

	protected abstract PMFigure getNestingInlineFigure();
	
	protected abstract PMFigure getNestingOutlineFigure();

	@Override
	public boolean isComment() {
		return false;
	}

	@Override
	public Collection<? extends IPMFigureRO> getEditIPMFiguresRO() {
		return getEditFigures();
	}
	@Override
	public Collection<? extends IPMFigureRW> getEditIPMFiguresRW() {
		return getEditFigures();
	}
	/**
	 * A raw collection, so the same figures list can serve both the read-only and the read-write
	 * typed getters.
	 */
	public Collection getEditFigures() {
		return figures;
	}

	@Override
	public void setHighlight(HighlightLevel highlightLevel, PMHighlight highlight) {
		// A null highlight clears that level instead of storing null.
		if (highlight == null) {
			highlights.remove(highlightLevel);
		} else {
			highlights.put(highlightLevel, highlight);
		}
	}

	@Override
	public void setDecorator(PMDecorator decorator) {
		this.decorator = decorator;
	}

	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO figure) {
		final IPMPlanObjectRO.PlanObjectEditType editType;
		// Plane figures are edited as full nodes; every other figure type is treated as half an
		// edge.
		if (figure instanceof PMFigurePlane) {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_NODE;
		} else {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_EDGE;
		}
		return editType;
	}
	
	public IPMPlanObjectRO.PlanObjectEditType getGraphicalSupplementEditType() {
		IPMPlanObjectRO.PlanObjectEditType editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_EDGE;
		return editType;
	}

	public boolean isBendable(PMFigure figure) {
		// The assertion only checks that the figure belongs to this element; a base plan element
		// never lets its figures bend.
		assert getFigureIndex(figure) >= 0;

		return false;
	}

	@Override
	public boolean isBendableRW(IPMFigureRW figure) {
		return isBendable((PMFigure) figure);
	}

	@Override
	public boolean isBendableRO(IPMFigureRO figure) {
		return isBendable((PMFigure) figure);
	}

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return null;
	}

	@Override
	public Rectangle getPointUnionWithoutChildren() {
		return null;
	}

	@Override
	public String getViewableName() {
		return getName();
	}
	@Override
	public String getViewableTypeID() {
		return getType();
	}
	@Override
	public String getViewableUID() {
		return getUid();
	}

	/**
	 * Returns the union of the figures' outer bounds, or null if there are no figures or none has
	 * bounds.
	 */
	@Override
	public Rectangle calculateOuterBounds() {
		Rectangle outerBounds = null;
		for (int i=0; i < getFigureCount(); i++) {
			PMFigure figure = getFigure(i);
			Rectangle rec = figure.getOuterBounds();
			if (rec != null) {
				if (outerBounds == null) {
					// The first non-null bounds are taken as they are; each later one is merged
					// with union.
					outerBounds = rec;                                              
				} else {
					outerBounds = outerBounds.union(rec);
				}
			}
		}
		return outerBounds;
	}

	@Override
	public Rectangle calculatePointUnion() {
		// Same accumulation as calculateOuterBounds over the figures' point unions; null when no
		// figure has one.
		Rectangle pointUnion = null;
		for (int i=0; i < getFigureCount(); i++) {
			PMFigure figure = getFigure(i);
			Rectangle rec = figure.getPointUnion();
			if (rec != null) {
				if (pointUnion == null){
					pointUnion = rec;                                              
				} else {
					pointUnion = pointUnion.union(rec);
				}
			}
		}
		return pointUnion;
	}

	/**
	 * Every figure is highlightable at this level; only a non-null argument is required.
	 */
	public boolean isHighlightableFigure(PMFigure fig) {
		assert fig != null;
		return true;
	}
	
	@Override
	public TransformationAffiliate getOptionalTransformationForThisPlanElementAndItsChildren() {
		// A base plan element adds no transformation of its own.
		return null;
	}
	
	@Override
	public TransformationAffiliate calculateOptionalTransformation() {
		IPMPlanElementRO planElementRO = this;
		// The candidates are every transitive container plus this element itself.
		Set<IPMPlanElementRO> allContainersRO = planElementRO.getAllContainersRO();
		List<IPMPlanElementRO> allTrafoCandidates = new ArrayList<IPMPlanElementRO>(allContainersRO.size() + 1);
		allTrafoCandidates.addAll(allContainersRO);
		allTrafoCandidates.add(planElementRO);
		// Sorted by descending index in the plan, since the comparator returns index2 - index1.
		// Example: a container at index 5 and this element at index 2 are visited 5 first, then 2.
		Collections.sort(allTrafoCandidates, new Comparator<IPMPlanElementRO>() {
			@Override
			public int compare(IPMPlanElementRO o1, IPMPlanElementRO o2) {
				int index1 = plan.getPlanElementIndex(o1);
				int index2 = plan.getPlanElementIndex(o2);
				return index2 - index1;
			}
		});

		TransformationAffiliate trafo = null;
		// Candidates without a transformation are skipped; the first one found starts the chain
		// and each later one is applied through transform, so the result is null when none of them
		// has one.
		for (IPMPlanElementRO trafoCandidate : allTrafoCandidates) {
			TransformationAffiliate optionalTransformation = trafoCandidate.getOptionalTransformationForThisPlanElementAndItsChildren();
			if (optionalTransformation != null) {
				if (trafo == null) {
					trafo = optionalTransformation;
				} else {
					trafo = trafo.transform(optionalTransformation);
				}
			}
		}
		return trafo;
	}

}
