/*
 * A context-menu action that changes the selected BPMN activity to the CallActivity variant. It
 * supplies the base class with label and tooltip message keys, a fixed action id and an icon, and
 * names CallActivity through getResponsibleVariant. All other behaviour is inherited unchanged.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeActivityVariantCallActivityAction extends UIAbstractChangeActivityVariantAction {

	/**
	 * Identifies this action and is passed unchanged to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeactivityvariantcallactivity";
	/**
	 * Loaded once, when the class is initialised, from this plug-in's Activator, and shared by
	 * every instance. It uses the same icon file as the End event variant action.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
			.getDefault(), "icons/single_bold.png");


	public UIChangeActivityVariantCallActivityAction(ContextMenuContext context) {
		super(context, Messages
				.getString("UIChangeActivityVariantCallActivity.Change_ActivityVariantCallActivity"), Messages
				.getString("UIChangeActivityVariantCallActivity.Changes_ActivityVariantCallActivity"),
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDActivityRW.ActivityVariant getResponsibleVariant() {
		// The only variant this action stands for, fixed at CallActivity.
		return IPMPlanElementBPMNBPDActivityRW.ActivityVariant.CallActivity;
	}


}
