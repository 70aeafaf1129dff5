/*
 * A context-menu action that changes the selected BPMN event to the Start variant. It forwards
 * localised label and tooltip texts, a fixed id and an icon to the base class, and reports Start
 * from getResponsibleVariant.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeEventVariantStartAction extends UIAbstractChangeEventVariantAction {

	/**
	 * This action's fixed identifier, passed to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeeventvariantstart";
	/**
	 * A class-wide icon resolved once from the plug-in Activator. The Task activity action uses
	 * the same file.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(),
			"icons/single_solid.png");


	public UIChangeEventVariantStartAction(ContextMenuContext context) {
		super(context, Messages.getString("UIChangeEventVariantStart.Change_EventVariantStart"), Messages //$NON-NLS-1$
				.getString("UIChangeEventVariantStart.Changes_EventVariantStart"), //$NON-NLS-1$
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant() {
		// Always Start, the event variant this action sets.
		return IPMPlanElementBPMNBPDEventRW.EventVariant.Start;
	}

}
