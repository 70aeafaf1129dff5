/*
 * Context-menu action that removes the active supplement from a GUI check-box element. It is
 * enabled only for a single selected check box that currently has a supplement. Its command hands
 * the first item's read-write model and the base class's command context to
 * CMDeleteCheckBoxActiveSupplement.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planeditor.gui.commands.CMDeleteCheckBoxActiveSupplement;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUICheckBoxRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteGUICheckBoxActiveSupplementAction extends UIAbstractGUICheckBoxAction {
	@SuppressWarnings("unused")
	private static final ILogger logger = Logger.getLogger(UIDeleteGUICheckBoxActiveSupplementAction.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideletecheckboxactivesupplementaction";

	public UIDeleteGUICheckBoxActiveSupplementAction(ContextMenuContext context) {
		super(context);

		if (logger.isTraceEnabled()) {
			logger.trace("UIDeleteCheckBoxActiveSupplementAction(ContextMenuContext context = " + context + ") - start");
		}

		// Label and tooltip come from the GUI message bundle once, at construction.
		setText(Messages.getString("UIDeleteCheckBoxActiveSupplement.Delete_ActiveSupplement"));
		setToolTipText(Messages.getString("UIDeleteCheckBoxActiveSupplement.Deletes_ActiveSupplement"));
		setId(ID);

		if (logger.isTraceEnabled()) {
			logger.trace("UIDeleteCheckBoxActiveSupplementAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		IPMPlanElementGUICheckBoxRO planElement = getSelectedCheckBox();
		// Deletion needs an existing supplement, the inverse of the create action's test, so a
		// selected check box enables exactly one of the pair.
		if (planElement != null && planElement.getCheckBoxActiveSupplementRO() != null) {
			toReturn = true;
		}
		return toReturn;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert (items != null) : "items is null";

		// The enable check already demands exactly one selected check box, so reading only the
		// first item relies on that single-selection rule.
		if (calculateEnabled() && !items.isEmpty()) {
			Object model = items.get(0).getModel();
			// A model that is only read-only, or not a check box, gives null instead of a command.
			if (model instanceof IPMPlanElementGUICheckBoxRW) {
				IPMPlanElementGUICheckBoxRW planElement = (IPMPlanElementGUICheckBoxRW) model;
				return new CMDeleteCheckBoxActiveSupplement(planElement, super.getCommandContext());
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
