/*
 * Adapts a plan-model IModelSyntaxChecker to the editor's ISyntaxChecker by delegating the plan
 * types and checks, passing the editor plan's model plan. Subclasses still supply
 * getActionForProblem.
 */
package com.velrevia.planagent.planeditor.check;

import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.check.IModelSyntaxChecker;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;

public abstract class ModelSyntaxChecker implements ISyntaxChecker {

	private final IModelSyntaxChecker modelSyntaxChecker;


	public ModelSyntaxChecker(final IModelSyntaxChecker modelSyntaxChecker) {
		super();
		assert modelSyntaxChecker != null : "modelSyntaxChecker is null";
		this.modelSyntaxChecker = modelSyntaxChecker;
	}


	@Override
	public String[] getCheckablePlanTypes() {
		return modelSyntaxChecker.getCheckablePlanTypes();
	}

	@Override
	public Collection<? extends ISyntaxProblem> checkSyntax(final PEPlan plan) {
		return modelSyntaxChecker.checkSyntax(plan.getPMPlan());
	}

	


}
