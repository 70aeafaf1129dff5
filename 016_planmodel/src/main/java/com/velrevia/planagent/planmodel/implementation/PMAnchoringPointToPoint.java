/*
 * Models an anchoring that ties a source point to a separate target point. The persistent
 * EOAnchoringPointToPoint stores only the target's UID, and the PMPoint reference is rebuilt from
 * it. On load, the registered factory wraps the persistent object, and linkCrossLinks later
 * resolves the UID and registers this anchoring with the target point. The setters keep the
 * reference and the stored UID in step. Validity and deletion both depend on the source and target
 * sides pointing at each other.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPointToPoint;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public class PMAnchoringPointToPoint extends PMAnchoringPoint implements
		IPMAnchoringPointToPointRO, IPMAnchoringPointToPointRW {

	/**
	 * Dispatcher factory for loaded EOAnchoringPointToPoint objects; children come unchanged from
	 * the base anchoring factory.
	 */
	static class AnchoringPointToPointFactory
			extends
				PMAnchoringPoint.AnchoringPointFactory {

		@Override
		public PMPlanModelObject create(
				final PlanModelMgr planModelMgr,
				final EncodableObjectBase eo
				) {
			return new PMAnchoringPointToPoint(planModelMgr,
					(EOAnchoringPointToPoint) eo);
		}

		@Override
		public List getChildren(final EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Must run before loading so the dispatcher can map EOAnchoringPointToPoint to this factory.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(
				EOAnchoringPointToPoint.class, new AnchoringPointToPointFactory());
		// no listener for this class
	}

	/**
	 * Resolved in-memory target, null until linkCrossLinks or setTargetPoint assigns it; the
	 * persistent object holds only its UID.
	 */
	private PMPoint targetPoint = null;

	private final EOAnchoringPointToPoint persistent;

	protected PMAnchoringPointToPoint(final PlanModelMgr planModelMgr,
			final EOAnchoringPointToPoint eo) {
		super(planModelMgr);
		persistent = eo;
	}

	protected EOAnchoringPointToPoint getPersistentAnchoringPointToPoint() {
		return persistent;
	}

	@Override
	protected EOAnchoringPoint getPersistentAnchoringPoint() {
		return getPersistentAnchoringPointToPoint();
	}

	/**
	 * Starts with an empty persistent object, so no target UID is stored until a setter runs.
	 */
	protected PMAnchoringPointToPoint(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		persistent = new EOAnchoringPointToPoint();
	}

	/**
	 * Runs once the load has created every object: finds the object whose UID is stored here,
	 * checks that it is a PMPoint, lets that point record this anchoring, then keeps it as the
	 * target.
	 */
	@Override
	protected void linkCrossLinks(final PMPlanModelObject root,
			final LoadPlanModelObjectList objectList)
			throws EXPlanModelObjectCrosslinkException {

		final PMPoint point = (PMPoint) LoadPlanModelObjectLinker
				.getObjectByUIDAndCheckType(objectList,
						getPersistentAnchoringPointToPoint().getPointUid(),
						PMPoint.class, "point");
		point.linkCrossLinkToPointToPointAnchoring(this);

		targetPoint = point;
	}

	@Override
	protected List<PMPoint> getCrosslinked() {
		// Starts from the base class's crosslinked objects and appends the target point.
		final List<PMPoint> crosslinked = super.getCrosslinked();

		crosslinked.add(targetPoint);

		return crosslinked;
	}

	public PMPoint getTargetPoint() {
		return targetPoint;
	}

	@Override
	public IPMPointRO getTargetPointRO() {
		return getTargetPoint();
	}

	@Override
	public IPMPointRW getTargetPointRW() {
		return getTargetPoint();
	}

	public void setTargetPoint(final PMPoint point) {
		setTargetPoint((Object) point);
	}

	@Override
	public void setTargetPoint(final IPMPointRW point) {
		setTargetPoint((Object) point);
	}

	/**
	 * Shared body of both public setters, reached by casting to Object so the PMPoint and
	 * IPMPointRW overloads end up here. It updates the reference and the persisted UID together;
	 * null clears both.
	 */
	private void setTargetPoint(final Object point) {
		assert point == null || point instanceof PMPoint : "point is not instance of PMPoint";

		final PMPoint pmPoint = (PMPoint) point;

		targetPoint = pmPoint;
		if (point == null) {
			getPersistentAnchoringPointToPoint().setPointUid(null);
		} else {
			getPersistentAnchoringPointToPoint().setPointUid(pmPoint.getPersistentPoint().getUid());
		}
	}

	/**
	 * constructPMAnchoring sets up the source side first, then setTargetPoint records the target
	 * and its UID.
	 */
	protected PMAnchoringPointToPoint(final PlanModelMgr planModelMgr,
			final PMPoint point, final PMPoint targetPoint) {
		super(planModelMgr);
		persistent = new EOAnchoringPointToPoint();

		constructPMAnchoring(point);
		setTargetPoint(targetPoint);
	}

	@Override
	protected void removeLinks() {
		super.removeLinks();
		// Clears the target only after the base class has removed its links.
		setTargetPoint(null);
	}

	@Override
	public void delete() {
		super.delete();
		// Deleting takes this anchoring out of the target point's list as well as clearing this
		// side's reference, so the point no longer refers to a deleted anchoring.
		if (getTargetPoint() != null) {
			getTargetPoint().removePointToPointAnchoring(getTargetPoint().getAnchoringIndex(this));
			setTargetPoint(null);
		}
	}

	@Override
	public IAnchoringDestination getAnchoringDestination() {
		return getAnchoringDestinationPoint();
	}

	@Override
	public IAnchoringDestinationPoint getAnchoringDestinationPoint() {
		return getTargetPoint();
	}

	@Override
	public boolean isDesirable() {
		// Delegates to the anchoring decider of the plan that owns the source point's plan
		// element, so getPoint() must be non-null here.
		return this.getPoint().getPlanElement().getPlan().getAnchoringDecider()
				.isDesirableAnchoring(getAnchoringSource(),
						getAnchoringDestination());
	}

	@Override
	public boolean isValid() {

		// True only when both ends agree: the source point's anchoring is this object and the
		// target point lists it at an index >= 0. For example, after delete has cleared the
		// target, this returns false.
		if (getPoint() != null && getPoint().getAnchoring() == this) {
			if (getTargetPoint() != null
					&& getTargetPoint().getAnchoringIndex(this) >= 0) {
				return true;
			}
		}
		return false;
	}

}
