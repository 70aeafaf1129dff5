/*
 * Shared base for context-menu actions that work on a GUI radio-button plan element. It fixes the
 * menu group and the model type these actions handle. Its helpers extract the single selected
 * radio button, which subclasses use to decide enablement and to build commands.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIRadioButtonRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractGUIRadioButtonAction extends AbstractUIPlanElementAction {
	public UIAbstractGUIRadioButtonAction(final IWorkbenchPart part) {
		super(part);
	}
	
	public UIAbstractGUIRadioButtonAction(ContextMenuContext context) {
		super(context);
	}

	public UIAbstractGUIRadioButtonAction(ContextMenuContext context, int style) {
		super(context, style);
	}
	
	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType(){
		// Reports the radio-button read-only model interface as the element type these actions
		// handle.
		return IPMPlanElementGUIRadioButtonRO.class;
	}
	
	protected IPMPlanElementGUIRadioButtonRO getSelectedRadioButton() {
		return getSelectedRadioButton(getSelectedPlanElements());
	}
	
	protected IPMPlanElementGUIRadioButtonRO getSelectedRadioButton(List<? extends PEPlanEditPart> selection){
		// Returns null unless the selection holds exactly one part whose model is a radio button;
		// e.g. an empty selection or two radio buttons both yield null.
		IPMPlanElementGUIRadioButtonRO selectedObject = null;
		if (selection.size() == 1) {
			Object model = selection.get(0).getModel();
			if (model instanceof IPMPlanElementGUIRadioButtonRO) {
				selectedObject = (IPMPlanElementGUIRadioButtonRO) model;
			}
		}
		return selectedObject;
	}
}
