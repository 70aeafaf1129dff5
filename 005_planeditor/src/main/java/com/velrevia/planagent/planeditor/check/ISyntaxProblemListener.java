package com.velrevia.planagent.planeditor.check;

import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;

/**
 * Each notification carries the complete problem list of the check, not only what changed.
 */
public interface ISyntaxProblemListener {
	/**
	 * called when a model has changed, and the syntax of that model was checked.
	 * @param problemList a list with all syntax problems found
	 */
	public void syntaxProblemListChanged(Collection<? extends ISyntaxProblem> problemList);
}
