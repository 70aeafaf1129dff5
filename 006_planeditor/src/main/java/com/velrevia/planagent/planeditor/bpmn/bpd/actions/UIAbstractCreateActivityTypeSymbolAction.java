/*
 * Base for menu actions that give a BPMN activity one kind of type symbol. Each subclass names the
 * supplement class it stands for and builds the command that creates it. The checked state comes
 * from matching the activity's current type-symbol supplement against that class. getCommand asks
 * the subclass for a command only when the action is checked and the selected activity is
 * writable. A null responsible class stands for the activity having no symbol. The action is
 * hidden in projection mode and visible when disabled.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class UIAbstractCreateActivityTypeSymbolAction extends UIAbstractActivityAction {

	private static final ILogger logger = Logger.getLogger(UIAbstractCreateActivityTypeSymbolAction.class);

	public UIAbstractCreateActivityTypeSymbolAction(final ContextMenuContext context, final String text, final String toolTipText, final String id, final ImageDescriptor icon) {
		super(context, 8);

		if (logger.isTraceEnabled()) {
			logger.trace("UICreateActivitySendSymbolAction(ContextMenuContext context = " + context + ") - start");
		}

		setText(text);
		setToolTipText(toolTipText);
		setId(id);
		// calculateChecked runs while the object is still being built, so getResponsibleClass must
		// answer without using subclass instance fields.
		setChecked(calculateChecked());
		setImageDescriptor(icon);

		if (logger.isTraceEnabled()) {
			logger.trace("UICreateActivitySendSymbolAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		if (getSelectedActivity() != null) {

			return true;
		}
		return false;
	}

	protected boolean calculateChecked() {
		final IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity();
		if (activity == null) {
			return false;
		}
		final IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO supplement = activity.getActivityTypeSymbolRO();
		// Uses exact class equality, so an instance of a subclass of the responsible class does
		// not count as a match.
		if (supplement != null && supplement.getClass().equals(getResponsibleClass())) {
			return true;
		} else if (supplement == null && getResponsibleClass() == null) {
			return true;
		} else {
			return false;
		}
	}

	protected abstract Class<? extends PMGraphicalSupplement> getResponsibleClass();

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";

		if (isChecked()) {
			if (!items.isEmpty()) {
				final IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity(items);
				// A null activity (from a selection that isn't exactly one element) or a read-only
				// one fails this test and produces no command.
				if (activity instanceof IPMPlanElementBPMNBPDActivityRW) {
					return getCreateActivityTypeSymbolCommand((IPMPlanElementBPMNBPDActivityRW) activity);
				}
			}
		}
		return null;
	}

	protected abstract Command getCreateActivityTypeSymbolCommand(IPMPlanElementBPMNBPDActivityRW activity);

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}
}
