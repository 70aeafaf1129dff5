/*
 * A context-menu action that changes the selected BPMN activity to the plain Task variant. Its
 * constructor passes localised label and tooltip texts, a fixed id and a solid single-line icon to
 * the base class. getResponsibleVariant returns Task, and no other behaviour is overridden.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeActivityVariantTaskAction extends UIAbstractChangeActivityVariantAction {

	/**
	 * The action's identifier, handed unchanged to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeactivityvarianttask";
	/**
	 * A class-wide icon, resolved once at class initialisation from the plug-in Activator. The
	 * Start event action uses the same file.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(),
			"icons/single_solid.png");

	
	public UIChangeActivityVariantTaskAction(ContextMenuContext context) {
		super(context, Messages.getString("UIChangeActivityVariantTask.Change_ActivityVariantTask"), Messages //$NON-NLS-1$
				.getString("UIChangeActivityVariantTask.Changes_ActivityVariantTask"), //$NON-NLS-1$
				ID, icon); 
	}

	@Override
	protected IPMPlanElementBPMNBPDActivityRW.ActivityVariant getResponsibleVariant() {
		// Fixed at Task, the variant this action sets.
		return IPMPlanElementBPMNBPDActivityRW.ActivityVariant.Task;
	}


}
