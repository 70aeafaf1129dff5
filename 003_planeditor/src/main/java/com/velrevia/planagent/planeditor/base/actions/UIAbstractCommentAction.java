/*
 * Base for context menu actions on plan elements that carry a comment supplement. It places them
 * in the plan element menu group, declares the comment supplement read-only model type, and
 * enables them only when exactly one plan element is selected. Subclasses use the two lookup
 * helpers to get either the selected element's model or its edit part.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

import java.util.List;

public abstract class UIAbstractCommentAction extends AbstractUIPlanElementAction {
	
	public UIAbstractCommentAction(final ContextMenuContext context) {
		super(context);
	}

	//OVERRIDDEN
	@Override
	protected boolean calculateEnabled() {
		// Zero or several selected elements make the lookup return null, which disables the
		// action.
		if (this.getSelectedPlanElementWithComment() != null) {
			return true;
		} else {
			return false;
		}
	}
	
	//OVERRIDDEN
	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	//OVERRIDDEN
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementWithCommentSupplementRO.class;
	}


	protected IPMPlanElementWithCommentSupplementRO getSelectedPlanElementWithComment() {
		return this.getSelectedPlanElementWithComment(this.getSelectedPlanElements());
	}
	
	
	protected IPMPlanElementWithCommentSupplementRO getSelectedPlanElementWithComment(final List<PEPlanElement> selection) {
		final IPMPlanElementWithCommentSupplementRO agent;
		if (selection.size() == 1) {
			// The selected element is cast to the comment supplement edit interface and then to
			// PEPlanElement before its model is cast; an element of another kind throws
			// ClassCastException instead of yielding null.
			agent = (IPMPlanElementWithCommentSupplementRO) ((PEPlanElement) (IPEPlanElementWithCommentSupplement) selection.get(0)).getModel();
		} else {
			agent = null;
		}
		return agent;
	}
	
	protected IPEPlanElementWithCommentSupplement getSelectedPEPlanElementWithComment() {
		final List<PEPlanElement> selection = this.getSelectedPlanElements();
		final IPEPlanElementWithCommentSupplement planElement;
		if (selection.size() == 1) {
			planElement = (IPEPlanElementWithCommentSupplement) selection.get(0);
		} else {
			planElement = null;
		}
		return planElement;
	}

}
