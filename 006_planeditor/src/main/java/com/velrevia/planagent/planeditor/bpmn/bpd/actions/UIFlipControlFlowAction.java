/*
 * Context-menu action that reverses a control flow. It is enabled only while exactly one plan
 * element is selected, and its command flips the edge of that relation. getSelectedObject serves
 * both calculateEnabled, which reads the editor's current selection, and getCommand, which reads
 * the items passed in. The action stays visible when disabled but is hidden in projection mode,
 * and it asks to be placed in the plan-element context menu group.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMFlipControlFlow;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDRelationRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIFlipControlFlowAction extends AbstractUIPlanElementAction{

	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uiflipcontrolflow";
			
	public UIFlipControlFlowAction(ContextMenuContext context) {
		super(context);		
		setText(Messages.getString("UIFlipControlFlowAction.Flip_ControlFlow"));
		setToolTipText(Messages.getString("UIFlipControlFlowAction.Flip_ControlFlow_desc"));
		setId(ID);
	}

	protected boolean calculateEnabled() {
		IPMPlanElementBPMNBPDRelationRO controlFlow = getSelectedObject(getSelectedPlanElements());
		if (controlFlow == null){
			return false; // enabled if a connector is selected
		}
		return true;
	}
	
	protected Command getCommand(List<PEPlanElement> items) {		
		assert items != null;	
		if(this.calculateEnabled()){
			IPMPlanElementBPMNBPDRelationRO controlFlow = getSelectedObject(items);
			// The command receives the relation's edge rather than the relation itself.
			return new CMFlipControlFlow(controlFlow.getEdgeRO(), super.getCommandContext());
		}
		return null;					
	}	
	
	protected boolean isVisibleInProjectionMode() {
		return false;	
	}
	
		
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	/**
	 * Returns the single element's model cast to a relation, or null for zero or several elements.
	 * For example, selecting two connectors gives null and so disables the action.
	 */
	private static IPMPlanElementBPMNBPDRelationRO getSelectedObject(List<PEPlanElement> selection) {
		final IPMPlanElementBPMNBPDRelationRO object;
		if (selection.size() == 1) {
			object = (IPMPlanElementBPMNBPDRelationRO) selection.get(0).getModel();
		} else {
			object = null;
		}
		return object;
	}
	
	/**
	 * Declares the relation read-only interface as the plan element type this action works on.
	 */
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPMNBPDRelationRO.class;
	}
	
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	

}
