/*
 * Runs the EPC model syntax checks through the shared model checker base class. For each reported
 * problem it offers an action named by the problem's short description. Running that action opens
 * a GraphicalProblemDialog showing the problem and every element involved in it, on the shell of
 * the context's workbench part.
 */
package com.velrevia.planagent.planeditor.bpre.epc.check;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.check.ModelSyntaxChecker;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.check.BPREEPCModelSyntaxChecker;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.HashSet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class BPREEPCSyntaxChecker extends ModelSyntaxChecker {

    public BPREEPCSyntaxChecker() {
        super(new BPREEPCModelSyntaxChecker());
    }
    
    @Override
    public IAction getActionForProblem( PEPlan plan, final ISyntaxProblem problem, final ContextMenuContext context) {
        // Merges the main element into the other involved elements. The set drops duplicates, so
        // an element listed in both places appears once in the dialog.
        HashSet<IPMPlanElementRO> elements = new HashSet<IPMPlanElementRO>(problem.getOtherInvolvedElements());
        elements.add(problem.getPlanElement());
        
        final HashSet<IPMPlanElementRO> finalElements = elements;

        return new Action(problem.getShortDescription()) {
            @Override
            public void run() {
                GraphicalProblemDialog gpd = new GraphicalProblemDialog(
                		context.getWorkbenchPart().getSite().getShell(), 
                        problem.getShortDescription(),
                        problem.getDescription(), finalElements);
                gpd.open();
            }
        };
    }

}
