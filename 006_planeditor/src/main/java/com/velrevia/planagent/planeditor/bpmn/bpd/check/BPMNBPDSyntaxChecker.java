/*
 * Supplies the BPMN process-diagram model checker to the editor's generic syntax-checking base,
 * and turns each reported problem into a context-menu action that opens a dialog picturing the
 * elements involved.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.check;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.check.ModelSyntaxChecker;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.check.BPMNBPDModelSyntaxChecker;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.HashSet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class BPMNBPDSyntaxChecker extends ModelSyntaxChecker {
	
	public BPMNBPDSyntaxChecker () {
		super(new BPMNBPDModelSyntaxChecker());
	}

	@Override
	public IAction getActionForProblem(PEPlan plan, final ISyntaxProblem problem, final ContextMenuContext context) {

		// The HashSet merges the other involved elements with the problem's own element, dropping
		// duplicates, so the dialog always gets at least one entry.
		final HashSet<IPMPlanElementRO> elements = new HashSet<IPMPlanElementRO>(problem.getOtherInvolvedElements());
		elements.add(problem.getPlanElement());
		
		return new Action(problem.getShortDescription()) {
			@Override
			public void run() {
				GraphicalProblemDialog gpd = new GraphicalProblemDialog(context.getWorkbenchPart().getSite().getShell(), problem.getShortDescription(), problem.getDescription(), elements);
				gpd.open();
			}
		};
	}
}
