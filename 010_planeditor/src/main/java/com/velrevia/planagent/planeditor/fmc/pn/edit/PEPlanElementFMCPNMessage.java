/*
 * Edit part for a message element. It shows its outline figure, and in editor mode it enables name
 * editing plus comment editing and deletion. Its default comment area is not computed here: it is
 * delegated to CommentTools, given the message model and the message it carries.
 */
package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNMessageRO;

public class PEPlanElementFMCPNMessage extends
        PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
        IPEPlanElementWithCommentSupplement {

    protected void createEditPolicies() {
        super.createEditPolicies();

        // Editor mode adds name editing on top of the two comment policies. Projector mode adds
        // nothing. An unknown mode fails only with assertions enabled, and this assert carries no
        // message text.
        switch (getPEPlan().getMode()) {
        case IPlanEditorExtension.WORKINGMODE_EDITOR:
            installEditPolicy("planelement_edit_role",
                    new EPEditNameOnPlanElement());
            installEditPolicy("commentsupplement_edit_role",
                    new EPEditCommentTextOnSupplement());
            installEditPolicy("DELETE_COMMENT_ROLE",
                    new EPDeleteCommentTextOnSupplement());
            break;
        case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
            break;
        default:
            assert (false);
        }
    }

    public PEFigure getEditFigure() {
        return this.getOutlineFigure();
    }

    /**
     * Passes both the element model and its message to CommentTools, which computes the suggested
     * area. Both casts throw ClassCastException if the model is not a message read-only model.
     */
    public Points getDefaultCommentArea() {
        return CommentTools.calculateCommentAreaSuggestion(
                (IPMPlanElementFMCPNMessageRO) this.getModel(),
                ((IPMPlanElementFMCPNMessageRO) this.getModel())
                        .getMessageRO());
    }

}
