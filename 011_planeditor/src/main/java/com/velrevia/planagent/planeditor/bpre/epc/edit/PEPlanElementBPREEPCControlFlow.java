/*
 * Edit part for a control-flow element with an outline, a name and a description. Unlike the
 * outline-bounded elements, it places comments by passing the flow's edge to CommentTools. Editor
 * mode installs name editing and comment edit and delete policies after the inherited ones.
 * Projector mode adds nothing, and any other mode fails an assertion.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;

public class PEPlanElementBPREEPCControlFlow extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
    
    @Override
    protected void createEditPolicies() {
        // The base policies must exist first; editor mode then adds the same three roles that the
        // other EPC elements use.
        super.createEditPolicies();
        
        switch(getPEPlan().getMode()){
        case IPlanEditorExtension.WORKINGMODE_EDITOR:
            installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
            installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
            installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
            break;
        case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
            break;
        default:
            assert false;
            break;
        }
    }

    public PEFigure getEditFigure() {
        // Editing targets the outline figure rather than the whole element.
        return getOutlineFigure();
    }

    public Points getDefaultCommentArea() {
        
        // Both casts fix the model types: the plan element must support comment supplements, and
        // the model must be a control-flow element whose edge guides the suggested area. A
        // mismatch throws ClassCastException.
        return CommentTools.calculateCommentAreaSuggestion((IPMPlanElementWithCommentSupplementRO) (Object) getPMPlanElement(), ((IPMPlanElementBPREEPCControlFlowRO) getModel()).getEdgeRO());
    }

}
