/*
 * Context-menu action that creates a request symbol on the single selected channel. It is enabled
 * only when the base channel check passes and the channel has no request symbol yet; getCommand
 * then wraps the channel and the inherited command context in a CMCreateRequestSymbol. When
 * disabled it is hidden from the menu, and it is never shown in projection mode.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planeditor.fmc.bd.commands.CMCreateRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateRequestSymbol extends UIAbstractChannelAction {
	
	private static final ILogger logger = Logger.getLogger(UICreateRequestSymbol.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uicreaterequestsymbol";
	

	public UICreateRequestSymbol(ContextMenuContext context) {
		super(context);
		if (logger.isTraceEnabled()) {
			logger.trace("UICreateRequestSymbol(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	
		setText(Messages.getString("UICreateRequestSymbol.Create_request_symbol")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UICreateRequestSymbol.Creates_the_request_symbol_for_the_current_channel")); //$NON-NLS-1$
		setId(ID);
		
		if (logger.isTraceEnabled()) {
			logger.trace("UICreateRequestSymbol(ContextMenuContext) - end"); //$NON-NLS-1$
		}
	}


	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		
		// The base check must come first because it returns true only when getSelectedChannel is
		// non-null; without it, getRequestSymbolRW would be called on null when zero or several
		// elements are selected.
		if(super.calculateEnabled()) {
			IPMPlanElementFMCBDChannelRW channel = getSelectedChannel();
			if(channel.getRequestSymbolRW() == null) {
				toReturn = true;
			}
		}
		
		return toReturn;
	}	

	
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$
		Command result;
		// Enablement is checked again here, and an empty item list also yields null, so the caller
		// gets no command to execute.
		if (calculateEnabled() && (!items.isEmpty())) {
			IPMPlanElementFMCBDChannelRW channel = getSelectedChannel(items);
			CMCreateRequestSymbol command = new CMCreateRequestSymbol(channel, super.getCommandContext() );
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
