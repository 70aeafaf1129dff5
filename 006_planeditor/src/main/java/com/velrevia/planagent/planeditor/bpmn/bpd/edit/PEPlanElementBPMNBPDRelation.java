/*
 * Builds on the outline, name and description part. It installs mode-dependent edit policies on
 * top of the inherited ones and hands out its outline as the figure to edit. Its comment area
 * suggestion is computed from the relation model and its edge.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDRelationRO;

/**
 * Editor part for a BPMN relation (sequence flow, message flow, association), edited on its edge.
 */
public class PEPlanElementBPMNBPDRelation extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Mode 1 adds name editing and comment edit/delete policies, mode 3 adds none.
	 */
	@Override
	protected void createEditPolicies() {
		// Called first, so a role installed below with an existing key replaces the inherited
		// policy for that role.
		super.createEditPolicies();

		switch (getPEPlan().getMode()) {
			// Editor mode adds in-place name editing and comment text editing and deleting.
			case IPlanEditorExtension.WORKINGMODE_EDITOR: {
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
				break;
			}
			// Projector mode keeps only the inherited policies.
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR: {
				break;
			}
			default: {
				// Any other mode fails only when assertions are enabled; otherwise it leaves just
				// the inherited policies.
				assert false;
			}
		}
	}

	public PEFigure getEditFigure() {
		// The inherited outline figure serves as the figure being edited.
		return getOutlineFigure();
	}

	/**
	 * The comment area is suggested beside the edge, not beside a box.
	 */
	public Points getDefaultCommentArea() {
		// The cast expects the model to be a BPMN relation; any other model type throws
		// ClassCastException.
		IPMPlanElementBPMNBPDRelationRO relation = (IPMPlanElementBPMNBPDRelationRO) getModel();
		return CommentTools.calculateCommentAreaSuggestion(relation, relation.getEdgeRO());
	}
}
