/*
 * Edit part for an FMCPN edge, built on the outline part. In editor mode it adds comment editing
 * and deleting, but no name editing. It gives its outline as the figure to edit and asks
 * CommentTools for a comment area suggestion from the edge model.
 */
package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutline;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNEdgeRO;

/**
 * Edge edit part; the edge has no name, so only the comment policies are added in mode 1, and the
 * comment area is placed along the edge.
 */
public class PEPlanElementFMCPNEdge extends PEPlanElementWithOutline implements IPEPlanElementWithCommentSupplement {

    protected void createEditPolicies() {
        // The inherited policies go in first, so a role installed below with the same key replaces
        // them.
        super.createEditPolicies();

        switch(getPEPlan().getMode()) {
            case IPlanEditorExtension.WORKINGMODE_EDITOR :
                installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
                installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
                break;
            // Projector mode keeps only the inherited policies.
            case IPlanEditorExtension.WORKINGMODE_PROJECTOR :
                break;
            // An unknown mode fails only with assertions enabled; otherwise it keeps the inherited
            // policies.
            default : assert false : "unknown mode";
        }
    }

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	public Points getDefaultCommentArea() {
		// The model is cast twice, once for the element and once for its edge; a model that is not
		// an FMCPN edge throws ClassCastException.
		return CommentTools.calculateCommentAreaSuggestion(
				(IPMPlanElementFMCPNEdgeRO) this.getModel(),
				((IPMPlanElementFMCPNEdgeRO) this.getModel()).getEdgeRO());
	}

}
