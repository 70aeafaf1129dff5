/*
 * Shared base for context-menu actions that work on a GUI expand-icon plan element. It fixes the
 * menu group and the model type these actions handle. Its helpers extract the single selected
 * expand icon, which subclasses use to decide enablement and to build commands.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIExpandIconRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractGUIExpandIconAction extends AbstractUIPlanElementAction {
	public UIAbstractGUIExpandIconAction(final IWorkbenchPart part) {
		super(part);
	}
	
	public UIAbstractGUIExpandIconAction(ContextMenuContext context) {
		super(context);
	}

	public UIAbstractGUIExpandIconAction(ContextMenuContext context, int style) {
		super(context, style);
	}
	
	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType(){
		// Reports the expand-icon read-only model interface as the element type these actions
		// handle.
		return IPMPlanElementGUIExpandIconRO.class;
	}
	
	protected IPMPlanElementGUIExpandIconRO getSelectedExpandIcon() {
		return getSelectedExpandIcon(getSelectedPlanElements());
	}
	
	/**
	 * Takes a PEPlanElement list rather than the wider edit-part list the sibling base classes
	 * accept; the result is null unless exactly one element is selected and its model is an expand
	 * icon.
	 */
	protected IPMPlanElementGUIExpandIconRO getSelectedExpandIcon(List<PEPlanElement> selection){
		IPMPlanElementGUIExpandIconRO selectedObject = null;
		if (selection.size() == 1) {
			Object model = selection.get(0).getModel();
			if (model instanceof IPMPlanElementGUIExpandIconRO) {
				selectedObject = (IPMPlanElementGUIExpandIconRO) model;
			}
		}
		return selectedObject;
	}
}
