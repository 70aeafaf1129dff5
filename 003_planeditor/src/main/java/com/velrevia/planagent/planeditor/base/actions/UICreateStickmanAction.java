/*
 * Offers an action that adds a stickman to a selected agent that does not have one yet. Unlike the
 * sibling actions, calculateEnabled does not consult the superclass; it only requires a selected
 * agent with a null stickman. getCommand repeats that check and builds a CMCreateStickman for the
 * agent taken from the items list. The constructor logs its start and end at trace level.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMCreateStickman;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Provides an action for creating a stickman for an agent.
 */
public class UICreateStickmanAction extends UIAbstractStickmanAction {

	private static final ILogger logger = Logger.getLogger(UICreateStickmanAction.class);
	private static final String ID = "de.plans.fmca.planagent.planeditor.base.actions.uicreatestickman";
	
	public UICreateStickmanAction(final ContextMenuContext context) {
		super(context);
		// The isTraceEnabled guard skips building the concatenated message when trace logging is
		// off; the NON-NLS markers keep the log strings out of externalization.
		if(logger.isTraceEnabled()) {logger.trace("UiCreateStickmanAction(ContextMenuContext context = " + context + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$
		
		setText(Messages.getString("UICreateStickmanAction.Create_Stickman"));
		setToolTipText(Messages.getString("UICreateStickmanAction.Creates_a_stickman_for_the_current_agent"));
		
		setId(ID);
		if(logger.isTraceEnabled()) {logger.trace("UiCreateStickmanAction(ContextMenuContext) - end");} //$NON-NLS-1$
	}

	protected boolean calculateEnabled() {
		boolean toReturn = false;
		
		// A null agent disables the action before getStickmanRO is reached. getSelectedAgent is
		// called a second time on the next line rather than reusing this result.
		if(getSelectedAgent() != null) {
			final IPMPlanElementWithStickmanSupplementRO agent = getSelectedAgent();
			if(agent.getStickmanRO() == null) {
				toReturn = true;
			}
		}
		return toReturn;
	}

	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		// Rechecked, so no command is built for an agent that already has a stickman; in that
		// case, and for an empty list, the result is null.
		if(calculateEnabled()) {
			if (!items.isEmpty()) {		
				final IPMPlanElementWithStickmanSupplementRO agent = getSelectedAgent(items);
			
				return new CMCreateStickman(agent, super.getCommandContext());
			}
		}
		
		return null;
	}

	/**
	 * Both visibility hooks return false; the superclass decides how these flags affect the menu.
	 */
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
