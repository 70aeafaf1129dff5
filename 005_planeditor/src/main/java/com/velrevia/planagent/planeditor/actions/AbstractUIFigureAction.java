/*
 * Figure-level context action: the selected plan edit parts are narrowed to PEFigure parts whose
 * plan element matches getIPlanElementROType and which the subclass accepts through
 * isRelevantFigure. The parent class uses that list both to decide visibility and to build the
 * command.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractUIFigureAction extends
		AbstractUIPlanEditPartAction<PEFigure> {

	protected AbstractUIFigureAction(IWorkbenchPart part) {
		super(part);
	}

	protected AbstractUIFigureAction(ContextMenuContext context) {
		super(context);
	}

	@Override
	protected List<PEFigure> getTypedSelectedPEPlanEditParts() {
		return getSelectedFigures();
	}

	protected List<PEFigure> getSelectedFigures() {
		List<PEPlanEditPart> selectedObjects = super.getSelectedPEPlanEditParts();
		// Figures are collected in a HashSet, so each figure appears at most once and the returned
		// list has no defined order.
		Set<PEFigure> relatedPEFigures = new HashSet<PEFigure>(
				selectedObjects.size());

		for (PEPlanEditPart pePlanEditPart : selectedObjects) {
			Object currentItem = pePlanEditPart;
			assert currentItem instanceof PEPlanEditPart : "item is not an instance of PEPlanEditPart";

			PEPlanEditPart planEditPart = (PEPlanEditPart) currentItem;
			if (planEditPart instanceof PEFigure) {
				PEFigure peFigure = (PEFigure) planEditPart;
				IPMFigureRO pmFigure = peFigure.getPMFigure();
				// Both checks must pass; a figure whose plan element is of another type is skipped
				// before isRelevantFigure is asked, because of the short-circuit.
				if (getIPlanElementROType().isInstance(pmFigure.getPlanElementRO())
						&& isRelevantFigure(pmFigure)) {
					relatedPEFigures.add(peFigure);
				}
			}
		}

		return new ArrayList<PEFigure>(relatedPEFigures);
	}

	protected abstract Class<? extends IPMPlanElementRO> getIPlanElementROType();

	protected abstract boolean isRelevantFigure(IPMFigureRO pmFigure);

}
