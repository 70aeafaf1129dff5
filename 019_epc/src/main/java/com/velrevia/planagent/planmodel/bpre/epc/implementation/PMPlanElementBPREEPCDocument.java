/*
 * Models an EPC document element: a plan element with a plane outline and an optional text comment
 * attached to that outline. It follows the same pattern as the control flow element, except that
 * it reports a FLAT topology, assigns no default name, and neither overrides bendability nor
 * exposes an edge. The comment is found on demand among the outline figure's supplements in the
 * comment role, and getCommentRO, getCommentRW and createSetCommentAction all work on that one
 * object.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCDocumentRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCDocumentRW;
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
 * data and methods concerning the document plan element
 */
public class PMPlanElementBPREEPCDocument
		extends
			PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement
		implements
			IPMPlanElementBPREEPCDocumentRO,
			IPMPlanElementBPREEPCDocumentRW {

	public static final String XML_TYPE = "bpre.epc.document";


	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * @deprecated
	 */
	public PMPlanElementBPREEPCDocument(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	/**
	 * @deprecated
	 */
	public PMPlanElementBPREEPCDocument(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		// No setType call here, so the type comes from whatever the superclass constructor
		// establishes from eo.
		super(planModelMgr, eo);
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	public ITransactionValidator getTransactionValidator() {
		// Each call creates a new validator bound to this element.
		return new ForceValidFiguresTransactionValidator(this);
	}

	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		// Yields null when the outline has no comment supplement, so callers must check before
		// running the action.
		return graphicalSupplementText == null ? null
				: new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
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
	
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	
	@SuppressWarnings("unchecked")
	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		// Queried by role on every call, so the result always reflects the outline's current
		// supplements.
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		if (supplementRefs.size() == 0) {
			return null;
		}
		// At most one comment supplement is expected; with assertions disabled and several
		// present, the first one is returned.
		assert supplementRefs.size() == 1;
		final PMGraphicalSupplementText graphicalSupplementText = (PMGraphicalSupplementText) supplementRefs.get(0);

		return graphicalSupplementText;
	}

}
