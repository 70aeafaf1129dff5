/*
 * Models an anchoring from a point, held by PMAnchoringPoint, to a PMFigure, keeping the figure
 * reference and the stored figure uid in step. On load, the factory wraps the stored element, and
 * linkCrossLinks resolves the uid and registers this anchoring with the figure. In memory, the
 * three-argument constructor sets the point, then the figure. delete and removeLinks clear the
 * point side first through the superclass, then the figure side, and isValid checks that both ends
 * still refer to this object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPointToFigure;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public class PMAnchoringPointToFigure
	extends PMAnchoringPoint
	implements IPMAnchoringPointToFigureRO, IPMAnchoringPointToFigureRW
{
	/**
	 * Factory for stored EOAnchoringPointToFigure elements; create wraps the element without
	 * resolving the figure, which happens in linkCrossLinks.
	 */
	static class AnchoringPointToFigureFactory extends PMAnchoringPoint.AnchoringPointFactory {
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) {
			return new PMAnchoringPointToFigure(planModelMgr, ((EOAnchoringPointToFigure)eo));
		}

		public List getChildren(EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Ties the persistent class to its factory so the dispatcher can build this type during
	 * loading.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(
			EOAnchoringPointToFigure.class,
			new AnchoringPointToFigureFactory());
	}

	// *** Anchoring
	private PMFigure figure = null;

	/*
	 * Element
	 */
	private final EOAnchoringPointToFigure persistent;
	
	// *** Constructor and primitives ***
	protected PMAnchoringPointToFigure(
		PlanModelMgr planModelMgr,
		EOAnchoringPointToFigure eo) {

		// Keeps the loaded element, so the stored figure uid survives until linkCrossLinks
		// resolves it; the figure field stays null until then.
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOAnchoringPointToFigure getPersistentAnchoringPointToFigure() {
		return persistent;
	}
	/**
	 * The superclass stores its point data in this same element.
	 */
	protected EOAnchoringPoint getPersistentAnchoringPoint() {
		return getPersistentAnchoringPointToFigure();
	}
	
	/**
	 * Fresh element without a figure uid; setFigure supplies the destination later.
	 */
	protected PMAnchoringPointToFigure(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		persistent = new EOAnchoringPointToFigure();
	}
	
	/*--------------------------------------------------------------------* 
	 * linkToParent and linkCrossLinks
	 *--------------------------------------------------------------------*/
	protected void linkCrossLinks(
		PMPlanModelObject root,
		LoadPlanModelObjectList objectList)
		throws EXPlanModelObjectCrosslinkException {

		// Resolves the stored figure uid among the loaded objects, checking that the result is a
		// PMFigure, with "figure" as the label.
		PMFigure fig =
			(PMFigure) LoadPlanModelObjectLinker.getObjectByUIDAndCheckType(
				objectList,
				getPersistentAnchoringPointToFigure().getFigureUid(),
				PMFigure.class,
				"figure");
		// The figure is told about this anchoring before the field is set directly; the uid is
		// already stored, so setFigure is not needed.
		fig.linkCrossLinkToPointToFigureAnchoring(this);
		figure = fig;
	}
	
	protected List<? extends Object> getCrosslinked() {
		// Adds the figure to the superclass list; the entry is null if no figure has been linked
		// or set.
		List<PMFigure> crosslinked = super.getCrosslinked();
		crosslinked.add(figure);
		return crosslinked;
	}

	/*--------------------------------------------------------------------*
	 * getter/setter
	 *--------------------------------------------------------------------*/
	public PMFigure getFigure() {
		return figure;
	}
	public IPMFigureRO getFigureRO() {
		return getFigure();
	}
	public IPMFigureRW getFigureRW() {
		return getFigure();
	}
	public void setFigure(PMFigure figure) {
		setFigure((Object)figure);
	}
	public void setFigure(IPMFigureRW figure) {
		setFigure((Object)figure);
	}
	/**
	 * Shared by both overloads. Null clears the figure and its stored uid; otherwise the uid is
	 * taken from the figure's persistent element. Only this side is updated, and the figure's
	 * anchoring list is not changed here.
	 */
	private void setFigure(Object figure) {
		assert figure == null || figure instanceof PMFigure
			: "figure is not instance of PMFigure";

		PMFigure pMFigure = (PMFigure)figure;
		this.figure = pMFigure;
		if (figure == null) {
			getPersistentAnchoringPointToFigure().setFigureUid(null);
		} else {
			getPersistentAnchoringPointToFigure().setFigureUid(
				pMFigure.getPersistentFigure().getUid());
		}
	}

	/*--------------------------------------------------------------------* 
	 * parent override methods
	 *--------------------------------------------------------------------*/
	protected void removeLinks() {
		// Point side via the superclass first, then the figure reference and stored uid are
		// cleared.
		super.removeLinks();
		setFigure(null);
	}

	/*--------------------------------------------------------------------* 
	 * constructors
	 *--------------------------------------------------------------------*/
	protected PMAnchoringPointToFigure(
			PlanModelMgr planModelMgr,
			PMPoint point,
			PMFigure figure) {
			
		// Point first, then figure; the figure's list is not updated here, unlike during
		// linkCrossLinks.
		super(planModelMgr);
		this.persistent = new EOAnchoringPointToFigure();

		constructPMAnchoring(point);
		setFigure(figure);
	}

	/*--------------------------------------------------------------------* 
	 * child override methods
	 *--------------------------------------------------------------------*/
	public void delete() {
		// Detaches from the point through the superclass, then from the figure.
		super.delete();
		if (getFigure() != null) {
			// The figure removes by position, so the index of this anchoring is looked up first
			// and then passed to removeAnchoring.
			getFigure().removeAnchoring(getFigure().getAnchoringIndex(this));
			setFigure(null);
		}
	}

	/*--------------------------------------------------------------------* 
	 * public/IPMAnchoring methods
	 *--------------------------------------------------------------------*/
	public IAnchoringDestination getAnchoringDestination() {
		return getAnchoringDestinationFigure();
	}
	
	public IAnchoringDestinationFigure getAnchoringDestinationFigure() {
		return getFigure();
	}

	@Override
	public boolean isDesirable() {
		// Uses the anchoring decider of the point's plan; getPoint and its plan element must be
		// set.
		return getPoint().getPlanElement().getPlan().getAnchoringDecider().isDesirableAnchoring(getAnchoringSource(), getAnchoringDestination());
	}


	/**
	 * True only when the point's anchoring is this exact object and the figure reports a
	 * non-negative index for it; a null point or figure gives false.
	 */
	public boolean isValid() {
		if (getPoint() == null || getPoint().getAnchoring() != this) {
			return false;
		} else if (getFigure() == null || getFigure().getAnchoringIndex(this) < 0) {
			return false;
		} else {
			return true;
		}
	}
}
