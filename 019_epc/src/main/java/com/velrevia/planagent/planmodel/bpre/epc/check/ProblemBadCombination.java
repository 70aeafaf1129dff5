/*
 * Syntax problem raised against one plan element for an illegal control flow connection between
 * elements; the one-argument constructor loads both texts by message key, the other takes the
 * caller's texts.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.Messages;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

public class ProblemBadCombination extends SyntaxProblem {
	
	public ProblemBadCombination(IPMPlanElementRO planElement) {
		super(
			planElement,
			Messages.getString("ProblemBadCombination.Control_flow_connection_illegal"), //$NON-NLS-1$
			Messages.getString("ProblemBadCombination.Control_flow_connection_illegal_desc") //$NON-NLS-1$
		);
	}
	
	public ProblemBadCombination(IPMPlanElementRO planElement, String shortDescription, String description) {
		super(
			planElement,
			shortDescription,
			description
		);
	}
	
	/**
	 * Always reports category 1; none of the other problem classes here declare this method.
	 */
	public int getProblemCategory() {
		return 1;
	}
}
