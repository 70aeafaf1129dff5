/*
 * Context-menu action that removes the request symbol from the single selected channel through a
 * CMDeleteRequestSymbol built with the inherited command context. Its enablement is the inverse of
 * the create action: for one selected channel, delete is enabled when a symbol exists and create
 * is enabled when none exists, so exactly one of the two applies. It is hidden when disabled and
 * in projection mode.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planeditor.fmc.bd.commands.CMDeleteRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteRequestSymbol extends UIAbstractChannelAction {
	
	private static final ILogger logger = Logger.getLogger(UIDeleteRequestSymbol.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uideleterequestsymbol";
	

	public UIDeleteRequestSymbol(ContextMenuContext context) {
		super(context);
		if (logger.isTraceEnabled()) {
			logger.trace("UIDeleteRequestSymbol(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	
		setText(Messages.getString("UIDeleteRequestSymbol.Delete_request_symbol")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIDeleteRequestSymbol.Removes_the_request_symbol_from_the_current_channel")); //$NON-NLS-1$
		setId(ID);
		
		if (logger.isTraceEnabled()) {
			logger.trace("UIDeleteRequestSymbol(ContextMenuContext) - end"); //$NON-NLS-1$
		}
	}


	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		
		// The base check guards against a null channel, so getRequestSymbolRW is only called when
		// exactly one element is selected.
		if(super.calculateEnabled()) {
			IPMPlanElementFMCBDChannelRW channel = getSelectedChannel();
			if(channel.getRequestSymbolRW() != null) {
				toReturn = true;
			}
		}
		
		return toReturn;
	}	

	
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$
		Command result;
		// Either a failed enablement check or an empty item list returns null instead of a
		// command.
		if (calculateEnabled() && (!items.isEmpty())) {
			IPMPlanElementFMCBDChannelRW channel = getSelectedChannel(items);
			CMDeleteRequestSymbol command = new CMDeleteRequestSymbol(channel, super.getCommandContext());
			result = command;
		} else {
			result = null;
		}
		return result;
	}

	protected boolean isVisibleIfDisabled() {
		return false;
	}
	
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

}
