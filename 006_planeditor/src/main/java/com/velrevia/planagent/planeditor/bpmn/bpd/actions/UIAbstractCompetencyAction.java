/*
 * Base for context-menu actions on a BPMN competency element. It files them under the plan-element
 * menu group, declares the competency read-only type as the one it handles, and reduces the
 * current selection to a single competency that subclasses act on.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class UIAbstractCompetencyAction extends AbstractUIPlanElementAction {

	public UIAbstractCompetencyAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	public UIAbstractCompetencyAction(ContextMenuContext context) {
		super(context);
	}

	public UIAbstractCompetencyAction(ContextMenuContext context, int actionBehaviour) {
		super(context, actionBehaviour);
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementBPMNBPDCompetencyRO.class;
	}

	/**
	 * Resolves the target from the editor's current selection by way of the list overload.
	 */
	protected IPMPlanElementBPMNBPDCompetencyRO getSelectedCompetency() {
		return getSelectedCompetency(getSelectedPlanElements());
	}

	protected IPMPlanElementBPMNBPDCompetencyRO getSelectedCompetency(final List<PEPlanElement> selection) {
		IPMPlanElementBPMNBPDCompetencyRO competency;

		// Only a selection of exactly one element yields a competency, and empty or multi-element
		// selections give null. The cast assumes that element's model is a competency.
		if (selection.size() == 1) {
			competency = (IPMPlanElementBPMNBPDCompetencyRO) selection.get(0).getModel();
		} else {
			competency = null;
		}

		return competency;
	}
}
