/*
 * Models a flat-topology plan element with a plane outline, a name and description, and an
 * optional comment text attached to the outline figure under the "comment" role. Reading the
 * comment, in either read-only or read-write form, and building the comment-setting action all go
 * through the private getComment lookup, so each sees the same supplement or null. Only the
 * outline figure is offered for editing, and every transaction is accepted. Resize routing is
 * inherited once the assertions confirm the supplement belongs to this element.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNCompetencyRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNCompetencyRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCPNCompetency extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementFMCPNCompetencyRO, IPMPlanElementFMCPNCompetencyRW {
	
	public static final String XML_TYPE = "fmc.pn.competency";

	/**
	 * Role name used both to look up the comment supplement on the outline figure and to report it
	 * through getCommentTextRole.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	
	
	/**
	 * Wraps a persisted element; unlike the other constructor it never calls setType, so the type
	 * is not forced to XML_TYPE here.
	 */
	@Deprecated
	public PMPlanElementFMCPNCompetency(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
	//Created by factory
		super(planModelMgr, eo);
	}

	@Deprecated
	public PMPlanElementFMCPNCompetency(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementFMCPNCompetency.XML_TYPE);
	}


	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	/**
	 * Returns null when the outline carries no comment supplement, so callers must handle a
	 * missing action; otherwise builds an action that sets the given text on that supplement.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if(graphicalSupplementText == null) 
			return null;
		
		return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	public ITransactionValidator getTransactionValidator() {
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	/**
	 * Any figure whose role is "outline" is reported as bendable and every other role defers to
	 * the superclass; the assertion requires the figure to belong to this element.
	 */
	public boolean isBendable(final PMFigure figure) {
		assert getFigureIndex(figure) >= 0;
		if(figure.getRole().equals("outline")) {
			return true;
		}
		return super.isBendable(figure);
	}		

	/**
	 * Only the outline figure is offered for editing, and Collections.singleton makes the returned
	 * collection immutable.
	 */
	public Collection getEditFigures() {
		return Collections.singleton(getOutlineFigure());
	}

	/**
	 * The assertions reject a null supplement, or one owned by another element, before the
	 * inherited router is returned.
	 */
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null;
		assert getPlanElementRW().equals(graphSuppl.getPlanElementRW());

		return super.getResizeSupplementRouter(graphSuppl);
	}


	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	
	/**
	 * Returns the single comment supplement on the outline, or null if there is none; with
	 * assertions disabled and several present, the first in the list is returned.
	 */
	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplementRefs != null;
		
		if(supplementRefs.size() == 0) 
			return null;
		
		assert supplementRefs.size() == 1;
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	}

	/**
	 * Every call to getDefaultAlignmentForNameSupplement returns this same shared instance rather
	 * than a fresh object.
	 */
	private final static Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(2, 32);
	
	public Alignment getDefaultAlignmentForNameSupplement() {
		return PMPlanElementFMCPNCompetency.DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}	
}
