/*
 * Base for context-menu actions on a BPMN gateway, extended by the gateway type-symbol action. It
 * files them under the plan-element menu group, declares the gateway read-only type as the one it
 * handles, and reduces the selection to a single gateway.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractGatewayAction extends AbstractUIPlanElementAction {

	public UIAbstractGatewayAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	public UIAbstractGatewayAction(ContextMenuContext context) {
		super(context);
	}

	public UIAbstractGatewayAction(ContextMenuContext context, int actionBehaviour) {
		super(context, actionBehaviour);
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPMNBPDGatewayRO.class;
	}

	/**
	 * Resolves the target from the editor's current selection by way of the list overload.
	 */
	protected IPMPlanElementBPMNBPDGatewayRO getSelectedGateway() {
		return getSelectedGateway(getSelectedPlanElements());
	}

	protected IPMPlanElementBPMNBPDGatewayRO getSelectedGateway(final List<PEPlanElement> selection) {
		IPMPlanElementBPMNBPDGatewayRO g;
		
		// Only a one-element selection yields a gateway, and other sizes give null. The cast
		// assumes that element's model is a gateway.
		if (selection.size() == 1) {
			g = ((IPMPlanElementBPMNBPDGatewayRO) selection.get(0).getModel());
		} else {
			g = null;
		}
		
		return g;
	}
}
