/*
 * Base for context menu actions on plan elements with a stickman supplement, constructible from
 * either a workbench part or a context menu context. It sets the plan element menu group and
 * read-only model type, and getSelectedAgent returns the model of the sole selected element, or
 * null when zero or several elements are selected. Unlike the other supplement bases here it does
 * not override calculateEnabled.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractStickmanAction extends AbstractUIPlanElementAction {

	public UIAbstractStickmanAction(final IWorkbenchPart part) {
		super(part);
	}
	public UIAbstractStickmanAction(final ContextMenuContext context) {
		super(context);
	}
	
	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}

	//OVERRIDDEN
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementWithStickmanSupplementRO.class;
	}
	

	protected IPMPlanElementWithStickmanSupplementRO getSelectedAgent() {
		return this.getSelectedAgent(this.getSelectedPlanElements());
	}

	protected IPMPlanElementWithStickmanSupplementRO getSelectedAgent(final List<PEPlanElement> selection) {
		final IPMPlanElementWithStickmanSupplementRO agent;
		if (selection.size() == 1) {
			// The model is cast directly; a model of another type throws ClassCastException.
			agent = (IPMPlanElementWithStickmanSupplementRO) selection.get(0).getModel();
		} else {
			agent = null;
		}
		return agent;
	}
}
