/*
 * Syntax problem for a control flow attached to an element it may not connect to, raised against
 * the given plan element. One constructor loads both texts by message key, the other uses texts
 * supplied by the caller.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.bpre.epc.Messages;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

public class ProblemBadConnection extends SyntaxProblem {
	
	public ProblemBadConnection(IPMPlanElementRO planElement) {
		super(
			planElement,
			Messages.getString("ProblemBadConnection.Control_flow_connected_to_illegal_element"), //$NON-NLS-1$
			Messages.getString("ProblemBadConnection.Control_flow_connected_to_illegal_element_desc") //$NON-NLS-1$
		);
	}
	
	public ProblemBadConnection(IPMPlanElementRO planElement, String shortDescription, String description) {
		super(
			planElement,
			shortDescription,
			description
		);
	}
	
}
