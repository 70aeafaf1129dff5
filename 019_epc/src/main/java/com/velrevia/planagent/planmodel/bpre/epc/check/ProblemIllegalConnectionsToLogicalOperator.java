/*
 * Syntax problem recorded against one plan element when the connections around a logical operator
 * are not allowed. Without texts, the short and long descriptions are looked up by message key;
 * the three-argument constructor hands the given texts to SyntaxProblem as they are.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.Messages;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

public class ProblemIllegalConnectionsToLogicalOperator extends SyntaxProblem {
	
	public ProblemIllegalConnectionsToLogicalOperator(IPMPlanElementRO planElement) {
		super(
			planElement,
			Messages.getString("ProblemIllegalConnectionsToLogicalOperator.Illegal_connections_to_logical_operator"), //$NON-NLS-1$
			Messages.getString("ProblemIllegalConnectionsToLogicalOperator.Illegal_connections_to_logical_operator_desc") //$NON-NLS-1$
		);
	}
	
	public ProblemIllegalConnectionsToLogicalOperator(IPMPlanElementRO planElement, String shortDescription, String description) {
		super(
			planElement,
			shortDescription,
			description
		);
	}
	
}
