/*
 * Adds a description text supplement to a plane-outlined element that already has a name
 * supplement. The description is looked up on the outline figure under its own role key. Resizing
 * the description uses a router that glues it to a line and keeps its size, while every other
 * supplement goes to the name-supplement superclass.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementGlueOnLineAndKeepSizeRouter;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.List;

public abstract class PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement extends
		PMPlanElementWithPlaneOutlineAndNameSupplement implements
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
		IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW {

	/**
	 * Role key under which the description supplement is stored on the outline figure and looked
	 * up again.
	 */
	public static final String XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT = "descriptionSupplement";

	@Deprecated
	protected PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement(
			final PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	@Deprecated
	protected PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement(
			final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Returns null unless exactly one supplement exists under the description role, so both zero
	 * and duplicate entries give null. The entry is cast without a type check, and unlike
	 * getNameSupplement there is no guard for a null outline figure.
	 */
	public PMGraphicalSupplementText getDescriptionSupplement() {
		PMGraphicalSupplementText supplement = null;
		List<? extends IPMGraphicalSupplementRO> textSupplements = this
				.getOutlineFigure().getGraphicalSupplements(
						XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT);
		if (textSupplements.size() == 1) {
			supplement = (PMGraphicalSupplementText) textSupplements.get(0);
		}
		return supplement;
	}

	@Override
	public IPMGraphicalSupplementTextRO getDescriptionSupplementRO() {
		return this.getDescriptionSupplement();
	}

	@Override
	public IPMGraphicalSupplementTextRW getDescriptionSupplementRW() {
		return this.getDescriptionSupplement();
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(
			final IPMGraphicalSupplementRW graphSuppl) {
		// These assertions only run when assertions are enabled; without them, a foreign
		// supplement simply fails the identity check and falls through to the superclass.
		assert (graphSuppl != null) : "ref to graphSuppl is null";
		assert (this.getPlanElementRW().equals(graphSuppl.getPlanElementRW())) : "the graSuppl does not belong to this planelement";

		// The check is identity, so only the exact instance found under the description role takes
		// this branch; this runs before the superclass's name and comment checks.
		if (this.getDescriptionSupplement() == graphSuppl) {
			return new ResizeSupplementGlueOnLineAndKeepSizeRouter() {
				@Override
				protected IPMGraphicalSupplementRW findSupplementToFix(
						final IPMFigureRW figure) {
					// Ignores the figure passed in and always fixes the supplement captured from
					// the enclosing call.
					return graphSuppl;
				}
			};
		}
		return super.getResizeSupplementRouter(graphSuppl);
	}
}
