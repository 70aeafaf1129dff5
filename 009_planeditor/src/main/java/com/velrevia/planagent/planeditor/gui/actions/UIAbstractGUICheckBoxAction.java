/*
 * Shared base for context-menu actions that work on a GUI check-box plan element. It fixes the
 * menu group and the model type these actions handle. Its helpers pull the single selected check
 * box out of a selection for subclasses' enable checks and command building.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUICheckBoxRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractGUICheckBoxAction extends AbstractUIPlanElementAction {
	public UIAbstractGUICheckBoxAction(final IWorkbenchPart part) {
		super(part);
	}
	
	public UIAbstractGUICheckBoxAction(ContextMenuContext context) {
		super(context);
	}

	public UIAbstractGUICheckBoxAction(ContextMenuContext context, int style) {
		super(context, style);
	}

	@Override
	public String getPreferedMenuGroup() {
		// The same group identifier is returned by the check-box, expand-icon and radio-button
		// base actions.
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType(){
		return IPMPlanElementGUICheckBoxRO.class;
	}
	
	protected IPMPlanElementGUICheckBoxRO getSelectedCheckBox() {
		return getSelectedCheckBox(getSelectedPlanElements());
	}
	
	protected IPMPlanElementGUICheckBoxRO getSelectedCheckBox(List<? extends PEPlanEditPart> selection){
		// Returns null unless the selection holds exactly one part whose model is a check box;
		// e.g. two selected check boxes, or one non-check-box element, both give null.
		IPMPlanElementGUICheckBoxRO selectedObject = null;
		if (selection.size() == 1) {
			Object model = selection.get(0).getModel();
			if (model instanceof IPMPlanElementGUICheckBoxRO) {
				selectedObject = (IPMPlanElementGUICheckBoxRO) model;
			}
		}
		return selectedObject;
	}
}
