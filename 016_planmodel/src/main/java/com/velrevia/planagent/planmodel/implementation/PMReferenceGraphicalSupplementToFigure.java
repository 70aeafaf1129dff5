/*
 * Connects a graphical supplement, its parent, to a figure, and stores the figure's UID in a
 * persistent EOReferenceToFigure. On load, the factory wraps the persistent object and
 * linkToParent sets the supplement. linkCrossLinks then finds the figure among the loaded objects
 * by that UID, registers this reference with it, and keeps it. setFigure keeps the in-memory
 * figure and the stored UID in step. The reference has no children; its only crosslinked object is
 * the figure.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMReferenceGraphicalSupplementToFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EOReferenceToFigure;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.List;

public class PMReferenceGraphicalSupplementToFigure extends PMPlanModelObject implements IPMReferenceGraphicalSupplementToFigureRO, IPMReferenceGraphicalSupplementToFigureRW {

	/***************************************************************************
	 * A factory to create PlanModel objects for persistent references from a
	 * graphical supplement to a figure.
	 */
	static class ReferenceGraphicalSupplementToFigureFactory extends PlanModelObjectFactory {

		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo) {
			return new PMReferenceGraphicalSupplementToFigure(planModelMgr, (EOReferenceToFigure) eo);
		}

		/**
		 * Reports only the base factory's children; a reference adds none of its own.
		 */
		@Override
		public List getChildren(final EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Registers the factory so that every persistent EOReferenceToFigure becomes this type.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOReferenceToFigure.class, new ReferenceGraphicalSupplementToFigureFactory());
	}

	private PMGraphicalSupplement graphicalSupplement = null;
	private PMFigure figure = null;

	private final EOReferenceToFigure persistent;

	protected PMReferenceGraphicalSupplementToFigure(final PlanModelMgr planModelMgr, final EOReferenceToFigure eo) {
		super(planModelMgr);

		this.persistent = eo;
	}

	protected EOReferenceToFigure getPersistentReferenceToFigure() {
		return this.persistent;
	}

	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return getPersistentReferenceToFigure();
	}

	protected PMReferenceGraphicalSupplementToFigure(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		this.persistent = new EOReferenceToFigure();
	}

	@Override
	protected void linkToParent(final PMPlanModelObject parent) {
		this.graphicalSupplement = (PMGraphicalSupplement)parent;
	}

	@Override
	protected void linkToChild(final PMPlanModelObject child) {
		// do nothing
	}

	@Override
	protected void linkCrossLinks(final PMPlanModelObject root, final LoadPlanModelObjectList objectList) throws EXPlanModelObjectCrosslinkException {

		// Looks the figure up by the stored UID and checks its type before the cast; this method
		// declares EXPlanModelObjectCrosslinkException. The figure is told about this reference
		// before the field is set.
		final PMFigure fig = (PMFigure) LoadPlanModelObjectLinker.getObjectByUIDAndCheckType(
			objectList,
			getPersistentReferenceToFigure().getFigureUid(),
			PMFigure.class,
			"figure");
		fig.linkCrossLinkToReference(this);

		this.figure = fig;
	}

	@Override
	protected List<PMPlanModelObject> getChildren() {
		final List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(0);
		return children;
	}

	@Override
	protected List<PMFigure> getCrosslinked() {
		// Always a one-element list, which holds null when no figure is linked.
		final List<PMFigure> crosslinked = new ArrayList<PMFigure>(1);
		crosslinked.add(this.figure);
		return crosslinked;
	}

	public PMGraphicalSupplement getGraphicalSupplement() {
		return this.graphicalSupplement;
	}
	@Override
	public IPMGraphicalSupplementRO getGraphicalSupplementRO() {
		return this.getGraphicalSupplement();
	}
	@Override
	public IPMGraphicalSupplementRW getGraphicalSupplementRW() {
		return this.getGraphicalSupplement();
	}
	public void setGraphicalSupplement(final PMGraphicalSupplement graphicalSupplement) {
		this.setGraphicalSupplement((Object) graphicalSupplement);
	}
	@Override
	public void setGraphicalSupplement(final IPMGraphicalSupplementRW graphicalSupplement) {
		this.setGraphicalSupplement((Object) graphicalSupplement);
	}
	/**
	 * Changes only the in-memory link; nothing is written to the persistent object.
	 */
	private void setGraphicalSupplement(final Object graphicalSupplement) {
		assert graphicalSupplement == null || graphicalSupplement instanceof PMGraphicalSupplement : "graphicalSupplement is not instance of PMGraphicalSupplement";

		this.graphicalSupplement = (PMGraphicalSupplement)graphicalSupplement;
	}
	public PMFigure getFigure() {
		return this.figure;
	}
	@Override
	public IPMFigureRO getFigureRO() {
		return this.getFigure();
	}
	@Override
	public IPMFigureRW getFigureRW() {
		return this.getFigure();
	}
	public void setFigure(final PMFigure figure) {
		this.setFigure((Object) figure);
	}

	@Override
	public void setFigure(final IPMFigureRW figure) {
		this.setFigure((Object) figure);
	}
	/**
	 * A null figure clears the stored UID, and any other figure stores its persistent UID. Unlike
	 * linkCrossLinks, it never calls linkCrossLinkToReference on the figure.
	 */
	private void setFigure(final Object figure) {
		assert figure == null || figure instanceof PMFigure : "figure is not instance of PMFigure";

		final PMFigure pMFigure = (PMFigure)figure;
		this.figure = pMFigure;

		if(pMFigure == null) {
			getPersistentReferenceToFigure().setFigureUid(null);
		} else {
			getPersistentReferenceToFigure().setFigureUid(pMFigure.getPersistentFigure().getUid());
		}
	}
	@Override
	public String getRole() {
		// The role lives only in the persistent object, so reads and writes go straight to it.
		return getPersistentReferenceToFigure().getRole();
	}
	@Override
	public void setRole(final String role) {
		getPersistentReferenceToFigure().setRole(role);
	}

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		// Follows supplement, then figure, then plan element, and throws NullPointerException if
		// the supplement or its figure is null.
		return this.getGraphicalSupplement().getFigure().getPlanElement();
	}
}
