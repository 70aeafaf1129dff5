/*
 * Context-menu action that adds an active supplement to a GUI check-box element that has none yet.
 * It is enabled only for a single selected check box that lacks the supplement. Its command wraps
 * that element's read-write view in a CMCreateCheckBoxActiveSupplement together with the base
 * class's command context.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planeditor.gui.commands.CMCreateCheckBoxActiveSupplement;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUICheckBoxRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateGUICheckBoxActiveSupplementAction extends UIAbstractGUICheckBoxAction {
	@SuppressWarnings("unused")
	private static final ILogger logger = Logger.getLogger(UICreateGUICheckBoxActiveSupplementAction.class);
	
	private static final String ID = "de.plans.fmca.planagent.planeditor.gui.actions.uicreatecheckboxactivesupplement";
	
	public UICreateGUICheckBoxActiveSupplementAction(ContextMenuContext context) {
		super(context);
		
		if (logger.isTraceEnabled()) {
			logger.trace("UICreateCheckBoxActiveSupplementAction(ContextMenuContext context = " + context + ") - start");
		}

		// Label and tooltip are resolved once, here, from the GUI message bundle.
		setText(Messages.getString("UICreateCheckBoxActiveSupplementAction.Create_ActiveSupplement"));
		setToolTipText(Messages.getString("UICreateCheckBoxActiveSupplementAction.Creates_ActiveSupplement"));
		setId(ID);
		
		if (logger.isTraceEnabled()) {
			logger.trace("UICreateCheckBoxActiveSupplementAction(ContextMenuContext) - end");
		}
	}
	
	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		IPMPlanElementGUICheckBoxRO planElement = getSelectedCheckBox();
		// Creation is allowed only while the supplement is null, the mirror of the delete action's
		// test, so for a selected check box exactly one of the pair is enabled.
		if (planElement != null && planElement.getCheckBoxActiveSupplementRO() == null) {
			toReturn = true;
		}
		return toReturn;
	}
	
	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert (items != null) : "items is null";

		// Re-runs calculateEnabled before using items, so no command is built once the supplement
		// exists.
		if (calculateEnabled() && !items.isEmpty()) {
			// The raw List cast lets the PEPlanElement list reach the helper typed for edit parts.
			IPMPlanElementGUICheckBoxRO planElement = getSelectedCheckBox((List) items);
			if (planElement != null) {
					// The element is cast to the read-write interface, so the selected model must
					// implement it or a ClassCastException follows.
					return new CMCreateCheckBoxActiveSupplement((IPMPlanElementGUICheckBoxRW)planElement, super.getCommandContext());
			}
		}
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
}
