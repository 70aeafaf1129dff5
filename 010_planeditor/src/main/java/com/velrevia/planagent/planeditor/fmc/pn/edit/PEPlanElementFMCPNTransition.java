/*
 * Edit part for a transition element. It shows its outline figure and enables comment editing and
 * deletion in editor mode. It proposes the outline's bounding box as the default comment area. It
 * also offers one shortcut handle that creates a place structure from the transition.
 */
package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.fmc.pn.handles.PNHandleTemplates;
import com.velrevia.planagent.planeditor.handles.HandleBar;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;

import java.util.List;

public class PEPlanElementFMCPNTransition extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
	
    protected void createEditPolicies() {
        super.createEditPolicies();
        
        // Only editor mode adds the comment edit and delete policies. Projector mode keeps the
        // superclass policies. An unknown mode is reported by the assert only when assertions are
        // enabled.
        switch(getPEPlan().getMode()) {
            case IPlanEditorExtension.WORKINGMODE_EDITOR :
                installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
                installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
                break;
            case IPlanEditorExtension.WORKINGMODE_PROJECTOR :
                break;
            default : assert false : "unknown mode";
        }
    }

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	/**
	 * Returns the corners of the axis-aligned bounding rectangle of the outline's points, so a
	 * suggested comment covers the whole transition.
	 */
	public Points getDefaultCommentArea() {
		Rectangle bounds = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return bounds.toPoints();
	}
	
	@Override
	protected void addShortcutCreationHandles(List<IHandlePoint> handleCollector) {
		FeedbackManager feedbackManager = getFeedbackManager();
		EditMgr viewMgr = getPEPlan().getViewMgr();
		{
			HandleBar handleBar = new HandleBar(this, 90+180);
			
			handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, PNHandleTemplates.PLACE, false));
			
			handleCollector.addAll(handleBar.calculatePositionedHandles());
		}
	}

}
