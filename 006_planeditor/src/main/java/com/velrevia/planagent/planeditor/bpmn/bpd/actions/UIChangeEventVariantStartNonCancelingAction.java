/*
 * A context-menu action that changes the selected BPMN event to the StartNonCanceling variant. It
 * gives UIAbstractChangeEventVariantAction two localised texts, a fixed id and a dashed
 * single-line icon. getResponsibleVariant returns StartNonCanceling, and every other behaviour is
 * inherited unchanged.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeEventVariantStartNonCancelingAction extends UIAbstractChangeEventVariantAction {

	/**
	 * The identifier of this action, forwarded as-is to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeeventvariantstartnoncanceling";
	/**
	 * A static icon loaded once through the Activator's default instance, so the plug-in must be
	 * running when this class first loads.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
			.getDefault(), "icons/single_dashed.png");


	public UIChangeEventVariantStartNonCancelingAction(ContextMenuContext context) {
		super(
				context,
				Messages
				.getString("UIChangeEventVariantStartNonCanceling.Change_EventVariantStartNonCanceling"), //$NON-NLS-1$
				Messages
				.getString("UIChangeEventVariantStartNonCanceling.Changes_EventVariantStartNonCanceling"), //$NON-NLS-1$
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant() {
		// Fixed at StartNonCanceling, the event variant this action applies.
		return IPMPlanElementBPMNBPDEventRW.EventVariant.StartNonCanceling;
	}


}
