/*
 * Links a containing plan element, the load-time parent, to a contained plan element that is
 * referenced across the tree by UID. Only the contained element's UID is persisted in
 * EOContainment. The containing element is a transient reference, set from the parent during load
 * or through its setter. On load, the registered factory creates the object, linkToParent records
 * the container, and linkCrossLinks resolves the contained element. The semantic unit is reached
 * through the containing element's plan.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMContainmentRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.persistent.EOContainment;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.List;

public class PMContainment extends PMPlanModelObject implements IPMContainmentRO,
		IPMContainmentRW {

	/**
	 * Dispatcher factory for loaded EOContainment objects; children come unchanged from the base
	 * factory.
	 */
	static class ContainmentFactory
			extends
				PMPlanModelObject.PlanModelObjectFactory {
		@Override
		public PMPlanModelObject create(
				final PlanModelMgr planModelMgr,
				final EncodableObjectBase eo
				) {
			return new PMContainment(planModelMgr, (EOContainment) eo);
		}

		@Override
		public List<? extends EOEncodableObject> getChildren(
				final EncodableObjectBase eo
				) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Must run before loading so EOContainment objects can be turned into PMContainment instances.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOContainment.class,
				new ContainmentFactory());

		// no listener for this class
	}

	/**
	 * Never written to the persistent object and rebuilt from the load hierarchy instead.
	 */
	private PMPlanElement containingPlanElement = null; // transient
	/**
	 * Resolved from the persisted UID in linkCrossLinks and kept in step with it by
	 * setContainedPlanElement.
	 */
	private PMPlanElement containedPlanElement = null; // transient

	private final EOContainment persistent;

	protected PMContainment(final PlanModelMgr planModelMgr,
			final EOContainment eo) {
		super(planModelMgr);
		persistent = eo;
	}

	protected EOContainment getPersistentContainment() {
		return persistent;
	}

	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentContainment();
	}

	/**
	 * Starts with an empty persistent object, so no plan element UID is stored until
	 * setContainedPlanElement runs.
	 */
	protected PMContainment(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		persistent = new EOContainment();
	}

	@Override
	protected void linkToParent(final PMPlanModelObject parent) {
		// The cast means a containment must be loaded under a PMPlanElement parent.
		containingPlanElement = (PMPlanElement) parent;
	}

	@Override
	protected void linkToChild(final PMPlanModelObject child) {
		// does not have children at all
	}

	@Override
	protected void linkCrossLinks(final PMPlanModelObject root,
			final LoadPlanModelObjectList objectList)
			throws EXPlanModelObjectCrosslinkException {

		// Looks up the stored UID among the loaded objects, checks that the result is a
		// PMPlanElement, and lets that element record this containment before keeping it.
		final PMPlanElement planElement = (PMPlanElement) LoadPlanModelObjectLinker
				.getObjectByUIDAndCheckType(objectList, getPersistentContainment().getPlanElementUid(),
						PMPlanElement.class, "planelement");
		planElement.linkCrossLinkToContainment(this);

		containedPlanElement = planElement;
	}

	@Override
	protected List<PMPlanModelObject> getChildren() {
		// Returns a new empty list on each call, since a containment has no children.
		final List<PMPlanModelObject> children = new ArrayList<>(0);
		return children;
	}

	@Override
	protected List<? extends Object> getCrosslinked() {
		// Always holds exactly one entry, the contained element, even when that is still null.
		final List<PMPlanElement> crosslinked = new ArrayList<>(1);
		crosslinked.add(containedPlanElement);

		return crosslinked;
	}

	public PMPlanElement getContainingPlanElement() {
		return containingPlanElement;
	}

	@Override
	public IPMPlanElementRO getContainingPlanElementRO() {
		return getContainingPlanElement();
	}

	@Override
	public IPMPlanElementRW getContainingPlanElementRW() {
		return getContainingPlanElement();
	}

	public void setContainingPlanElement(final PMPlanElement planElement) {
		setContainingPlanElement((Object) planElement);
	}

	@Override
	public void setContainingPlanElement(final IPMPlanElementRW planElement) {
		setContainingPlanElement((Object) planElement);
	}

	/**
	 * Unlike the contained-element setter, this changes only the transient reference and persists
	 * nothing.
	 */
	private void setContainingPlanElement(final Object planElement) {
		assert planElement == null || planElement instanceof PMPlanElement : "planElement is not instance of PMPlanElement";

		containingPlanElement = (PMPlanElement) planElement;
	}

	public PMPlanElement getContainedPlanElement() {
		return containedPlanElement;
	}

	@Override
	public IPMPlanElementRO getContainedPlanElementRO() {
		return getContainedPlanElement();
	}

	@Override
	public IPMPlanElementRW getContainedPlanElementRW() {
		return getContainedPlanElement();
	}

	public void setContainedPlanElement(final PMPlanElement planElement) {
		setContainedPlanElement((Object) planElement);
	}

	@Override
	public void setContainedPlanElement(final IPMPlanElementRW planElement) {
		setContainedPlanElement((Object) planElement);
	}

	/**
	 * Updates the reference and the persisted UID together; null clears both.
	 */
	private void setContainedPlanElement(final Object planElement) {
		assert planElement == null || planElement instanceof PMPlanElement : "planElement is not instance of PMPlanElement";

		final PMPlanElement pmPlanElement = (PMPlanElement) planElement;

		containedPlanElement = pmPlanElement;
		if (pmPlanElement == null) {
			getPersistentContainment().setPlanElementUid(null);
		} else {
			getPersistentContainment().setPlanElementUid(pmPlanElement.getPersistentPlanElement().getUid());
		}
	}

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		// Needs a containing element to be set, because the unit is taken from that element's
		// plan.
		return getContainingPlanElement().getPlan();
	}

}
