/*
 * A context-menu action that changes the selected BPMN event to the IntermediateNonCanceling
 * variant. It only supplies the base class with localised label and tooltip texts, a fixed id and
 * a dashed double-line icon, and returns IntermediateNonCanceling from getResponsibleVariant. The
 * rest is inherited unchanged.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeEventVariantIntermediateNonCancelingAction extends UIAbstractChangeEventVariantAction {

	/**
	 * The fixed identifier of this action, passed on to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeeventvariantintermediatenoncanceling";
	/**
	 * A static icon resolved once at class initialisation through the Activator's default instance
	 * and shared by every instance.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(),
			"icons/double_dashed.png");


	public UIChangeEventVariantIntermediateNonCancelingAction(ContextMenuContext context) {
		super(
				context,
				Messages
				.getString("UIChangeEventVariantIntermediateNonCanceling.Change_EventVariantIntermediateNonCanceling"), //$NON-NLS-1$
				Messages
				.getString("UIChangeEventVariantIntermediateNonCanceling.Changes_EventVariantIntermediateNonCanceling"), //$NON-NLS-1$
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant() {
		// Always IntermediateNonCanceling, the event variant this action sets.
		return IPMPlanElementBPMNBPDEventRW.EventVariant.IntermediateNonCanceling;
	}


}
