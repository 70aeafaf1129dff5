/*
 * Base for context menu actions on plan elements with outline, name and description supplements.
 * It enables the action only for a single selected element and offers two lookups over that
 * selection, one for the element's read-only model and one for its edit part, both null unless
 * exactly one element is selected.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO;

import java.util.List;

public abstract class UIAbstractWithNameAndDescriptionSupplementAction extends AbstractUIPlanElementAction {

	public UIAbstractWithNameAndDescriptionSupplementAction(final ContextMenuContext context) {
		super(context);
	}

	
	//OVERRIDDEN
	@Override
	protected boolean calculateEnabled() {
		// Follows the model lookup, so an empty or multiple selection disables the action.
		if (this.getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement() != null) {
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
		// The declared type is the name and description supplement interface, while the lookups
		// below cast to its outline variant.
		return IPMPlanElementWithNameAndDescriptionSupplementRO.class;
	}	

	protected IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement() {
		return this.getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement(this.getSelectedPlanElements());
	}

	protected IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement(final List<PEPlanElement> selection) {
		final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO agent;
		if (selection.size() == 1) {
			// The edit part is cast to the outline, name and description edit part class before
			// its model is read and cast; either cast throws if the element is of another kind.
			agent = (IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO) ((PEPlanElementWithOutlineAndNameAndDescriptionSupplement) selection.get(0)).getModel();
		} else {
			agent = null;
		}
		return agent;
	}
	
	protected PEPlanElementWithOutlineAndNameAndDescriptionSupplement getSelectedPEPlanElementWithOutlineAndNameAndDescriptionSupplement() {
		final List<PEPlanElement> selection = this.getSelectedPlanElements();
		final PEPlanElementWithOutlineAndNameAndDescriptionSupplement planElement;
		if (selection.size() == 1) {
			// Same single-selection rule as the model lookup, returning the edit part itself
			// instead of its model.
			planElement = (PEPlanElementWithOutlineAndNameAndDescriptionSupplement) selection.get(0);
		} else {
			planElement = null;
		}
		return planElement;
	}
}
