/*
 * Base for context menu actions on plan elements that may carry a shadow. Like the other
 * supplement bases it enables the action only when its model lookup finds something, but both
 * lookups here test types with instanceof, so a single selected element of a non-matching kind
 * yields null rather than an exception.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithOptionalShadow;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;

import java.util.List;

public abstract class UIAbstractWithOptionalShadowAction extends AbstractUIPlanElementAction {
	
	public UIAbstractWithOptionalShadowAction(final ContextMenuContext context) {
		super(context);
	}
	
	//OVERRIDDEN
	@Override
	protected boolean calculateEnabled() {
		if (this.getSelectedPlanElementWithOptionalShadow() != null) {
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
		return IPMPlanElementWithOptionalShadowRO.class;
	}
	
	protected IPMPlanElementWithOptionalShadowRO getSelectedPlanElementWithOptionalShadow() {
		return this.getSelectedPlanElementWithOptionalShadow(this.getSelectedPlanElements());
	}

	
	protected IPMPlanElementWithOptionalShadowRO getSelectedPlanElementWithOptionalShadow(final List<PEPlanElement> selection) {
		IPMPlanElementWithOptionalShadowRO agent = null;
		if (selection.size() == 1) {
			// The element is cast to PEPlanEditPart unchecked; only its model is type tested, and
			// a non-matching model leaves the result null, so a single element whose model lacks
			// the shadow interface disables the action.
			final PEPlanEditPart planEditPart = (PEPlanEditPart)selection.get(0);
			if(planEditPart.getModel() instanceof IPMPlanElementWithOptionalShadowRO){
				agent = (IPMPlanElementWithOptionalShadowRO) planEditPart.getModel();
			}
		}
		return agent;
	}
	
	protected IPEPlanElementWithOptionalShadow getSelectedPEPlanElementWithOptionalShadow() {
		final List<PEPlanElement> selection = this.getSelectedPlanElements();
		final IPEPlanElementWithOptionalShadow planElement;
		if (selection.size() == 1) {
			// The edit part is tested on its own, separately from the model test above, so an
			// element can pass one lookup and fail the other.
			if (selection.get(0) instanceof IPEPlanElementWithOptionalShadow) {
				planElement = (IPEPlanElementWithOptionalShadow) selection.get(0);
			} else {
				planElement = null;
			}
		} else {
			planElement = null;
		}
		return planElement;
	}	
	
}
