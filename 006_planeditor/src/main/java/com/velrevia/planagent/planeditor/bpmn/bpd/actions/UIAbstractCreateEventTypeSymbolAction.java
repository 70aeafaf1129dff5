/*
 * Base for menu actions that put one kind of type symbol on a BPMN event, where each subclass
 * names the symbol class and builds the creating command. Enabling needs a single selected event
 * and BPMNBPDEventVariantTypeValidityMatrix accepting the pair of the event's variant and the
 * responsible class. The same check also picks the icon: the inverted image for
 * IntermediateThrowing and End events, the normal one otherwise. The checked state compares the
 * event's current symbol class with the responsible class. getCommand hands a checked, writable
 * event to the subclass.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.check.BPMNBPDEventVariantTypeValidityMatrix;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class UIAbstractCreateEventTypeSymbolAction extends UIAbstractEventAction {

	private static final ILogger logger = Logger.getLogger(UIAbstractCreateEventTypeSymbolAction.class);
	/**
	 * Icon for every variant other than IntermediateThrowing and End, and for the disabled state.
	 */
	private final ImageDescriptor normalTypeIcon;
	/**
	 * Icon for IntermediateThrowing and End events.
	 */
	private final ImageDescriptor invertedTypeIcon;

	public UIAbstractCreateEventTypeSymbolAction(ContextMenuContext context, String text, String toolTipText, String id, ImageDescriptor normalTypeIcon, ImageDescriptor invertedTypeIcon) {
		super(context, 8);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractCreateEventTypeSymbolAction(ContextMenuContext context = " + context + ") - start");
		}

		this.normalTypeIcon = normalTypeIcon;
		this.invertedTypeIcon = invertedTypeIcon;
		setText(text);
		setToolTipText(toolTipText);
		setId(id);
		// calculateChecked runs during construction, so getResponsibleClass must not depend on
		// subclass instance fields.
		setChecked(calculateChecked());

		// A null normal icon leaves the image unset at construction. Later calls to
		// updateImageDescriptor still set whichever icon the variant selects.
		if (this.normalTypeIcon != null) {
			setImageDescriptor(this.normalTypeIcon);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractCreateEventTypeSymbolAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		IPMPlanElementBPMNBPDEventRO event = getSelectedEvent();
		// Besides deciding the enabled state, this call swaps the icon as a side effect, so the
		// icon follows the selection from the most recent evaluation.
		if (event != null && BPMNBPDEventVariantTypeValidityMatrix.isCombinationValid(event.getEventVariant(), getResponsibleClass())) {
			updateImageDescriptor(event.getEventVariant());
			return true;
		}
		// The disabled case passes Unspecified, which falls to the default branch and shows the
		// normal icon.
		updateImageDescriptor(IPMPlanElementBPMNBPDEventRW.EventVariant.Unspecified);
		return false;
	}

	protected boolean calculateChecked() {
		IPMPlanElementBPMNBPDEventRO bpmnBPDEvent = getSelectedEvent();
		if (bpmnBPDEvent == null) {
			return false;
		}
		IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO supplement = bpmnBPDEvent.getEventTypeSymbolRO();
		if (supplement != null && supplement.getClass().equals(getResponsibleClass())) {
			return true;
		} else if (supplement == null && getResponsibleClass() == null) {
			return true;
		} else {
			return false;
		}
	}

	protected abstract Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass();

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null";

		if (isChecked()) {
			if (!items.isEmpty()) {
				IPMPlanElementBPMNBPDEventRO event = getSelectedEvent(items);
				// A null event or a read-only one produces no command.
				if (event instanceof IPMPlanElementBPMNBPDEventRW) {
					return getCreateEventTypeSymbolCommand((IPMPlanElementBPMNBPDEventRW) event);
				}
			}
		}
		return null;
	}

	protected abstract Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event);

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	private void updateImageDescriptor(IPMPlanElementBPMNBPDEventRW.EventVariant eventVariant) {
		// For example, an End event selects invertedTypeIcon, while Unspecified and any other
		// variant not listed selects normalTypeIcon.
		switch (eventVariant) {
			case IntermediateThrowing:
			case End:
				setImageDescriptor(invertedTypeIcon);
				break;
			default:
				setImageDescriptor(normalTypeIcon);
				break;
		}
	}

}
