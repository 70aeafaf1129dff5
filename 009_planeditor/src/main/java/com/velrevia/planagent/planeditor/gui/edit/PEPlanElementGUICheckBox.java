/*
 * Edit part for a check box plan element that is drawn as an outline with name and description
 * supplements. In editor mode it adds policies for editing the name and for editing and deleting
 * comments. It computes separate default areas for the comment and the name, one on each side of
 * the outline's lower-right y coordinate. The active-state supplement is unselectable but receives
 * appearances. Line handles are suppressed, and every point of a child gets a diagonal point
 * handle.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.HandlePointDiagonal;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleLine;

import java.util.Collections;
import java.util.List;

public class PEPlanElementGUICheckBox extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the default comment strip, in outline coordinate units.
	 */
	private static final double DEFAULT_COMMENT_WIDTH	= 30;
	/**
	 * Width of the default name strip. It is wider than the comment strip, so the two areas differ
	 * in size as well as position.
	 */
	private static final double DEFAULT_NAME_WIDTH		= 40;
	
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// The superclass policies are installed before the mode switch. An unknown mode fails only
		// when assertions are enabled and otherwise adds nothing.
		switch(getPEPlan().getMode()){
			case IPlanEditorExtension.WORKINGMODE_EDITOR:{
				installEditPolicy("planelement_edit_role",new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role",new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE",new EPDeleteCommentTextOnSupplement());				
				break;
			} 
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:{
				// no edit policy is installed in this mode
				break;
			}
			default :{
				assert(false);
			}
		}
	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	/**
	 * Extends from lowerRight by +height, the opposite direction from the name area. With
	 * lowerRight (100, 50) and height 20, the corners are (100, 50), (100, 70), (130, 70) and
	 * (130, 50).
	 */
	public Points getDefaultCommentArea() {
		final Rectangle bounds = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		final Point lowerRight = bounds.lowerRight;
		final double height	= bounds.h();
		final Points commentAreaGeometry = new Points();

		commentAreaGeometry.add(lowerRight);
		commentAreaGeometry.add(new Point(lowerRight.x, lowerRight.y + height));
		commentAreaGeometry.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y + height));
		commentAreaGeometry.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y));
		return commentAreaGeometry;
	}

	/**
	 * Extends from lowerRight by -height and is 40 units wide. With lowerRight (100, 50) and
	 * height 20, the corners are (100, 50), (100, 30), (140, 30) and (140, 50), so this area and
	 * the comment area meet only along the line y = 50.
	 */
	public Points getDefaultNameSupplementTextArea() {
		final Rectangle bounds = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		final Point lowerRight = bounds.lowerRight;
		final double height	= bounds.h();
		final Points commentAreaGeometry = new Points();

		commentAreaGeometry.add(lowerRight);
		commentAreaGeometry.add(new Point(lowerRight.x, lowerRight.y - height));
		commentAreaGeometry.add(new Point(lowerRight.x + DEFAULT_NAME_WIDTH, lowerRight.y - height));
		commentAreaGeometry.add(new Point(lowerRight.x + DEFAULT_NAME_WIDTH, lowerRight.y));
		return commentAreaGeometry;
	}

	/**
	 * The active-state supplement cannot be selected, which keeps it out of selection while
	 * provideAppearancesFor still styles it.
	 */
	protected boolean isGraphicalSupplementSelectable(final PEGraphicalSupplement graphicalSupplement){
		if(graphicalSupplement instanceof PEGraphicalSupplementGUICheckBoxActive){
			return false;
		}
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}

	public boolean provideAppearancesFor(final PEPlanObject child) {
		if(child instanceof PEGraphicalSupplementGUICheckBoxActive){
				return true;
		}
		return super.provideAppearancesFor(child);
	}

	/**
	 * Returns the immutable shared empty list, so this element offers no line handles and callers
	 * cannot add to the result.
	 */
	public List<IHandleLine> getLineHandles() {
		return Collections.emptyList();
	}
		
	/**
	 * Appends one main diagonal handle per point of the child after the inherited handles, so the
	 * list returned by the superclass must accept additions. For example, a child with four points
	 * gains four extra handles.
	 */
	public List<IHandle> getPointHandlesFor(final PEPlanObject child) {
		final List<IHandle> handles = super.getPointHandlesFor(child);
		
		for(int i = 0 ; i < child.getPMPointList().getPointCount(); i++){
			handles.add(new HandlePointDiagonal(child, this.getPEPlan().getViewMgr(), this.getFeedbackManager(),child.getPMPointList().getPointRO(i),IHandle.TYPE_MAIN));
		}
		return handles;
	}

}
