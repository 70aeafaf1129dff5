/*
 * Defines a context-menu action that flips the direction of an EPC control flow. It is enabled
 * only when exactly one plan element is selected. That element's model is taken as a control flow,
 * and getCommand wraps its edge in a CMFlipControlFlow command that runs with the base class's
 * command context. The action stays visible when disabled but is hidden in projection mode. It
 * requests the plan-element group of the context menu.
 */
package com.velrevia.planagent.planeditor.bpre.epc.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.bpre.epc.Messages;
import com.velrevia.planagent.planeditor.bpre.epc.commands.CMFlipControlFlow;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIFlipControlFlowAction extends AbstractUIPlanElementAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpre.epc.actions.uiflipcontrolflow"; //$NON-NLS-1$
	
	public UIFlipControlFlowAction(ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIFlipControlFlowAction.Flip_ControlFlow")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIFlipControlFlowAction.Flip_ControlFlow_desc")); //$NON-NLS-1$
		setId(ID);
	}	

	/**
	 * Enabled only when getSelectedObject finds a single element. For example, a selection of two
	 * control flows gives null, so the action shows disabled.
	 */
	@Override
	protected boolean calculateEnabled() {
		IPMPlanElementBPREEPCControlFlowRO controlFlow = 
			getSelectedObject(getSelectedPlanElements());
		
		if (controlFlow == null) {
			return false;
		}
		
		return true;
	}			

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}
	
	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}
	
	@Override
	protected Command getCommand(List<PEPlanElement> selectedObjects) {
		assert selectedObjects != null;
		
		// The enabled check reads the current selection from getSelectedPlanElements, while the
		// command itself is built from the list passed in. If the check fails, null is returned
		// and no command is built.
		if (calculateEnabled()) {
			IPMPlanElementBPREEPCControlFlowRO controlFlow = 
				getSelectedObject(selectedObjects);
			
			return new CMFlipControlFlow(controlFlow.getEdgeRO(), 
					super.getCommandContext());
		}
		
		return null;
	}	

	/**
	 * Accepts only a selection of exactly one element and casts its model to the control-flow
	 * interface. An empty selection or one with several elements yields null.
	 */
	private static IPMPlanElementBPREEPCControlFlowRO getSelectedObject(
			List<PEPlanElement> selectedObjects) {
		IPMPlanElementBPREEPCControlFlowRO object;
		
		if (selectedObjects.size() == 1) {
			object = 
				(IPMPlanElementBPREEPCControlFlowRO) 
					selectedObjects.get(0).getModel();
		} else {
			object = null;
		}
		
		return object;
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPREEPCControlFlowRO.class;
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}
	
}
