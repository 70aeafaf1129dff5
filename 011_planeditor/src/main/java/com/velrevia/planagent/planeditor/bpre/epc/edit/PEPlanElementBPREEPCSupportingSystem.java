/*
 * Defines the editable plan element for an EPC supporting system, an outlined shape with name and
 * description supplement. It works like the storage element but, in editor mode, also installs a
 * policy for editing the element's name next to the two comment-text policies. Edit feedback uses
 * its outline figure, and its default comment area is the outline's bounding box.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementBPREEPCSupportingSystem extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement
		implements IPEPlanElementWithCommentSupplement {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Editor mode installs three policies and falls through to the projector case, whose break
		// ends the switch. Projector mode installs nothing beyond the base policies. An unknown
		// mode trips the assertion only when assertions are enabled.
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR : { // edit mode
				// Unlike the storage element, this element also gets name editing, registered
				// under its own role string.
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement()); //$NON-NLS-1$
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement()); //$NON-NLS-1$
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement()); //$NON-NLS-1$
			}
			// no break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR : { // presentation mode
				// no edit policies to install
			}
				break;
			default : {
				assert false;
			}
		}
	}

	@Override
	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		Points geom = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		// The returned area is the axis-aligned box around the outline, so a diamond through
		// (5,0), (10,5), (5,10) and (0,5) gives the box from 0 to 10 on both axes.
		Rectangle boundingBox = geom.getBounds();
		return boundingBox.toPoints();
	}
}
