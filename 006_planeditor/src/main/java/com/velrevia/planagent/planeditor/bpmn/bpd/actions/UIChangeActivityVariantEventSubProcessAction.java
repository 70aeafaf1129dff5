/*
 * A context-menu action that changes the selected BPMN activity to the EventSubProcess variant. It
 * supplies the base class with two message keys, for the label and tooltip, plus a fixed id and an
 * icon. getResponsibleVariant reports EventSubProcess, and everything else is inherited.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeActivityVariantEventSubProcessAction extends UIAbstractChangeActivityVariantAction {

	/**
	 * A fixed identifier for this action, handed to the base constructor along with the texts.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeactivityvarianteventsubprocess";
	/**
	 * A static icon loaded once per class through the Activator's default instance, so the plug-in
	 * must be active when this class first loads.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
			.getDefault(), "icons/single_dotted.png");


	public UIChangeActivityVariantEventSubProcessAction(ContextMenuContext context) {
		super(context,
				Messages
				.getString("UIChangeActivityVariantEventSubProcess.Change_ActivityVariantEventSubProcess"),
				Messages
				.getString("UIChangeActivityVariantEventSubProcess.Changes_ActivityVariantEventSubProcess"),
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDActivityRW.ActivityVariant getResponsibleVariant() {
		// Always returns EventSubProcess, the variant this action applies.
		return IPMPlanElementBPMNBPDActivityRW.ActivityVariant.EventSubProcess;
	}


}
