/*
 * Base class for context-menu actions that work on a single BPMN activity. It fixes the menu group
 * id for these actions, names the read-only activity interface as their element type, and provides
 * helpers that turn the current plan-element selection into that activity or null.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

@SuppressWarnings("nls")
public abstract class UIAbstractActivityAction extends AbstractUIPlanElementAction {

	
	public UIAbstractActivityAction(IWorkbenchPart part) {
		super(part);
	}
	
	public UIAbstractActivityAction(ContextMenuContext context) {
		super(context);
	}
	
	public UIAbstractActivityAction(ContextMenuContext contextMenuContext,
			int styles) {
		super(contextMenuContext, styles);
	}
	
	
	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}

	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPMNBPDActivityRO.class;
	}

	
	protected IPMPlanElementBPMNBPDActivityRO getSelectedActivity() {
		return getSelectedActivity(getSelectedPlanElements());
	}
	
	/**
	 * The model is returned only when exactly one plan element is given; an empty list or several
	 * elements give null. The cast throws ClassCastException if that element's model is not an
	 * activity.
	 */
	protected IPMPlanElementBPMNBPDActivityRO getSelectedActivity(List<PEPlanElement> plDatas) {
		IPMPlanElementBPMNBPDActivityRO activity;
		if (plDatas.size() == 1) {
			activity = (IPMPlanElementBPMNBPDActivityRO)plDatas.get(0).getModel();
		}
		else {
			activity = null;
		}
		
		return activity;

	}
}
