/*
 * Base for context-menu actions on a BPMN data object. It files them under the plan-element menu
 * group, declares the data-object read-only type as the one it handles, and reduces the current
 * selection to a single data object that subclasses act on.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractDataObjectAction extends AbstractUIPlanElementAction {

	public UIAbstractDataObjectAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	public UIAbstractDataObjectAction(ContextMenuContext context) {
		super(context);
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPMNBPDDataObjectNewRO.class;
	}

	/**
	 * Resolves the target from the editor's current selection by way of the list overload.
	 */
	protected IPMPlanElementBPMNBPDDataObjectNewRO getSelectedDataObject() {
		return getSelectedDataObject(getSelectedPlanElements());
	}

	protected IPMPlanElementBPMNBPDDataObjectNewRO getSelectedDataObject(final List<PEPlanElement> selection) {
		IPMPlanElementBPMNBPDDataObjectNewRO dataObject = null;
		
		if (selection.size() == 1) {
			final Object model = selection.get(0).getModel();
			// This type check comes before the cast, so a single selected element of another model
			// type yields null instead of a cast failure, just as an empty or multi-element
			// selection does.
			if (model instanceof IPMPlanElementBPMNBPDDataObjectNewRO) {
				dataObject = (IPMPlanElementBPMNBPDDataObjectNewRO) model;
			}
		}
		
		return dataObject;
	}
}
