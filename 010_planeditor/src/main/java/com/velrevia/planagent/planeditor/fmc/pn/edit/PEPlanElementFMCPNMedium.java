/*
 * Edit part for a medium element that shows its outline figure and installs no edit policies of
 * its own, only those set up by its superclass.
 */
package com.velrevia.planagent.planeditor.fmc.pn.edit;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementFMCPNMedium extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement {
	
    protected void createEditPolicies() {
        super.createEditPolicies();
        
        // Both known modes keep just the superclass policies. The switch only guards against an
        // unknown mode, which the assert reports only when assertions are enabled.
        switch(getPEPlan().getMode()) {
            case IPlanEditorExtension.WORKINGMODE_EDITOR :
                break;
            case IPlanEditorExtension.WORKINGMODE_PROJECTOR :
                break;
            default : assert false : "unknown mode";
        }
    }

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}
}
