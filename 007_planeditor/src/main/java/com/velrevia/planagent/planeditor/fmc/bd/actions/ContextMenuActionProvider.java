/*
 * Builds the context-menu actions for a given context. Each of six actions is constructed with the
 * context and then asked whether it is interested in that same context, and only interested
 * actions go into the returned list. The list keeps construction order, so the three request
 * symbol actions (create, delete, turn) come before the three storage access actions (simplex,
 * duplex, flip). getActions simply delegates to createActions, and trace logging brackets the work
 * when it is enabled.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIAction;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements
	IContextMenuActionProvider {
	
	private static final ILogger logger = Logger.getLogger(ContextMenuActionProvider.class);

	public List<AbstractUIAction> getActions(ContextMenuContext context) {
		return this.createActions(context);
	}

		
	private List<AbstractUIAction> createActions(ContextMenuContext context) {
		if (logger.isTraceEnabled()) {
			logger.trace("createActions(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// A fresh list is built on every call; if no action is interested it comes back empty, but
		// never null.
		List<AbstractUIAction> actions = new ArrayList<AbstractUIAction>();
		
		UICreateRequestSymbol createRequestSymbol = new UICreateRequestSymbol(context);
		if(createRequestSymbol.interested(context)) {
			actions.add(createRequestSymbol);			
		}

		UIDeleteRequestSymbol deleteRequestSymbol = new UIDeleteRequestSymbol(context);
		if(deleteRequestSymbol.interested(context)) {
			actions.add(deleteRequestSymbol);			
		}

		UITurnRequestSymbol flipRequestSymbol = new UITurnRequestSymbol(context);
		if(flipRequestSymbol.interested(context)) {
			actions.add(flipRequestSymbol);			
		}

		UIMakeSimplexStorageAccess makeSimplexStorageAccess = new UIMakeSimplexStorageAccess(context);
		if(makeSimplexStorageAccess.interested(context)) {
			actions.add(makeSimplexStorageAccess);			
		}

		UIMakeDuplexStorageAccess makeDuplexStorageAccess = new UIMakeDuplexStorageAccess(context);
		if(makeDuplexStorageAccess.interested(context)) {
			actions.add(makeDuplexStorageAccess);			
		}

		UIFlipStorageAccess flipStorageAccess = new UIFlipStorageAccess(context);
		if(flipStorageAccess.interested(context)) {
			actions.add(flipStorageAccess);			
		}

		
		
		if (logger.isTraceEnabled()) {
			logger.trace("createActions(ContextMenuContext) - end - return value = " + actions); //$NON-NLS-1$
		}
		// The caller receives the list itself, holding only the actions that reported interest.
		return actions;
	}

}
