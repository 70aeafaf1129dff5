/*
 * A flat entity element with a dot outline plus name and description supplements. When built for a
 * plan it takes the default name. Its outline figure gets the half-node edit type and is its only
 * edit figure. It offers no set-comment action and relies on the parent's resize router and on a
 * validator that adds nothing to the base checks.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementEntityRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementEntityRW;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;

public class PMPlanElementEntity extends PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement
		implements IPMPlanElementEntityRO, IPMPlanElementEntityRW {

	// ==============================
	// ==
	// == Constants
	// ==
	// ==============================

	public final static String XML_TYPE = "fmc.cm." + "entity";

	/**
	 * Written only by the plan constructor through setup. The other constructors leave the name as
	 * loaded or unset.
	 */
	private static String DEFAULT_NAME = "Entity";

	// ==============================
	// ==
	// == Constructors
	// ==
	// ==============================
	
	/**
	 * This is the constructor used for loading an object from persistence.
	 * 
	 * @param planModelMgr
	 * @param eo
	 */
	public PMPlanElementEntity(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public PMPlanElementEntity(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	/**
	 * Creation inside a plan passes the plan's manager and the plan up, stamps the type, and then
	 * writes the default name.
	 */
	protected PMPlanElementEntity(PMPlan plan) {
		super(plan.getPlanModelMgr(), plan);

		setType(XML_TYPE);
		setup();
	}

	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	private void setup() {
		// super.setName reaches the parent implementation even if a subclass overrides setName.
		super.setName(DEFAULT_NAME);
	}

	/**
	 * Returns the single validator instance held in the field declared below.
	 */
	public ITransactionValidator getTransactionValidator() {
		return this.transactionValidator;
	}

	/**
	 * The outline figure is the only edit figure, returned in an immutable one-element set.
	 */
	public Collection getEditFigures() {
		return Collections.singleton(getOutlineFigure());
	}

	/**
	 * Asserts that the supplement belongs to this element, then defers entirely to the parent, so
	 * entities choose no router of their own.
	 */
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {

		assert graphSuppl != null;

		assert getPlanElementRW().equals(graphSuppl.getPlanElementRW());

		AbstractResizeSupplementRouter router = null;
		router = super.getResizeSupplementRouter(graphSuppl);

		return router;
	}
	
	/**
	 * Null: entities offer no action for setting comment text.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		return null;
	}
	
	/**
	 * For example, asked about the outline figure it answers HALF_NODE. Any other figure gets the
	 * parent's edit type.
	 */
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO figure) {
		IPMPlanObjectRO.PlanObjectEditType editType;
		if (figure == getOutlineFigure()) {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_NODE; //half-bendable
		} else {
			editType = super.getFigureEditType(figure);
		}

		return editType;
	}

	// ==============================
	// ==
	// == Transaction-Validation
	// ==
	// ==============================

	private final ITransactionValidator transactionValidator = new ForceValidFiguresTransactionValidator(this) {
		// Adds no rule of its own, so the result is exactly the base check.
		protected boolean isPlanObjectOk(IPMPlanObjectRO planObject) {
			boolean isPlanObjectOk = super.isPlanObjectOk(planObject);
			return isPlanObjectOk;
		}
	};

	// ==============================
	// ==
	// == Default alignment for name supplement
	// ==
	// ==============================

	private static final Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(1, 16);

	/**
	 * Returns the same shared Alignment instance on every call.
	 */
	public Alignment getDefaultAlignmentForNameSupplement() {
		return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}
}
