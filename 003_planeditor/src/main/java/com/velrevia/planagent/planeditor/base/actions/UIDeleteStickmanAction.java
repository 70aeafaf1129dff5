/*
 * Offers a context-menu action that removes the stickman supplement from the selected agent.
 * calculateEnabled turns the action on only when the inherited getSelectedAgent returns an agent
 * that already has a stickman. getCommand repeats that check and then wraps the first selected
 * item's model in a CMDeleteStickman command with the inherited command context.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMDeleteStickman;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteStickmanAction extends UIAbstractStickmanAction {
	/**
	 * Each trace call below is guarded by isTraceEnabled, so the message strings are only
	 * concatenated when trace output is on.
	 */
	private static final ILogger logger = Logger
			.getLogger(UIDeleteStickmanAction.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.base.actions.uideletestickman"; //$NON-NLS-1$

	public UIDeleteStickmanAction(ContextMenuContext context) {
		super(context);
		if (logger.isTraceEnabled()) {
			logger.trace("UiDeleteStickmanAction(ContextMenuContext context = " //$NON-NLS-1$
					+ context + ") - start"); //$NON-NLS-1$
		}
		
		setText(Messages.getString("UIDeleteStickmanAction.Delete_Stickman")); //$NON-NLS-1$
		setToolTipText(Messages
				.getString("UIDeleteStickmanAction.Deletes_the_stickman_of_the_current_agent")); //$NON-NLS-1$
		setId(ID);

		if (logger.isTraceEnabled()) {
			logger.trace("UiDeleteStickmanAction(ContextMenuContext) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Together with isVisibleInProjectionMode, this hides the entry instead of greying it out when
	 * disabled, and always hides it in projection mode.
	 */
	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		// A null agent leaves the action disabled, and so does an agent whose getStickmanRO is
		// null.
		if (getSelectedAgent() != null) {
			IPMPlanElementWithStickmanSupplementRO agent = getSelectedAgent();
			if (agent.getStickmanRO() != null) {
				toReturn = true;
			}
		}
		return toReturn;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$

		// Returns null when the action is disabled or the list is empty. The cast requires the
		// first item's model to implement the stickman supplement interface; otherwise a
		// ClassCastException is thrown.
		if (calculateEnabled() && !items.isEmpty()) {
			IPMPlanElementWithStickmanSupplementRO agent = (IPMPlanElementWithStickmanSupplementRO) items
					.get(0).getModel();
			return new CMDeleteStickman(agent, super.getCommandContext());
		} else {
			return null;
		}

	}
}
