/*
 * Edit part for a layer element. Like the agent and edge parts, it adds name and comment policies
 * in editor mode, uses its outline as the edit figure and takes the outline's bounding box as the
 * default comment area. It also decides, per child edit part, whether that child receives
 * appearances from the layer: the one name label of the layer is excluded, and every other child
 * is left to the superclass rule.
 */
package com.velrevia.planagent.planeditor.obashi.bid.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementPlaneText;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementPlaneTextRO;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;

public class PEPlanElementOBASHIBIDLayer extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Modes are handled as for agents and edges: policies only in editor mode, none in
		// projector mode, and an assertion for anything else.
		switch(getPEPlan().getMode()) {
		case IPlanEditorExtension.WORKINGMODE_EDITOR:
			installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
			installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
			installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
		break;
		case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
		break;
		default:
		assert(false);
		}
	}
	
	public PEFigure getEditFigure(){
		return getOutlineFigure();
	}
	
	public Points getDefaultCommentArea() {
		// As for agents, the whole outline's bounding rectangle becomes the comment area; for
		// example, an outline spanning x 0 to 100 and y 0 to 40 yields that full rectangle.
		Rectangle box = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return box.toPoints();       
	}
	
    /**
     * Checked per child: only plane text supplements are examined further, and every other child
     * goes straight to the superclass.
     */
    @Override
    public boolean provideAppearancesFor(final PEPlanObject child) {
        // the layer's own name supplement gets no appearances from the layer
        if (child instanceof PEGraphicalSupplementPlaneText) {
            final PEGraphicalSupplementText peGraphicalSupplementText = ((PEGraphicalSupplementText) child);
            final PMGraphicalSupplementText pmGraphicalSupplementText = peGraphicalSupplementText.getPMGraphicalSupplementText();

            // Assumes the layer's model carries a plane outline and a name supplement; a model
            // without them would make this cast throw.
            final IPMPlanElementWithPlaneOutlineAndNameSupplementRO pmPlanElement = ((IPMPlanElementWithPlaneOutlineAndNameSupplementRO) this.getPMPlanElement());

            IPMGraphicalSupplementPlaneTextRO pmNameSupplement = (IPMGraphicalSupplementPlaneTextRO) pmPlanElement.getNameSupplementRO();
            // Reference identity, not text equality: another plane text comment with the same
            // wording still goes to the superclass.
            if (pmGraphicalSupplementText == pmNameSupplement) {
                return false;
            }
        }

        return super.provideAppearancesFor(child);
    }	
}
