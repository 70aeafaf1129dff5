/*
 * Syntax problem for an event attached to a logical operator that does not allow it, recorded
 * against one plan element. The first constructor looks up short and long texts by message key;
 * the second passes the caller's texts to SyntaxProblem.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.Messages;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

public class ProblemEventConnectedToIllegalOperator extends SyntaxProblem {
	
	public ProblemEventConnectedToIllegalOperator(IPMPlanElementRO planElement) {
		super(
			planElement,
			Messages.getString("ProblemEventConnectedToIllegalOperator.Event_connected_to_illegal_operator"), //$NON-NLS-1$
			Messages.getString("ProblemEventConnectedToIllegalOperator.Event_connected_to_illegal_operator_desc") //$NON-NLS-1$
		);
	}
	
	public ProblemEventConnectedToIllegalOperator(IPMPlanElementRO planElement, String shortDescription, String description) {
		super(
			planElement,
			shortDescription,
			description
		);
	}
	
}
