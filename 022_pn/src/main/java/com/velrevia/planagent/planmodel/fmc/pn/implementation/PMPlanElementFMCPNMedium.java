/*
 * Models a flat-topology plan element drawn with a dot outline and with name and description
 * supplements, but with no comment support. It offers only its outline figure for editing and
 * accepts every transaction. Resize routing goes to the superclass after an ownership check. Three
 * constructors cover loading stored data, creating with a model manager, and creating inside a
 * plan with the default name.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNMediumRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNMediumRW;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;

public class PMPlanElementFMCPNMedium extends PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement implements IPMPlanElementFMCPNMediumRO, IPMPlanElementFMCPNMediumRW {
	
	public static final String XML_TYPE = "fmc.pn.medium";
	/**
	 * Name given only by the plan-based constructor.
	 */
	private static String DEFAULT_NAME = "Medium";

	/**
	 * Loading path: the type is not set here, unlike the other two constructors.
	 */
	@Deprecated
	public PMPlanElementFMCPNMedium(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
	//Created by factory
		super(planModelMgr, eo);
	}

	@Deprecated
	public PMPlanElementFMCPNMedium(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementFMCPNMedium.XML_TYPE);
	}


	/**
	 * Builds the element within the given plan, taking the model manager from that plan, then sets
	 * the medium type and the default name in that order.
	 */
	@Deprecated
	protected PMPlanElementFMCPNMedium(final PMPlan plan) {
		super(plan.getPlanModelMgr(), plan);

		setType(PMPlanElementFMCPNMedium.XML_TYPE);
		super.setName(DEFAULT_NAME);
	}

	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}


	/**
	 * Always returns null because this element has no comment supplement, so callers get the same
	 * result as for an element whose comment is missing.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		return null;
	}

	public ITransactionValidator getTransactionValidator() {
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	public Collection getEditFigures() {
		return Collections.singleton(getOutlineFigure());
	}

	/**
	 * The assertions require a non-null supplement owned by this element before the inherited
	 * router is returned.
	 */
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null;
		assert getPlanElementRW().equals(graphSuppl.getPlanElementRW());

		return super.getResizeSupplementRouter(graphSuppl);
	}
	
	/**
	 * One shared instance is returned on every call to getDefaultAlignmentForNameSupplement.
	 */
	private final static Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(2, 32);
	
	public Alignment getDefaultAlignmentForNameSupplement() {
		return PMPlanElementFMCPNMedium.DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}
}
