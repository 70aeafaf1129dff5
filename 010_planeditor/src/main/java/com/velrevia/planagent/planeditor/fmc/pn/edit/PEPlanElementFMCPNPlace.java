/*
 * Edit part for a place element. It shows its outline figure and enables comment editing and
 * deletion in editor mode. Its default comment area is a fixed-width strip beside the place. It
 * also supplies shortcut handles that create transition, NOP and loop-transition structures from
 * the place.
 */
package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.lib.geometry.Point;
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

public class PEPlanElementFMCPNPlace extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
	/**
	 * Width of the strip proposed as the default comment area, in the same units as the outline's
	 * points.
	 */
	private final static double DEFAULT_WIDTH = 30;
	
    protected void createEditPolicies() {
        super.createEditPolicies();
        
        // Only editor mode gets comment policies. Projector mode keeps the superclass policies. An
        // unknown mode is caught by the assert only when assertions are enabled.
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
	
	@Override
	public Points getDefaultCommentArea() {
		Rectangle bounds = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Point ur = bounds.lowerRight;
		Point ul = bounds.upperLeft;
		Point middleRight = new Point (ur.x + DEFAULT_WIDTH/2, ul.y);

		Points points = new Points();
		points.add(new Point(middleRight.x-DEFAULT_WIDTH/2, middleRight.y));
		points.add(new Point(middleRight.x+DEFAULT_WIDTH/2, middleRight.y));
		points.add(new Point(middleRight.x+DEFAULT_WIDTH/2, middleRight.y+bounds.h()));
		points.add(new Point(middleRight.x-DEFAULT_WIDTH/2, middleRight.y+bounds.h()));
		
		return points;
	}
	
	@Override
	protected void addShortcutCreationHandles(List<IHandlePoint> handleCollector) {
		FeedbackManager feedbackManager = getFeedbackManager();
		EditMgr viewMgr = getPEPlan().getViewMgr();
		{
			HandleBar handleBar = new HandleBar(this, 90+180);
			
			handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, PNHandleTemplates.TRANSITION, false));
			handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, PNHandleTemplates.NOP, false));
			
			handleCollector.addAll(handleBar.calculatePositionedHandles());
		}
		
		{
			HandleBar handleBar = new HandleBar(this, HandleBar.RIGHT_SIDE);
			
			handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, PNHandleTemplates.LOOP_TRANSITION, false));
			
			handleCollector.addAll(handleBar.calculatePositionedHandles());
		}
	}

}
