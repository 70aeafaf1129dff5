/*
 * Implements the syntax-checker interface by handing every check, and every request for a
 * problem's action, to the external syntax checker that the given plan supplies; the manager keeps
 * no state of its own.
 */
package com.velrevia.planagent.planeditor.framecom;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.check.ISyntaxChecker;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;

import org.eclipse.jface.action.IAction;

/**
 * This class implements the manager handling external syntax checkers.
 *
 *
 */
public class ExternalSyntaxCheckerMgr implements ISyntaxChecker{

	/**
	 * Delivers null
	 *
	 * @return The null
	 */
	public String[] getCheckablePlanTypes() {

		return null;
	}


	public Collection<? extends ISyntaxProblem> checkSyntax(PEPlan plan) {

		// The plan must not be null; the problems come entirely from the plan's own external
		// checker, with nothing filtered or added here.
		return plan.getExternalSyntaxChecker().checkSyntax();
	}


	public IAction getActionForProblem(PEPlan plan, ISyntaxProblem problem, ContextMenuContext context) {

		return plan.getExternalSyntaxChecker().getActionForProblem(problem, context);
	}
}
