/*
 * Abstract base for anchorings whose source is a point; it holds that point and exposes it as the
 * anchoring source. On load the point is set by linkToParent from the parent object, and in memory
 * it is set by constructPMAnchoring. Subclasses supply the persistent element and the destination,
 * and their removeLinks and delete call these versions first, then clear their own destination.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoring;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPoint;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public abstract class PMAnchoringPoint
	extends PMAnchoring
	implements IPMAnchoringPointRO, IPMAnchoringPointRW
{
	/**
	 * Shared base for the point-anchoring factories; it passes the children query unchanged to the
	 * anchoring factory.
	 */
	abstract static class AnchoringPointFactory extends PMAnchoring.AnchoringFactory {
		public List getChildren(EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	// *** Anchoring
	/* 
	 * Points
	 */
	private PMPoint point = null;
	
	/*
	 * Element
	 */
	protected abstract EOAnchoringPoint getPersistentAnchoringPoint();
	/**
	 * Lets PMAnchoring work on whichever element the subclass provides, through the generic
	 * anchoring type.
	 */
	protected EOAnchoring getPersistentAnchoring() {
		return getPersistentAnchoringPoint();
	}
	
	// *** Constructor and primitives ***
	protected PMAnchoringPoint(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	/*--------------------------------------------------------------------* 
	 * linkToParent and linkCrossLinks
	 *--------------------------------------------------------------------*/
	protected void linkToParent(PMPlanModelObject parent) {
		// While loading, the parent object is the point; the cast fails for any other parent type.
		this.point = (PMPoint) parent;
	}

	/*--------------------------------------------------------------------* 
	 * getter/setter
	 *--------------------------------------------------------------------*/
	public PMPoint getPoint() {
		return point;
	}
	public IPMPointRO getPointRO() {
		return getPoint();
	}
	public IPMPointRW getPointRW() {
		return getPoint();
	}
	public void setPoint(PMPoint point) {
		setPoint((Object)point);
	}
	public void setPoint(IPMPointRW point) {
		setPoint((Object)point);
	}
	/**
	 * The assert checks the type only when assertions are enabled, and no persistent field is
	 * written here, because the point is this object's parent and not a stored uid reference.
	 */
	private void setPoint(Object point) {
		assert point == null || point instanceof PMPoint
			: "point is not instance of PMPoint";

		this.point = (PMPoint)point;
	}
	
	/*--------------------------------------------------------------------* 
	 * constructors
	 *--------------------------------------------------------------------*/
	protected void constructPMAnchoring(PMPoint newPoint) {
		setPoint(newPoint);
	}

	/*--------------------------------------------------------------------* 
	 * parent override methods
	 *--------------------------------------------------------------------*/
	protected void removeLinks() {
		// Drops only this side's reference and leaves the point's own anchoring field untouched,
		// unlike delete.
		setPoint(null);
	}

	/*--------------------------------------------------------------------* 
	 * child override methods
	 *--------------------------------------------------------------------*/
	public void delete() {
		// Clears the point's anchoring before dropping this reference, so neither side still
		// refers to the other.
		if (getPoint() != null) {
			getPoint().setAnchoring(null);
			setPoint(null);
		}
	}

	/*--------------------------------------------------------------------* 
	 * public/IPMAnchoring methods
	 *--------------------------------------------------------------------*/
	public IPMSemanticalUnit getSemanticalUnit() {
		// Follows point, plan element, plan; the point and its plan element must not be null.
		return getPoint().getPlanElement().getPlan();
	}
	
	public IAnchoringSource getAnchoringSource() {
		return getAnchoringSourcePoint();
	}

	/**
	 * The point acts as the source end of the anchoring.
	 */
	public IAnchoringSourcePoint getAnchoringSourcePoint() {
		return getPoint();
	}
}
