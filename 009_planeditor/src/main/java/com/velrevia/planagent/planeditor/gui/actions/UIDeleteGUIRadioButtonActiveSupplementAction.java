/*
 * Context-menu action that removes the active supplement from a GUI radio-button element. It is
 * enabled only when one radio button is selected and it currently has a supplement. Its command
 * gives CMDeleteRadioButtonActiveSupplement the first item's read-write model and the base class's
 * command context.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planeditor.gui.commands.CMDeleteRadioButtonActiveSupplement;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIRadioButtonRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteGUIRadioButtonActiveSupplementAction extends UIAbstractGUIRadioButtonAction {
	@SuppressWarnings("unused")
	private static final ILogger logger = Logger.getLogger(UIDeleteGUIRadioButtonActiveSupplementAction.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideleteradiobuttonactivesupplementaction";

	public UIDeleteGUIRadioButtonActiveSupplementAction(ContextMenuContext context) {
		super(context);

		if (logger.isTraceEnabled()) {
			logger.trace("UIDeleteRadioButtonActiveSupplementAction(ContextMenuContext context = " + context + ") - start");
		}

		// Label and tooltip are fetched once, at construction, from the GUI message bundle.
		setText(Messages.getString("UIDeleteRadioButtonActiveSupplement.Delete_ActiveSupplement"));
		setToolTipText(Messages.getString("UIDeleteRadioButtonActiveSupplement.Deletes_ActiveSupplement"));
		setId(ID);

		if (logger.isTraceEnabled()) {
			logger.trace("UIDeleteRadioButtonActiveSupplementAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		IPMPlanElementGUIRadioButtonRO planElement = getSelectedRadioButton();
		// Deletion requires the supplement to exist, the inverse of the create action's test, so
		// for a selected radio button exactly one of the pair is enabled.
		if (planElement != null && planElement.getRadioButtonActiveSupplementRO() != null) {
			toReturn = true;
		}
		return toReturn;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert (items != null) : "items is null";

		// Because calculateEnabled requires exactly one selected radio button, taking only the
		// first item matches the selection that enabled the action.
		if (calculateEnabled() && !items.isEmpty()) {
			Object model = items.get(0).getModel();
			// When the model is not a writable radio button, null is returned and no command is
			// built.
			if (model instanceof IPMPlanElementGUIRadioButtonRW) {
				IPMPlanElementGUIRadioButtonRW planElement = (IPMPlanElementGUIRadioButtonRW) model;
				return new CMDeleteRadioButtonActiveSupplement(planElement, super.getCommandContext());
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
