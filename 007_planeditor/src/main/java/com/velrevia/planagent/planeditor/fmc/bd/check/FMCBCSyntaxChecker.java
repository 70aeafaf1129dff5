/*
 * Plugs the block-diagram model syntax checker into the editor's generic checker. For each
 * reported problem it supplies a menu action that opens a GraphicalProblemDialog with the
 * problem's texts and a picture of the elements involved.
 */
package com.velrevia.planagent.planeditor.fmc.bd.check;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.check.ModelSyntaxChecker;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.fmc.bd.check.FMCBDModelSyntaxChecker;

import java.util.HashSet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class FMCBCSyntaxChecker extends ModelSyntaxChecker {

    public FMCBCSyntaxChecker() {
        super(new FMCBDModelSyntaxChecker());
    }
    
    public IAction getActionForProblem(PEPlan plan, final ISyntaxProblem problem, final ContextMenuContext context) {
        
        // A set drops duplicates, and adding the problem's own element means the dialog always
        // receives at least one entry to draw.
        HashSet<IPMPlanElementRO> elements = new HashSet<IPMPlanElementRO>(problem.getOtherInvolvedElements());
        elements.add(problem.getPlanElement());
        
        return new Action(problem.getShortDescription()) {
            public void run() {
                GraphicalProblemDialog gpd = new GraphicalProblemDialog(context.getWorkbenchPart().getSite().getShell(),problem.getShortDescription(), problem.getDescription(), elements); 
                gpd.open();
            }
        };
    }
    
}
