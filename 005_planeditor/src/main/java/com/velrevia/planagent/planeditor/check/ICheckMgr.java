package com.velrevia.planagent.planeditor.check;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;

import org.eclipse.jface.action.IAction;

/**
 * @d.description
 * 	Handles checks on the plan data:<br>
 *  <ul>
 * 	<li>Consistency checks: these are performed by the model itself and are alway enabled, they are implemented by
 * 		{@link com.velrevia.planagent.planmodel.check.IConsistencyCheck} implementations.</li>
 * 	<li>Syntax checks: these can be enabled and disabled, and they provide interface for plan-dependant feedback
 * 		(such as actions for fixing the problems)<br>
 * 		These checks are implemented by
 * 		{@link com.velrevia.planagent.planmodel.check.IModelSyntaxChecker} implementations, and are
 * 		instantiated with references to the Plan EDITOR.
 * 	</ul>
 *
 */
public interface ICheckMgr {
	
	/**
	 * Returns <code>true</code> if syntax checks are enabled.
	 * @return <code>true</code> if syntax checks are enabled
	 */
	public boolean isSyntaxCheckEnabled();

	/**
	 * Enable/disable syntax checks
	 * @param newState
	 */
	public void setSyntaxCheckEnabled(boolean newState);

	/**
	 * Register listeners for {@link ISyntaxProblem} to hear what to do if a problem occurres.
	 * @param listener
	 */
	public void registerSyntaxProblemListener(ISyntaxProblemListener listener);

	/**
	 * Remove listeners for {@link ISyntaxProblem}
	 * @param listener
	 */
	public void unregisterSyntaxProblemListener(ISyntaxProblemListener listener);

	/**
	 * Triggers all {@link ISyntaxProblemListener}s after evaluating all {@link ISyntaxChecker} registered on the ICheckMgr.
	 */
	public void triggerSyntaxChecks();
	
	/**
	 * Triggers all {@link ISyntaxProblemListener}s for the given {@link ISyntaxChecker} 
	 * @param syntaxChecker
	 */
	public void triggerSyntaxChecks(ISyntaxChecker syntaxChecker);

	/**
	 * Returns all SyntaxProblems evaluated from all {@link ISyntaxChecker} and all {@link ExternalSyntaxChecker} registered on the ICheckMgr.
	 * @return all SyntaxProblems evaluated from all {@link ISyntaxChecker} and all {@link ExternalSyntaxChecker}
	 */
	public Collection getAllSyntaxProblems();

	/**
	 * Returns an IAction for the given ISyntaxProblem using the {@link ExternalSyntaxChecker} or {@link ISyntaxChecker} 
	 * responsible for the given ISyntaxProblem on the given PEPlan.
	 * @param plan
	 * @param problem
	 * @param context
	 * @return an IAction for the given ISyntaxProblem
	 */
	public IAction getActionForSyntaxProblem(PEPlan plan, ISyntaxProblem problem, ContextMenuContext context);
}
