/*
 * Radio-style menu action that switches the selected activity to the one variant its subclass
 * names through getResponsibleVariant. Its checked state marks the activity's current variant, and
 * it is enabled only while exactly one activity is selected. When checked, it produces a
 * CMChangeActivityVariant command for the first selected element.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMChangeActivityVariant;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class UIAbstractChangeActivityVariantAction extends UIAbstractActivityAction {

	private static final ILogger logger = Logger.getLogger(UIAbstractChangeActivityVariantAction.class);

	public UIAbstractChangeActivityVariantAction(ContextMenuContext contextMenuContext, String label, String tooltipText, String id, ImageDescriptor image) {
		super(contextMenuContext, AS_RADIO_BUTTON);
		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractChangeActivityVariantAction(ContextMenuContext context = " + contextMenuContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		
		setText(label);
		setToolTipText(tooltipText);
		setId(id);
		// The checked state is computed once here from the current selection. Because
		// calculateChecked calls the subclass's getResponsibleVariant during construction, that
		// method runs before any subclass fields are assigned.
		setChecked(calculateChecked());
		setImageDescriptor(image);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractChangeActivityVariantAction(ContextMenuContext) - end"); //$NON-NLS-1$
		}
	}

	@Override
	protected boolean calculateEnabled() {
		if(getSelectedActivity() != null) {
			return true;
		}
		return false;
	}

	protected boolean calculateChecked() {
		IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity();
		// A null activity, meaning nothing or several elements are selected, leaves the item
		// unchecked.
		if(activity != null && activity.getActivityVariant() == getResponsibleVariant()) {
			return true;
		}
		
		return false;
	}

	protected abstract IPMPlanElementBPMNBPDActivityRW.ActivityVariant getResponsibleVariant();

	@Override
	protected Command getCommand(List<PEPlanElement> plDatas) {
		assert plDatas != null : "items is null";

		// Returns null when the action is unchecked or the list is empty. Only the first element
		// is used, and its model must implement the read-write activity interface or the cast
		// throws ClassCastException.
		if(isChecked() && !plDatas.isEmpty()) {
			PEPlanElement element = plDatas.get(0);
			IPMPlanElementBPMNBPDActivityRW activity = (IPMPlanElementBPMNBPDActivityRW) element.getModel();
			return new CMChangeActivityVariant(activity, getResponsibleVariant(), getCommandContext());
		}
		
		return null;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}
}
