/*
 * Syntax checker for the plan type "bpmn.bpd". It reports no problems for any plan passed to it,
 * returning a fresh empty list each time.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.check.IModelSyntaxChecker;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;
import java.util.Collections;

public class BPMNBPDModelSyntaxChecker implements IModelSyntaxChecker {

	@Override
	public Collection<? extends ISyntaxProblem> checkSyntax(IPMPlanRO plan) {
		return Collections.emptyList();
	}

	@Override
	public String[] getCheckablePlanTypes() {
		return new String[] { "bpmn.bpd" };
	}

}
