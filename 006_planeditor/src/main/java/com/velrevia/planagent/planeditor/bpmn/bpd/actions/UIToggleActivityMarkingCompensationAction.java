/*
 * Context-menu action for switching the compensation marking of an activity on or off. This class
 * only contributes texts, ID, icon and the marking type, and the inherited toggle action does the
 * work.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIToggleActivityMarkingCompensationAction extends
		UIAbstractToggleActivityMarkingSymbolAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uitoggleactivitymarkingcompensation";
	/**
	 * A single static descriptor serves every instance; it is resolved from the bundle's Activator
	 * when the class first loads.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/activity/compensation.png");
	
	public UIToggleActivityMarkingCompensationAction(ContextMenuContext context) {
		super(
				context,
				Messages.getString("UIToggleActivityMarkingCompensation.Toggle_ActivityMarkingCompensation"),
				Messages.getString("UIToggleActivityMarkingCompensation.Toggles_ActivityMarkingCompensation"),
				ID,			
				icon
		);
	}
	
	
	/**
	 * Supplies the Compensation constant of the marking symbol type enum rather than a class,
	 * telling the base action which marking this subclass represents.
	 */
	@Override
	protected IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType getResponsibleClass() {
		return IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType.Compensation;
	}


}
