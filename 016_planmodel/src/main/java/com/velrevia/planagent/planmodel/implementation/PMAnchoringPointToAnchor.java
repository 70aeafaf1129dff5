/*
 * Models an anchoring from a point, held by PMAnchoringPoint, to a PMAnchor, keeping the anchor
 * reference and the anchor uid in the persistent element in step. On load, the registered factory
 * wraps the stored element, and linkCrossLinks resolves the uid to a PMAnchor and registers this
 * anchoring with it. In memory, the three-argument constructor sets the point and then the anchor.
 * removeLinks and delete clear the point side through the superclass first, then the anchor side,
 * and isValid checks that both ends still know about this object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchorRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToAnchorRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToAnchorRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPointToAnchor;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public class PMAnchoringPointToAnchor
	extends PMAnchoringPoint
	implements IPMAnchoringPointToAnchorRO, IPMAnchoringPointToAnchorRW
{
	/**
	 * Factory for stored EOAnchoringPointToAnchor elements; create only wraps the element, and the
	 * anchor is resolved later in linkCrossLinks.
	 */
	static class AnchoringPointToAnchorFactory extends PMAnchoringPoint.AnchoringPointFactory {
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) {
			return new PMAnchoringPointToAnchor(planModelMgr, ((EOAnchoringPointToAnchor)eo));
		}

		public List getChildren(EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Registers the factory for the persistent class so loading can create this type; it has to
	 * run before such elements are loaded.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(
			EOAnchoringPointToAnchor.class,
			new AnchoringPointToAnchorFactory());
	}

	// *** Anchoring
	private PMAnchor anchor = null;

	/*
	 * Element
	 */
	private final EOAnchoringPointToAnchor persistent;
	
	// *** Constructor and primitives ***
	protected PMAnchoringPointToAnchor(
		PlanModelMgr planModelMgr,
		EOAnchoringPointToAnchor eo) {

		// Keeps the loaded element so its stored anchor uid is available to linkCrossLinks; the
		// anchor field stays null until then.
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOAnchoringPointToAnchor getPersistentAnchoringPointToAnchor() {
		return persistent;
	}
	/**
	 * The superclass reads and writes its point-related data on this same element.
	 */
	protected EOAnchoringPoint getPersistentAnchoringPoint() {
		return getPersistentAnchoringPointToAnchor();
	}
	
	/**
	 * Fresh element with no anchor uid; setAnchor has to be called before the anchoring has a
	 * destination.
	 */
	protected PMAnchoringPointToAnchor(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		persistent = new EOAnchoringPointToAnchor();
	}
	
	/*--------------------------------------------------------------------* 
	 * linkToParent and linkCrossLinks
	 *--------------------------------------------------------------------*/
	protected void linkCrossLinks(
		PMPlanModelObject root,
		LoadPlanModelObjectList objectList)
		throws EXPlanModelObjectCrosslinkException {

		// Finds the object with the stored anchor uid among the loaded objects and checks that it
		// is a PMAnchor, using "anchor" as the label.
		PMAnchor anch =
			(PMAnchor) LoadPlanModelObjectLinker.getObjectByUIDAndCheckType(
				objectList,
				getPersistentAnchoringPointToAnchor().getAnchorUid(),
				PMAnchor.class,
				"anchor");
		// The anchor records this anchoring; the field is then set directly, since the uid is
		// already stored and setAnchor would only rewrite it.
		anch.linkCrossLinkToPointToAnchorAnchoring(this);
		anchor = anch;
	}
	
	protected List<? extends Object> getCrosslinked() {
		// Adds the anchor to the superclass list; the entry is null if no anchor was ever linked
		// or set.
		List<PMAnchor> crosslinked = super.getCrosslinked();
		crosslinked.add(anchor);
		return crosslinked;
	}

	/*--------------------------------------------------------------------*
	 * getter/setter
	 *--------------------------------------------------------------------*/
	public PMAnchor getAnchor() {
		return anchor;
	}
	public IPMAnchorRO getAnchorRO() {
		return getAnchor();
	}
	public IPMAnchorRW getAnchorRW() {
		return getAnchor();
	}
	public void setAnchor(PMAnchor anchor) {
		setAnchor((Object)anchor);
	}
	public void setAnchor(IPMAnchorRW anchor) {
		setAnchor((Object)anchor);
	}
	/**
	 * Both overloads funnel here. Null clears the field and the stored uid; otherwise the uid is
	 * copied from the anchor's persistent element. Only this side changes, and the anchor's own
	 * list of anchorings is not updated.
	 */
	private void setAnchor(Object anchor) {
		assert anchor == null || anchor instanceof PMAnchor
			: "anchor is not instance of PMAnchor";

		PMAnchor pMAnchor = (PMAnchor)anchor;
		this.anchor = pMAnchor;
		if (anchor == null) {
			getPersistentAnchoringPointToAnchor().setAnchorUid(null);
		} else {
			getPersistentAnchoringPointToAnchor().setAnchorUid(
				pMAnchor.getPersistentAnchor().getUid());
		}
	}

	/*--------------------------------------------------------------------* 
	 * parent override methods
	 *--------------------------------------------------------------------*/
	protected void removeLinks() {
		// Point side first through the superclass, then the anchor reference and stored uid are
		// cleared together.
		super.removeLinks();
		setAnchor(null);
	}

	/*--------------------------------------------------------------------* 
	 * constructors
	 *--------------------------------------------------------------------*/
	protected PMAnchoringPointToAnchor(
			PlanModelMgr planModelMgr,
			PMPoint point,
			PMAnchor anchor) {
			
		// Sets the point, then the anchor; unlike linkCrossLinks, this does not add the anchoring
		// to the anchor's list.
		super(planModelMgr);
		this.persistent = new EOAnchoringPointToAnchor();

		constructPMAnchoring(point);
		setAnchor(anchor);
	}

	/*--------------------------------------------------------------------* 
	 * child override methods
	 *--------------------------------------------------------------------*/
	public void delete() {
		// The superclass detaches from the point first, then the anchor side is undone.
		super.delete();
		if (getAnchor() != null) {
			// The anchor can hold several anchorings, so only this one is removed.
			getAnchor().removeAnchoring(this);
			setAnchor(null);
		}
	}

	/*--------------------------------------------------------------------* 
	 * public/IPMAnchoring methods
	 *--------------------------------------------------------------------*/
	public IAnchoringDestination getAnchoringDestination() {
		return getAnchoringDestinationPoint();
	}
	
	public IAnchoringDestinationPoint getAnchoringDestinationPoint() {
		return getAnchor();
	}

	@Override
	public boolean isDesirable() {
		// Consults the anchoring decider of the point's plan, so getPoint and its plan element
		// must not be null.
		return getPoint().getPlanElement().getPlan().getAnchoringDecider().isDesirableAnchoring(getAnchoringSource(), getAnchoringDestination());
	}

	/**
	 * Requires the point's anchoring to be this exact object and the anchor to report a
	 * non-negative index for it; if either check fails, or either reference is null, the result is
	 * false.
	 */
	public boolean isValid() {
		if (getPoint() == null || getPoint().getAnchoring() != this) {
			return false;
		} else if (getAnchor() == null || getAnchor().getAnchoringIndex(this) < 0) {
			return false;
		} else {
			return true;
		}
	}
}
