/*
 * PMPlan is the abstract root of a plan model. It holds the plan elements in an ordered list
 * mirrored by a map from UID to element, and its public add and remove methods keep the persistent
 * EOPlan in step at the same index. It owns the anchoring, routing and nesting agents and the two
 * model change managers, and the routing and nesting agents are built from managers that
 * subclasses supply. On loading, PlanFactory hands creation to a dispatcher and lists the
 * persistent plan elements as children, which linkToChild appends. decideAnchoring picks one
 * destination from several proposals, and getPlanStructure turns containment and anchored edges
 * into structural wrappers.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeMgrRO;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRootMgrRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeMgrRW;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRootMgrRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPlanModelMgrRW;
import com.velrevia.planagent.planmodel.anchoring.AnchoringAgent;
import com.velrevia.planagent.planmodel.anchoring.AnchoringDecision;
import com.velrevia.planagent.planmodel.anchoring.AnchoringProposal;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringManager;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.nesting.NestingAgent;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.relations.PlanElementRelation;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.RoutingAgent;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public abstract class PMPlan extends PMViewable implements IPMSemanticalUnit, IPlanModelMgrRW, IPMPlanRO, IPMPlanRW,
		IAnchoringManager {

	/**
	 * The agent receives this plan as its anchoring manager, so anchoring decisions come back to
	 * decideAnchoring and to the plan element lists below.
	 */
	private final AnchoringAgent anchoringAgent = new AnchoringAgent(this);
	/**
	 * This runs during field initialization, before the subclass constructor body, so the
	 * subclass's getRoutingManager is called before the subclass's own fields are assigned and
	 * must not depend on them.
	 */
	private final RoutingAgent routingAgent = new RoutingAgent(getRoutingManager());
	/**
	 * The same initialization-order rule applies to getNestingManager, which is called here before
	 * the subclass is fully constructed.
	 */
	private final NestingAgent nestingAgent = new NestingAgent(getNestingManager());

	private final ModelChangeMgr modelChangeMgr = new ModelChangeMgr();

	private final ModelChangeRootMgr modelChangeRootMgr = new ModelChangeRootMgr();

	/**
	 * setProjections keeps this list sorted by the index of each projection's plan element, and
	 * getChildViewables appends it after the plan elements.
	 */
	private final List<PMProjection> projections = new ArrayList<PMProjection>();
	private final List<PMLegend> legends = new ArrayList<PMLegend>();

	/**
	 * Factory registered for EOPlan by setupClass. It turns a persistent plan into a concrete
	 * PMPlan subclass and reports the persisted plan elements as children to be loaded.
	 */
	static class PlanFactory extends PMPlanModelObject.PlanModelObjectFactory {

		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo)
				throws EXPlanModelObjectFactoryException {
			// The cast holds because this factory is registered only for EOPlan.class in
			// setupClass.
			final EOPlan eoPlan = (EOPlan) eo;

			try {
				// The dispatcher picks the concrete plan class. Both of its checked failures are
				// wrapped into the single factory exception type that callers expect.
				return PlanFactoryDispatcher.getInstance().create(planModelMgr, eoPlan);
			} catch (final CoreException e) {
				throw new EXPlanModelObjectFactoryException(e);
			} catch (final PlugInClassExtensionFactoryException f) {
				throw new EXPlanModelObjectFactoryException(f);
			}
		}

		@Override
		public List<? extends EOEncodableObject> getChildren(final EncodableObjectBase eo) {
			final EOPlan eoPlan = (EOPlan) eo;
			// The elements are appended to the list returned by the base factory, so that list
			// must be modifiable. The base children come first, followed by the plan elements in
			// persisted order.
			final List<EOEncodableObject> children = (List<EOEncodableObject>) super.getChildren(eo);
			for (int childIndex = 0; childIndex < eoPlan.getPlanElementCount(); childIndex++) {
				children.add(eoPlan.getPlanElement(childIndex));
			}
			return children;
		}
	}

	/**
	 * used in derived classes to register needed factories
	 */
	protected static void setupClass() {
		// Subclasses call this during their own setup, so that loading an EOPlan reaches
		// PlanFactory.
		PlanModelObjectFactoryDispatcher.registerFactory(EOPlan.class, new PlanFactory());
	}

	/**
	 * The following two fields contain the plan elements of the plan. They mirror one data structure.
	 * 
	 * This list (sorted) is used whenever a sorted data structure is required for iterating
	 * over all plan elements.
	 *
	 * The map is used whenever a plan element is to be found via its UID.
	 */
	private final ArrayList<PMPlanElement> planElements_sorted = new ArrayList<PMPlanElement>();
	/**
	 * Invariant: this map holds exactly the elements in planElements_sorted, each keyed by its
	 * current UID. addPlanElement_internal, removePlanElement_internal and planElementUIDChanged
	 * are the only methods that touch both structures.
	 */
	private final Map<String, PMPlanElement> planElements_byUID = new HashMap<String, PMPlanElement>();

	/**
	 * The encoding-layer counterpart of this plan. Name, type, format, UID and the resource cache
	 * all read and write through it.
	 */
	private final EOPlan persistent;

	/**
	 * Constructor used by PlanModelObjectFactory to restore from disk
	 */
	protected PMPlan(final PlanModelMgr planModelMgr, final EOPlan eo) {
		super(planModelMgr);
		// Only asserted, so with assertions disabled a null would fail only later, on first access
		// to persistent data.
		assert eo != null;
		persistent = eo;
	}

	protected EOPlan getPersistentPlan() {
		return persistent;
	}

	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentPlan();
	}

	// --------------------------------------------------------------------------
	// methods required for PlanModelObjectFactory
	// --------------------------------------------------------------------------
	@Override
	protected void linkToParent(final PMPlanModelObject parent) {
	}

	@Override
	protected void linkToChild(final PMPlanModelObject child) {
		// Only plan element children are linked. Each one is appended at the end, so the loading
		// order of children becomes the list order.
		if (child instanceof PMPlanElement) {
			addPlanElement_internal(getPlanElementCount(), (PMPlanElement) child);
		}
	}

	/**
	 * The map is updated before the list, so a duplicate UID is detected while the list is still
	 * untouched. The exception then leaves both structures exactly as they were.
	 */
	private void addPlanElement_internal(final int index, final PMPlanElement newPlanElement) {
		final String planElementUID = newPlanElement.getUid();

		/* add object it to the map: */
		final PMPlanElement existingPlanElement = planElements_byUID.put(planElementUID, newPlanElement);
		// HashMap.put returns the value it replaced. A non-null result means another element
		// already used this UID, and that element is put back to undo the overwrite.
		if (existingPlanElement != null) {
			/* The newly added element was no addition to the map.
			 * Thus we have an UID conflict. Put back the old object to the map and throw an error. */
			planElements_byUID.put(planElementUID, existingPlanElement);
			throw new IllegalArgumentException("Plan Element with UID " + planElementUID + " already exists.");
		}

		/* add object it to the list: */
		planElements_sorted.add(index, newPlanElement);
	}

	/**
	 * The element is taken from the list by index, and its UID is then used to remove it from the
	 * map, so both structures shrink together.
	 */
	private void removePlanElement_internal(final int index) {
		final PMPlanElement removedPlanElement_list = planElements_sorted.remove(index);
		final PMPlanElement removedPlanElement_map = planElements_byUID.remove(removedPlanElement_list.getUid());

		// This holds only while the map is keyed by current UIDs. A UID change that was not
		// reported through planElementUIDChanged would make the map removal miss.
		assert removedPlanElement_list == removedPlanElement_map;
	}

	/**
	 * This must be called whenever a contained element's UID changes. Otherwise lookups by the new
	 * UID return null and a later removal leaves a stale entry under the old key. The list needs
	 * no update because it holds the same object.
	 */
	void planElementUIDChanged(final String oldUID, final String newUID) {
		final PMPlanElement planElement = planElements_byUID.remove(oldUID);
		assert planElement != null;
		// When assertions are off and the old UID is unknown, the method does nothing instead of
		// inserting a null value.
		if(planElement != null) {
			planElements_byUID.put(newUID, planElement);
		}
	}

	@Override
	protected void linkCrossLinks(final PMPlanModelObject root, final LoadPlanModelObjectList objectList) {
	}

	/**
	 * The following methods are required to support the PlanModelObject base class.
	 */

	@Override
	protected List<PMPlanModelObject> getChildren() {
		// A fresh list is built on each call, so callers may change it without affecting the plan.
		final List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(getPlanElementCount());
		for (int i = 0; i < getPlanElementCount(); i++) {
			children.add(getPlanElement(i));
		}
		return children;
	}

	// --------------------------------------------------------------------------
	// additional helper methods
	// --------------------------------------------------------------------------
	/**
	 * getPlanElements returns the internal list of the plan elements
	 */
	protected List<PMPlanElement> getPlanElements() {
		// This returns the live internal list, not a copy. Changing it directly would bypass the
		// UID map, the persistent plan and the cache flush that addPlanElement and
		// removePlanElement perform.
		return planElements_sorted;
	}

	// --------------------------------------------------------------------------
	// implementation of IPMPlanRO
	// --------------------------------------------------------------------------
	@Override
	public int getPlanElementCount() {
		return planElements_sorted.size();
	}

	public int getPlanElementIndex(final PMPlanElement planElement) {
		return getPlanElementIndex((Object) planElement);
	}

	@Override
	public int getPlanElementIndex(final IPMPlanElementRO planElement) {
		return getPlanElementIndex((Object) planElement);
	}

	@Override
	public int getPlanElementIndex(final IPMPlanElementRW planElement) {
		return getPlanElementIndex((Object) planElement);
	}

	/**
	 * indexOf compares with equals and scans the list linearly. It returns -1 when the element is
	 * not in this plan, for example a removed element.
	 */
	private int getPlanElementIndex(final Object planElement) {
		assert planElement != null;
		assert planElement instanceof PMPlanElement;
		return planElements_sorted.indexOf(planElement);
	}

	/**
	 * The valid range is 0 to count minus 1, but it is only asserted. With assertions off, the
	 * ArrayList bounds check raises the error instead.
	 */
	public PMPlanElement getPlanElement(final int index) {
		assert index >= 0;
		assert index < getPlanElementCount();

		return planElements_sorted.get(index);
	}

	@Override
	public IPMPlanElementRO getPlanElementRO(final int index) {
		return getPlanElement(index);
	}

	@Override
	public IPMPlanElementRW getPlanElementRW(final int index) {
		return getPlanElement(index);
	}

	public PMPlanElement getPlanElement(final String uid) {
		// Constant-time lookup through the map. It returns null for an unknown or null UID.
		return planElements_byUID.get(uid);
	}

	@Override
	public IPMPlanElementRO getPlanElementRO(final String uid) {
		return getPlanElement(uid);
	}

	@Override
	public IPMPlanElementRW getPlanElementRW(final String uid) {
		return getPlanElement(uid);
	}

	@Override
	public Set getAllContainers(final Collection elements) {
		// The nesting agent's result is copied into a new HashSet, so duplicates collapse and the
		// caller gets an independent, unordered set.
		final Set<IPMPlanElementRO> nestingElements = new HashSet<IPMPlanElementRO>();
		nestingElements.addAll((Collection<? extends IPMPlanElementRO>) (Collection) nestingAgent.getAllNestingElements(elements));

		return nestingElements;
	}

	@Override
	public Set getAllContained(final Collection elements) {
		final Set<IPMPlanElementRO> nestedElements = new HashSet<IPMPlanElementRO>();
		nestedElements.addAll((Collection<? extends IPMPlanElementRO>) (Collection) nestingAgent.getAllNestedElements(elements));

		return nestedElements;
	}

	// --------------------------------------------------------------------------
	// implementation of IPMPlanRW
	// --------------------------------------------------------------------------
	public void addPlanElement(final PMPlanElement planElement, final int i) {
		addPlanElement((Object) planElement, i);
	}

	@Override
	public void addPlanElement(final IPMPlanElementRW planElement, final int i) {
		addPlanElement((Object) planElement, i);
	}

	/**
	 * Order matters here. The in-memory insert runs first and may throw on a duplicate UID before
	 * the persistent plan is touched. The persistent plan then receives the element at the same
	 * index. Finally the geometry caches are flushed because the contents have changed. For
	 * example, with 3 elements, i = 3 appends the element and i = 0 puts it first.
	 */
	private void addPlanElement(final Object planElement, final int i) {
		assert planElement != null;
		assert planElement instanceof PMPlanElement;
		assert i >= 0;
		assert i <= getPlanElementCount();

		final PMPlanElement pMPlanElement = (PMPlanElement) planElement;

		addPlanElement_internal(i, pMPlanElement);
		// Keeping equal indices in both layers lets removePlanElement delete by the same index
		// from each.
		getPersistentPlan().addPlanElement(pMPlanElement.getPersistentPlanElement(), i);

		flushGeometryCaches();
	}

	@Override
	public void removePlanElement(final int i) {
		assert i >= 0;
		assert i < getPlanElementCount();

		// The in-memory structures are updated first, and then the persistent element at the same
		// index is removed, which keeps the two layers aligned.
		removePlanElement_internal(i);
		getPersistentPlan().removePlanElement(i);

		flushGeometryCaches();
	}

	// --------------------------------------------------------------------------
	// getter / setter methods
	// --------------------------------------------------------------------------
	@Override
	public Collection<PMProjection> getProjections() {
		// The live list is returned, so callers see later setProjections calls. It is the same
		// list that getChildViewables copies.
		return projections;
	}

	@Override
	public List<PMLegend> getLegends() {
		return legends;
	}

	@Override
	public PMPlan getPlan() {
		return this;
	}

	// --------------------------------------------------------------------------
	// implementation of IPMViewable
	// --------------------------------------------------------------------------
	@Override
	public Collection<PMViewable> getChildViewables() {
		// Plan elements come first in list order, followed by the projections. Legends are not
		// included.
		final ArrayList<PMViewable> viewables = new ArrayList<PMViewable>(planElements_sorted.size() + projections.size());
		viewables.addAll(planElements_sorted);
		viewables.addAll(projections);
		return viewables;
	}

	@Override
	public PMViewable getParentViewable() {
		// The plan is the root of the viewable tree, so it has no parent.
		return null;
	}

	// --------------------------------------------------------------------------
	// constructors
	// --------------------------------------------------------------------------
	/**
	 * Constructor used by subclasses if type of plan is known at compile time
	 * already.
	 */
	protected PMPlan(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// A plan created in code starts with an empty persistent EOPlan, unlike the loading
		// constructor, which wraps an existing one.
		persistent = new EOPlan();
	}

	/**
	 * This always removes index 0 until the list is empty. Each removal also updates the
	 * persistent plan and flushes the geometry caches.
	 */
	protected void removeLinks() {
		// removes all plan elements from the plan
		while (getPlanElementCount() > 0) {
			removePlanElement(0);
		}
	}

	// --------------------------------------------------------------------------
	// methods forwarding to the encoding layer that are used by subclasses
	// --------------------------------------------------------------------------
	@Override
	public String getUid() {
		return getPersistentPlan().getUid();
	}

	@Override
	public String getType() {
		return getPersistentPlan().getType();
	}

	protected void setType(final String type) {
		getPersistentPlan().setType(type);
	}

	@Override
	public String getName() {
		return getPersistentPlan().getName();
	}

	@Override
	public void setName(final String name) {
		getPersistentPlan().setName(name);
	}

	@Override
	public int getFormat() {
		return getPersistentPlan().getFormat();
	}

	@Override
	public void setFormat(final int format) {
		getPersistentPlan().setFormat(format);
	}

	/**
	 * The current projections are always cleared first. Passing null therefore leaves the plan
	 * with no projections.
	 */
	@Override
	public void setProjections(final Collection<PMProjection> projections) {
		this.projections.clear();
		if (projections != null) {
			this.projections.addAll(projections);

			// The projections are sorted ascending by the index of their plan element. For
			// example, projections for elements at indices 4 and 1 end up ordered 1, then 4. A
			// projection whose element is not in the plan gets index -1 and sorts first. Because
			// indices are small, the subtraction cannot overflow.
			Collections.sort(this.projections, new Comparator() {
				@Override
				public int compare(final Object o1, final Object o2) {
					final PMProjection p1 = (PMProjection) o1;
					final PMProjection p2 = (PMProjection) o2;
					final int i1 = getPlanElementIndex(p1.getPMPlanElement());
					final int i2 = getPlanElementIndex(p2.getPMPlanElement());
					return i1 - i2;
				}
			});
		}
	}

	@Override
	public void setLegends(final List<PMLegend> legends) {
		// Legends keep the order they were given and are not sorted, unlike projections.
		this.legends.clear();
		if (legends != null) {
			this.legends.addAll(legends);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Managers:
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return this;
	}

	@Override
	public IPMPlanModelObjectFactoryRW getPlanModelObjectFactoryRW() {
		// The plan model manager also acts as the object factory for creating new plan model
		// objects.
		return getPlanModelMgr();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// ModelChangeAgent:
	// ///////////////////////////////////////////////////////////////////////////

	public ModelChangeRootMgr getModelChangeRootMgr() {
		return modelChangeRootMgr;
	}

	@Override
	public IModelChangeRootMgrRO getModelChangeRootMgrRO() {
		return getModelChangeRootMgr();
	}

	@Override
	public IModelChangeRootMgrRW getModelChangeRootMgrRW() {
		return getModelChangeRootMgr();
	}

	/**
	 * The same ModelChangeMgr instance backs both the read-only and the read-write views below.
	 */
	public ModelChangeMgr getModelChangeAgent() {
		return modelChangeMgr;
	}

	@Override
	public IModelChangeMgrRO getModelChangeMgrRO() {
		return getModelChangeAgent();
	}

	@Override
	public IModelChangeMgrRW getModelChangeMgrRW() {
		return getModelChangeAgent();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Orchestrators
	// ///////////////////////////////////////////////////////////////////////////

	public abstract IRoutingManager getRoutingManager();

	public abstract INestingManager getNestingManager();

	@Override
	public List<? extends IAnchoringSourceContributor> getAnchoringSourceContributors() {
		// The live plan element list serves as both the source and the destination contributors,
		// so every plan element takes part in anchoring on both sides.
		return getPlanElements();
	}
	
	@Override
	public List<? extends IAnchoringDestinationContributor> getAnchoringDestinationContributors() {
		return getPlanElements();
	}

	/**
	 * Nesting works on the same live list as anchoring.
	 */
	public List<PMPlanElement> getNestableObjects() {
		return getPlanElements();
	}

	@Override
	public AnchoringAgent getAnchoringAgent() {
		return anchoringAgent;
	}

	@Override
	public RoutingAgent getRoutingAgent() {
		return routingAgent;
	}

	@Override
	public NestingAgent getNestingAgent() {
		return nestingAgent;
	}

	// --------------------------------------------------------------------------
	// Subsets
	// --------------------------------------------------------------------------
	public PMPlan getCopy(final Collection<?> elements, final Map<String, String> uidMap) throws EXPlanCreationException {
		// The copy is first made as a cut into a new model, and then every UID in it is replaced.
		// The map from new UID to old UID is added to the caller's uidMap, which must therefore
		// not be null.
		final PMPlan planCopy = getCut(elements);
		uidMap.putAll(planCopy.generateNewUIDs());
		return planCopy;
	}

	@Override
	public IPMPlanRW getCopyRW(final Collection<IPMPlanElementRW> elements, final Map<String, String> uidMap) throws EXPlanCreationException {
		return getCopy(elements, uidMap);
	}

	public PMPlan getCut(final Collection<?> elements) throws EXPlanCreationException {
		// A separate PlanModelMgr receives the copied content, and its plan is returned. The
		// result therefore belongs to a different model manager than this plan.
		final PlanModelMgr newPlanModelMgr = new PlanModelMgr();
		newPlanModelMgr.copy(this, elements);
		return newPlanModelMgr.getPlan();
	}

	@Override
	public IPMPlanRW getCutRW(final Collection<IPMPlanElementRW> elements) throws EXPlanCreationException {
		return getCut(elements);
	}

	/**
	 * @return Map of new UIDs to old UIDs
	 */
	public Map<String, String> generateNewUIDs() {
		// The visitor walks all plan model objects reachable from this plan, including the plan
		// itself. Objects without an available UID are skipped. For example, an object with UID
		// "a" that receives new UID "x" adds the entry x to a, so the map is keyed by the new UID.
		final HashMap<String, String> uidMap = new HashMap<String, String>();

		final PlanModelObjectVisitor newUIDGenerator = new PlanModelObjectVisitor() {

			@Override
			protected void visit(final PMPlanModelObject pm) {
				final String oldUID = pm.getPersistentPlanModelObject().getUidIfAvailable();
				if (oldUID != null) {
					final String newUID = EOPlanModelObject.generateUid();
					pm.setUID(newUID);
					uidMap.put(pm.getUid(), oldUID);
				}
			}
		};

		newUIDGenerator.visitAllPlanModelObjects(this);

		return uidMap;
	}

	// --------------------------------------------------------------------------
	// IPMFigure
	// --------------------------------------------------------------------------
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		// The plan has no shape of its own, so both bound queries return null.
		return null;
	}

	@Override
	public Rectangle getPointUnionWithoutChildren() {
		return null;
	}

	// --------------------------------------------------------------------------
	// IPMViewable & IPMPlanElement
	// --------------------------------------------------------------------------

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

	// --------------------------------------------------------------------------
	// Anchoring
	// --------------------------------------------------------------------------
	protected abstract boolean isAllowedAnchoring(IAnchoringSource source, IAnchoringDestination destination);

	/**
	 * Together with isAllowedAnchoring, this subclass rule steers decideAnchoring. Allowed filters
	 * the proposals, and desirable ranks the allowed ones.
	 */
	protected abstract boolean isDesirableAnchoring(IAnchoringSource source, IAnchoringDestination destination);
	
	/**
	 * Only allowed proposals are considered, and the first allowed one is always taken. A
	 * desirable destination replaces an undesirable one regardless of distance, and an undesirable
	 * one never replaces a desirable one. Between two of equal desirability, the one closer by
	 * more than 1e-10 wins. Within that tolerance, a container beats what it contains, and
	 * otherwise a point destination replaces the current one. The result names the root source and
	 * the root destination.
	 */
	public AnchoringDecision decideAnchoring(final IAnchoringSource source, final Collection<AnchoringProposal> anchoringProposals) {
		AnchoringDecision decision = null;

		IAnchoringDestination chosenDestination = null;

		// Starting at infinity means no real distance can be treated as farther than the initial
		// value.
		double distance = Double.POSITIVE_INFINITY;
		for (final AnchoringProposal proposal : anchoringProposals) {

			final IAnchoringDestination destination = proposal.getDestination();

			if (isAllowedAnchoring(source, destination)) {
				boolean decisionAlreadyMade = false;

				if (isDesirableAnchoring(source, destination)) {
					if (chosenDestination == null) {
						// first anchoring: it's always is preferred:
						chosenDestination = destination;
						distance = proposal.getDistance();
						decisionAlreadyMade = true;
					} else if (!isDesirableAnchoring(source, chosenDestination)) {
						// only anchoring that is preferred:
						chosenDestination = destination;
						distance = proposal.getDistance();
						decisionAlreadyMade = true;
					}
				} else if (chosenDestination == null) {
					// first anchoring: it is always preferred:
					chosenDestination = destination;
					distance = proposal.getDistance();
					decisionAlreadyMade = true;
				} else if (isDesirableAnchoring(source, chosenDestination)) {
					// anchoring that is not preferred but there is already a preferred one
					decisionAlreadyMade = true;
				}

				// The distance test applies only when both destinations have the same
				// desirability. Any proposal not clearly farther than the current one goes on to
				// either a clear win or a tie.
				if (!decisionAlreadyMade && proposal.getDistance() < distance + 1e-10) {

					// The distance is equal up to given tolerance?
					if (proposal.getDistance() < distance - 1e-10) {
						// clear anchoring win
						chosenDestination = destination;
						distance = proposal.getDistance();
					} else {
						// tie to be resolved somehow...
						boolean oneDestinationIsChildOfTheOtherDestination = false;

						// This is always true here, because reaching the distance test without a
						// decision means a destination was already chosen.
						if (chosenDestination != null) {
							// decide whether both destinations are related by containment:
							final Collection<IPMPlanElementRO> allContainedOfDestination = destination.getAnchoringFigure().getPlanElementRO().getAllContainedRO();
							final IPMPlanElementRO chosenDestinationPlanElement = chosenDestination.getAnchoringFigure().getPlanElementRO();

							// check whether the current destination is child of the already chosen destination: 
							for (final IPMPlanElementRO currentChildOfDestination : allContainedOfDestination) {
								// If the chosen element is among everything contained by the new
								// destination's element, the new one is its container and replaces
								// it.
								if (currentChildOfDestination.equals(chosenDestinationPlanElement)) {
									oneDestinationIsChildOfTheOtherDestination = true;
									// choose destination that is the parent:
									chosenDestination = destination;
									distance = proposal.getDistance();

									break;
								}
							}

							// check whether the current destination is parent of the already chosen destination:
							if (!oneDestinationIsChildOfTheOtherDestination) {
								final Collection<IPMPlanElementRO> allContainersOfDestination = destination.getAnchoringFigure().getPlanElementRO().getAllContainersRO();

								for (final IPMPlanElementRO currentParentOfDestination : allContainersOfDestination) {
									// If the new destination's element is inside the chosen one,
									// the chosen container stays and only the loop stops.
									if (currentParentOfDestination.equals(chosenDestinationPlanElement)) {
										oneDestinationIsChildOfTheOtherDestination = true;
										// do NOT choose destination but keep the one that is the parent:
										break;
									}
								}
							}

							if (!oneDestinationIsChildOfTheOtherDestination) {
								// point connections are preferred to custom connections
								if (destination instanceof IAnchoringDestinationPoint) {
									oneDestinationIsChildOfTheOtherDestination = true;
									// choose destination that is the point connection:
									chosenDestination = destination;
									distance = proposal.getDistance();
								}
							}
						}
					}
				}

			}
		}
		// With no allowed proposal, including an empty collection, chosenDestination stays null
		// and the method returns null.
		if (chosenDestination != null) {
			// A null root means the source or destination is its own root.
			IAnchoringSource rootSource = source.getRootSource();
			if (rootSource == null) {
				rootSource = source;
			}
			IAnchoringDestination rootDestination = chosenDestination.getRootDestination();
			if (rootDestination == null) {
				rootDestination = chosenDestination;
			}
			decision = new AnchoringDecision(rootSource, rootDestination);
		}

		return decision;
	}

	// --------------------------------------------------------------------------
	// plugin to report container and info
	// --------------------------------------------------------------------------

	/**
	 * Plan models can override this method to report information about line
	 * plan elements between other plan elements. This information is required to
	 * generate actions for create, update and delete semantics of edges between
	 * plan elements.
	 */
	@Override
	public PlanElementRelation analyzePlanElementRelation(final String startPlanElementType, final String endPlanElementType,
			final ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, final ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO,
			final ILineAppearanceRO lineAppearanceRO) {
		// By default no edge type carries a relation, so getPlanStructure reports only the
		// containment-based structure.
		return null;
	}

	/**
	 * 
	 * @return a list of wrappers for all plan elements of the plan, carrying the
	 *         structural information (containment, reading/writing,
	 *         predecessors/successors) from the model.
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getPlanStructure() {
		// There is one wrapper per plan element, in list order. The map lets containment and edges
		// find the wrapper of any element.
		final List<IPlanAgentStructuredPlanElement> planStructure = new ArrayList<IPlanAgentStructuredPlanElement>(getPlanElementCount());

		// create map of plan elements to their respective descriptions:
		final HashMap<IPMPlanElementRO, StructuredPlanElementModelWrapper> wrappers = new HashMap<IPMPlanElementRO, StructuredPlanElementModelWrapper>();

		for (int i = 0; i < getPlanElementCount(); i++) {
			final IPMPlanElementRO element = getPlanElementRO(i);
			final StructuredPlanElementModelWrapper wrapper = new StructuredPlanElementModelWrapper(element);
			wrappers.put(element, wrapper);
			planStructure.add(wrapper);
		}

		// process containment:
		for (int i = 0; i < getPlanElementCount(); i++) {
			final IPMPlanElementRO element = getPlanElementRO(i);
			final StructuredPlanElementModelWrapper wrapper = wrappers.get(element);

			// Each containment record where this element is the container contributes its
			// contained element to this wrapper.
			final int count = element.getContainmentAsContainerCount();
			for (int j = 0; j < count; j++) {
				final IPMPlanElementRO contained = element.getContainmentAsContainerRO(j).getContainedPlanElementRO();
				final StructuredPlanElementModelWrapper containedWrapper = wrappers.get(contained);
				wrapper.reportContainedElement(containedWrapper);
			}
		}

		/*
		 * Iterate over all edges and report relationships.
		 */
		final Collection<? extends IPMFigureLineShapeRO> edges = PMPlans.getAllEdgeFigures(this);
		for(final IPMFigureLineShapeRO edge : edges) {
			
			final IPMPointListRO pointList = edge.getPointListRO();

			// An edge needs at least two points, because the first and last points are taken as
			// its ends.
			if (pointList.getPointCount() > 1) {

				final IPMPointRO startPoint = pointList.getPointRO(0);
				final IPMAnchoringPointRO startPointAnchoring = startPoint.getAnchoringRO();
				final IPMPointRO endPoint = pointList.getPointRO(pointList.getPointCount() - 1);
				final IPMAnchoringPointRO endPointAnchoring = endPoint.getAnchoringRO();

				// Edges with either end unanchored are skipped, because both end element types are
				// needed to classify the relation.
				if ((startPointAnchoring != null) && (endPointAnchoring != null)) {

					final IPMPlanElementRO startPointPlanElementRO = startPointAnchoring.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
					final String startPointPlanElementType = startPointPlanElementRO.getType();
					final IPMPlanElementRO endPointPlanElementRO = endPointAnchoring.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
					final String endPointPlanElementType = endPointPlanElementRO.getType();

					// The relation depends only on the types of the two anchored elements and on
					// the edge's line and marker appearance.
					final PlanElementRelation planElementRelation = analyzePlanElementRelation(startPointPlanElementType, endPointPlanElementType,
							edge.getLineStartMarkerAppearanceRO(), edge.getLineEndMarkerAppearanceRO(), edge.getLineAppearanceRO());

					if (planElementRelation != null) {
						final IPMPlanElementRO edgePlanElementRO = edge.getPlanElementRO();
						final StructuredPlanElementModelWrapper edgeWrapper = wrappers.get(edgePlanElementRO);
						StructuredPlanElementModelWrapper readerWrapper;
						StructuredPlanElementModelWrapper successorWrapper;
						StructuredPlanElementModelWrapper containerWrapper;
						StructuredPlanElementModelWrapper containedWrapper;
						StructuredPlanElementModelWrapper writerWrapper;
						StructuredPlanElementModelWrapper predecessorWrapper;

						// direction 0: start to end, 1: end to start, 2: both ways
						switch (planElementRelation.getType()) {
						case PlanElementRelation.ACCESS:
							// reading/writing relationship has been reported (by supplying details for this edge type)
							if ((planElementRelation.getDirection() == PlanElementRelation.START2END)
									|| (planElementRelation.getDirection() == PlanElementRelation.BIDIRECTIONAL)) {
								writerWrapper = wrappers.get(startPointPlanElementRO);
								readerWrapper = wrappers.get(endPointPlanElementRO);
								writerWrapper.reportReader(edgeWrapper);
								edgeWrapper.reportReader(readerWrapper);
							}
							if ((planElementRelation.getDirection() == PlanElementRelation.END2START)
									|| (planElementRelation.getDirection() == PlanElementRelation.BIDIRECTIONAL)) {
								writerWrapper = wrappers.get(endPointPlanElementRO);
								readerWrapper = wrappers.get(startPointPlanElementRO);
								writerWrapper.reportReader(edgeWrapper);
								edgeWrapper.reportReader(readerWrapper);
							}
							break;
						// Causality uses the same chaining: predecessor, then edge, then
						// successor.
						case PlanElementRelation.CAUSALITY:
							// predecessor and successor relationship has been reported (by supplying details for this edge type)
							if ((planElementRelation.getDirection() == PlanElementRelation.START2END)
									|| (planElementRelation.getDirection() == PlanElementRelation.BIDIRECTIONAL)) {
								predecessorWrapper = wrappers.get(startPointPlanElementRO);
								successorWrapper = wrappers.get(endPointPlanElementRO);
								predecessorWrapper.reportSuccessor(edgeWrapper);
								edgeWrapper.reportSuccessor(successorWrapper);
							}
							if ((planElementRelation.getDirection() == PlanElementRelation.END2START)
									|| (planElementRelation.getDirection() == PlanElementRelation.BIDIRECTIONAL)) {
								predecessorWrapper = wrappers.get(endPointPlanElementRO);
								successorWrapper = wrappers.get(startPointPlanElementRO);
								predecessorWrapper.reportSuccessor(edgeWrapper);
								edgeWrapper.reportSuccessor(successorWrapper);
							}
							break;
						// A containment edge chains container, edge and contained, alongside the
						// containment already reported from containment records.
						case PlanElementRelation.CONTAINMENT:
							// container and contained relationship has been reported (by supplying details for this edge type)
							if ((planElementRelation.getDirection() == PlanElementRelation.START2END)
									|| (planElementRelation.getDirection() == PlanElementRelation.BIDIRECTIONAL)) {
								containerWrapper = wrappers.get(startPointPlanElementRO);
								containedWrapper = wrappers.get(endPointPlanElementRO);
								containerWrapper.reportContainedElement(edgeWrapper);
								edgeWrapper.reportContainedElement(containedWrapper);
							}
							if ((planElementRelation.getDirection() == PlanElementRelation.END2START)
									|| (planElementRelation.getDirection() == PlanElementRelation.BIDIRECTIONAL)) {
								containerWrapper = wrappers.get(endPointPlanElementRO);
								containedWrapper = wrappers.get(startPointPlanElementRO);
								containerWrapper.reportContainedElement(edgeWrapper);
								edgeWrapper.reportContainedElement(containedWrapper);
							}
							break;
						}
					}
				}
			}
		}

		return planStructure;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// resource cache
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void activateResourceCache() {
		// The resource cache lives entirely in the persistent plan, and this class only forwards
		// to it.
		persistent.activateResourceCache();
	}

	@Override
	public void deactivateResourceCache() {
		persistent.deactivateResourceCache();
	}

	@Override
	public boolean isResourceCacheActive() {
		return persistent.isResourceCacheActive();
	}

	// method to migrate a newly deserialized plan
	// by default, no migration is done
	public void migrateAfterDeserialization() throws EXPlanCreationException {
	}

}
