/*
 * Base for context-menu actions on a BPMN event, extended by the variant and type-symbol actions.
 * It files them under the plan-element menu group, declares the event read-only type as the one it
 * handles, and reduces the selection to a single event.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractEventAction extends AbstractUIPlanElementAction {

	public UIAbstractEventAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	public UIAbstractEventAction(ContextMenuContext context) {
		super(context);
	}

	public UIAbstractEventAction(ContextMenuContext context, int actionBehaviour) {
		super(context, actionBehaviour);
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPMNBPDEventRO.class;
	}

	/**
	 * Resolves the target from the editor's current selection by way of the list overload.
	 */
	protected IPMPlanElementBPMNBPDEventRO getSelectedEvent() {
		return getSelectedEvent(getSelectedPlanElements());
	}

	protected IPMPlanElementBPMNBPDEventRO getSelectedEvent(final List<PEPlanElement> selection) {
		IPMPlanElementBPMNBPDEventRO e;
		
		// Only a one-element selection yields an event, and other sizes give null. The cast
		// assumes that element's model is an event.
		if (selection.size() == 1) {
			e = ((IPMPlanElementBPMNBPDEventRO) selection.get(0).getModel());
		} else {
			e = null;
		}
		
		return e;
	}
}
