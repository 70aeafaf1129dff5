/*
 * Menu action base that sets a selected BPMN event to one event variant, which each subclass
 * supplies through getResponsibleVariant. Construction sets the label, tooltip, id and icon, and
 * seeds the checked state by comparing the selected event's variant with that variant. The action
 * is enabled whenever a single event is selected. getCommand turns a checked state into a
 * CMChangeEventVariant for the first item. The action is hidden in projection mode but stays
 * visible when disabled.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMChangeEventVariant;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class UIAbstractChangeEventVariantAction extends UIAbstractEventAction {
	
	private static final ILogger logger = Logger.getLogger(UIAbstractChangeEventVariantAction.class);	

	public UIAbstractChangeEventVariantAction(ContextMenuContext context, String text, String toolTip, String id, ImageDescriptor icon) {
		super(context, 8);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractChangeEventVariantAction(ContextMenuContext context = " + context + ") - start");
		}

		this.setText(text);
		this.setToolTipText(toolTip);
		this.setId(id);
		// calculateChecked runs here during construction, so a subclass's getResponsibleVariant
		// must not rely on its own instance fields, which are not yet assigned at this point.
		this.setChecked(calculateChecked());
		setImageDescriptor(icon);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractChangeEventVariantAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		if (getSelectedEvent() != null) {
	
			return true;
		}
		return false;
	}

	protected boolean calculateChecked() {
		IPMPlanElementBPMNBPDEventRO event = getSelectedEvent();
		// Enum constants are compared by identity with ==, so the match is exact and a null
		// variant never matches.
		if (event != null && event.getEventVariant() == getResponsibleVariant()) {
			return true;
		} else {
			return false;
		}
	}

	protected abstract IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant();

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null";

		// An unchecked action or an empty item list yields null instead of a command.
		if (isChecked()) {
			if (!items.isEmpty()) {
				// Takes the first item directly and casts its model to the read-write event type,
				// so that model must implement IPMPlanElementBPMNBPDEventRW.
				IPMPlanElementBPMNBPDEventRW event = (IPMPlanElementBPMNBPDEventRW) items.get(0).getModel();
				return new CMChangeEventVariant(event, getResponsibleVariant(), getCommandContext());
			}
		}
		return null;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}
}
