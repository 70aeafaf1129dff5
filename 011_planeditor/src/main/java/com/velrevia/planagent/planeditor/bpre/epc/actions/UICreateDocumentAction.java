/*
 * Defines a context-menu action labelled and described from localised messages. Every override
 * here returns a fixed value: it names no model type and builds no command. It reports itself
 * disabled, and hidden both when disabled and in projection mode.
 */
package com.velrevia.planagent.planeditor.bpre.epc.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.bpre.epc.Messages;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateDocumentAction extends AbstractUIPlanElementAction {
	
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpre.epc.actions.uicreatedocument"; //$NON-NLS-1$

	public UICreateDocumentAction( ContextMenuContext context ) {
		super(context);
		setText(Messages.getString("UICreateDocumentAction.Create_Document")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UICreateDocumentAction.Create_Document_desc")); //$NON-NLS-1$
		setId(ID);
	}

	/**
	 * Returns null, so this action names no plan element model type. The flip action, by contrast,
	 * names the control-flow type.
	 */
	@Override
	protected Class<IPMPlanElementRO> getIPlanElementROType() {
		return null;
	}	

	
	@Override
	protected Command getCommand( List<PEPlanElement> selectedObjects ) {
		return null;
	}


	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}
	
	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	/**
	 * Fixed at false. Together with isVisibleIfDisabled returning false and getCommand returning
	 * null, no state of the selection makes this action produce a command.
	 */
	@Override
	protected boolean calculateEnabled() {
		return false;
	}


	@Override
	public String getPreferedMenuGroup() {
		return null;
	}

}
