/*
 * Plan model object for an EPC information flow element, which keeps its optional comment as a
 * text supplement attached under the "comment" role to its outline figure. The read-only and
 * read-write comment accessors and the set-comment action all go through one private lookup of
 * that supplement, so they see the same object or all see null. Transaction validation and
 * topology type are fixed for the class rather than configured.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCInformationFlowRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCInformationFlowRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * DO NOT MODIFY or delete the XML_TYPE or XML_SUPPLEMENT_* constants of this class!
 */
public class PMPlanElementBPREEPCInformationFlow
		extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement
		implements IPMPlanElementBPREEPCInformationFlowRO, IPMPlanElementBPREEPCInformationFlowRW {

	/**
	 * DO NOT MODIFY or delete this constant!
	 */
	public final static String XML_TYPE = "bpre.epc.informationflow";
	/**
	 * Role under which the comment supplement is looked up on the outline figure; getComment and
	 * getCommentTextRole both use this value, so the lookup and the reported role always agree.
	 */
	public final static String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	@Deprecated
	public PMPlanElementBPREEPCInformationFlow(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Only the constructor for a brand-new element sets the type; the one taking a persisted
		// object does not call setType.
		setType(XML_TYPE);
	}
	
	@Deprecated
	public PMPlanElementBPREEPCInformationFlow(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);	
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator bound to this element is built on each call.
		return new ForceValidFiguresTransactionValidator(this);
	}
	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	// IPMPlanElementBPREEPCInformationFlowRW/RO interface

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole(){
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		return this.getOutlineFigureRW();
	}

	@Override
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW textSupplement = getComment();
		// With no comment supplement on the outline there is nothing to change, so null is
		// returned instead of an action and callers must check for it.
		if (textSupplement == null){
			return null;
		}
		return new ACSetTextGraphicalSupplementText(actionContext, textSupplement, comment);
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	private PMGraphicalSupplementText getComment(){
		// The outline figure is required here, and the cast assumes it is a PMFigure; with
		// assertions disabled, a missing outline fails at the next call instead.
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert outlineFigure != null;
		List supplementRefsList = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		if (supplementRefsList.size() == 0){
			return null;
		}
		// At most one comment supplement per outline is expected; with assertions off, extra ones
		// are ignored and the first is returned.
		assert supplementRefsList.size() == 1;
		Object supplementRef = supplementRefsList.get(0);
		return (PMGraphicalSupplementText) supplementRef;
	}

}
