/*
 * Context-menu action that deletes the input/output symbol of a selected data object. The
 * constructor sets the label, tooltip and ID, and calculateEnabled decides availability from the
 * current selection. Once that check passes, getCommand builds a CMDeleteInputOutputSymbol for the
 * first selected item. The action is hidden both when disabled and in projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteInputOutputSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteInputOutputSymbolAction extends UIAbstractDataObjectAction{
	private static final ILogger logger = Logger.getLogger(UIDeleteInputOutputSymbolAction.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideleteinputoutputsymbol";
	
	public UIDeleteInputOutputSymbolAction(ContextMenuContext context) {
		super(context);
	
		// Guarding with isTraceEnabled skips building the message string, which includes the
		// context, when tracing is off.
		if(logger.isTraceEnabled()) {
			logger.trace("UIDeleteInputOutputSymbolAction(ContextMenuContext context = " + context + ") - start");
		}
		
		setText(Messages.getString("UIDeleteInputOutputSymbol.Delete_InputOutputSymbol"));
		// The tooltip reuses the label's message key, so both show the same text.
		setToolTipText(Messages.getString("UIDeleteInputOutputSymbol.Delete_InputOutputSymbol"));
		setId(ID);
		
		if(logger.isTraceEnabled()) {
			logger.trace("UIDeleteInputOutputSymbolAction(ContextMenuContext) - end");
		}

	}
	
	/**
	 * Enabled only when a data object is selected and it already carries an input/output symbol; a
	 * null selection or a missing symbol both give false.
	 */
	protected boolean calculateEnabled() {
		
		boolean toReturn = false;		
		IPMPlanElementBPMNBPDDataObjectNewRO dataobject = getSelectedDataObject();		
		if (dataobject != null && dataobject.getInputOutputSymbolRO() != null){
			toReturn = true;
		}
		return toReturn;
	}

	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		Command toReturn = null;
		// Enablement is checked again against the current selection. An empty list, or a first
		// model that is not the read-write data object type, returns null, so no command runs.
		if (this.calculateEnabled() && !items.isEmpty()){
			Object model = items.get(0).getModel();
			if (model instanceof IPMPlanElementBPMNBPDDataObjectNewRW) {
				IPMPlanElementBPMNBPDDataObjectNewRW dataobject = (IPMPlanElementBPMNBPDDataObjectNewRW) model;
				toReturn = new CMDeleteInputOutputSymbol(dataobject, super.getCommandContext());
			}
		}
		return toReturn;
	}
	
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	protected boolean isVisibleIfDisabled() {
		return false;
	}
}
