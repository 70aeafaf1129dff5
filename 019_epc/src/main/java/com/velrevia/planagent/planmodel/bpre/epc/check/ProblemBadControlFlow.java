/*
 * Syntax problem for a control flow carrying an illegal marker, tied to one plan element; its
 * texts come from fixed message keys or, through the second constructor, from the caller.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.Messages;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

public class ProblemBadControlFlow extends SyntaxProblem {
	
	public ProblemBadControlFlow(IPMPlanElementRO planElement) {
		super(
			planElement,
			Messages.getString("ProblemBadControlFlow.Control_has_illegal_marker"), //$NON-NLS-1$
			Messages.getString("ProblemBadControlFlow.Control_has_illegal_marker_desc") //$NON-NLS-1$
		);
	}
	
	public ProblemBadControlFlow(IPMPlanElementRO planElement, String shortDescription, String description) {
		super(
			planElement,
			shortDescription,
			description
		);
	}
	
}
