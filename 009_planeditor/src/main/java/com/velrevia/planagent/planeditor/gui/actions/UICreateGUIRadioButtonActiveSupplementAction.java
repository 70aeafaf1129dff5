/*
 * Context-menu action that adds an active supplement to a GUI radio-button element that has none
 * yet. It is enabled only when a single radio button is selected and its supplement is absent. Its
 * command passes that element, cast to the read-write interface, and the base class's command
 * context into a CMCreateRadioButtonActiveSupplement.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planeditor.gui.commands.CMCreateRadioButtonActiveSupplement;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIRadioButtonRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateGUIRadioButtonActiveSupplementAction extends UIAbstractGUIRadioButtonAction {
	@SuppressWarnings("unused")
	private static final ILogger logger = Logger.getLogger(UICreateGUIRadioButtonActiveSupplementAction.class);
	
	private static final String ID = "de.plans.fmca.planagent.planeditor.gui.actions.uicreateradiobuttonactivesupplement";
	
	public UICreateGUIRadioButtonActiveSupplementAction(ContextMenuContext context) {
		super(context);
		
		if (logger.isTraceEnabled()) {
			logger.trace("UICreateRadioButtonActiveSupplementAction(ContextMenuContext context = " + context + ") - start");
		}

		// Label and tooltip are looked up once, at construction, from the GUI message bundle.
		setText(Messages.getString("UICreateRadioButtonActiveSupplementAction.Create_ActiveSupplement"));
		setToolTipText(Messages.getString("UICreateRadioButtonActiveSupplementAction.Creates_ActiveSupplement"));
		setId(ID);
		
		if (logger.isTraceEnabled()) {
			logger.trace("UICreateRadioButtonActiveSupplementAction(ContextMenuContext) - end");
		}
	}
	
	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		IPMPlanElementGUIRadioButtonRO planElement = getSelectedRadioButton();
		// Creation is allowed only while the supplement is null, the inverse of the delete
		// action's test, so a selected radio button enables exactly one of the pair.
		if (planElement != null && planElement.getRadioButtonActiveSupplementRO() == null) {
			toReturn = true;
		}
		return toReturn;
	}
	
	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert (items != null) : "items is null";

		// The enable check is repeated against the current selection, so a radio button that
		// already has a supplement yields null here.
		if (calculateEnabled() && !items.isEmpty()) {
			// The raw List cast lets the PEPlanElement list reach the helper typed for edit parts.
			IPMPlanElementGUIRadioButtonRO planElement = getSelectedRadioButton((List) items);
			if (planElement != null) {
					// The cast assumes the selected model also implements the read-write
					// interface; otherwise a ClassCastException is thrown.
					return new CMCreateRadioButtonActiveSupplement((IPMPlanElementGUIRadioButtonRW)planElement, super.getCommandContext());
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
