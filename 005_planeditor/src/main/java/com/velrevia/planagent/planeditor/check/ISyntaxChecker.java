package com.velrevia.planagent.planeditor.check;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;

import org.eclipse.jface.action.IAction;

/**
 * Interface for Plan EDITOR specific syntax checks contributed via extension point.
 * 
 */
public interface ISyntaxChecker {

	/**
	 * Return the supported Plan Types of this ISyntaxChecker
	 * @return the supported Plan Types of this ISyntaxChecker
	 */
	String[] getCheckablePlanTypes();
	/**
	 * Returns a collection of all SyntaxProblems found by this ISyntaxChecker.
	 * @param plan
	 * @return a collection of all SyntaxProblems found by this ISyntaxChecker
	 */
	Collection<? extends ISyntaxProblem> checkSyntax(PEPlan plan);

	/**
	 * Returns an IAction for the given ISyntaxProblem.
	 * @param plan
	 * @param problem
	 * @param context
	 * @return an IAction for the given ISyntaxProblem
	 */
	public IAction getActionForProblem(PEPlan plan, ISyntaxProblem problem, ContextMenuContext context);
}
