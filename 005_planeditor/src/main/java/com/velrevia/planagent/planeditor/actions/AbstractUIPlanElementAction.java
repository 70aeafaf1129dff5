/*
 * Plan-element context action: the typed selection is the set of selected edit parts that
 * IIUtilities.getRelatedPEPlanElements filters to the subclass's plan element type. Because it is
 * recomputed on each call, interested and the command both see the selection as it is at that
 * moment.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractUIPlanElementAction extends
		AbstractUIPlanEditPartAction<PEPlanElement> {

	protected AbstractUIPlanElementAction(IWorkbenchPart part) {
		super(part);
	}

	protected AbstractUIPlanElementAction(ContextMenuContext context) {
		super(context);
	}

	protected AbstractUIPlanElementAction(ContextMenuContext context, int style) {
		super(context, style);
	}

	@Override
	protected List<PEPlanElement> getTypedSelectedPEPlanEditParts() {
		return getSelectedPlanElements();
	}

	protected List<PEPlanElement> getSelectedPlanElements() {
		return IIUtilities.getRelatedPEPlanElements(getSelectedPEPlanEditParts(), getIPlanElementROType());
	}

	/**
	 * Subclasses narrow the action to one plan element interface, and the filter applies it on
	 * every read of the selection.
	 */
	protected abstract Class<? extends IPMPlanElementRO> getIPlanElementROType();

}
