/*
 * Edit part for a competency element in the plan editor. It shows its outline figure, adds comment
 * edit and delete policies only in editor mode, and proposes the bounding box of the outline's
 * points as the default area for a new comment.
 */
package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementFMCPNCompetency extends
        PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
        IPEPlanElementWithCommentSupplement {
 
    protected void createEditPolicies() {
        super.createEditPolicies();

        // The plan's working mode decides which extra policies go on top of the superclass ones.
        // Projector mode adds none. An unknown mode trips the assert only when assertions are
        // enabled; otherwise it falls through with no extra policies.
        switch (getPEPlan().getMode()) {
        case IPlanEditorExtension.WORKINGMODE_EDITOR:
            installEditPolicy("commentsupplement_edit_role",
                    new EPEditCommentTextOnSupplement());
            installEditPolicy("DELETE_COMMENT_ROLE",
                    new EPDeleteCommentTextOnSupplement());
            break;
        case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
            break;
        default:
            assert false : "unknown mode";
        }
    }

    public PEFigure getEditFigure() {
        return this.getOutlineFigure();
    }

    /**
     * Takes the axis-aligned bounding rectangle of the outline's point list and returns its
     * corners, so a suggested comment covers the whole element.
     */
    public Points getDefaultCommentArea() {
        Rectangle bounds = this.getPMPlanElementFMCWithOutline()
                .getOutlineFigureRO().getPointListRO().getPoints().getBounds();
        return bounds.toPoints();
    }

}
