/*
 * Replaces the text of a relation's end cardinality by passing the relation's edge, the key
 * "endcardinality" and the new text to the inherited set-text transaction.
 */
package com.velrevia.planagent.planmodel.uml.cd.transactions;

import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.TASetSupplementText;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

public class TASetEndCardinality extends TASetSupplementText {

	public TASetEndCardinality(IPMPlanElementUMLCDRelationRO planElement, ActionParameters actionParameters, String text) {
		// The edge is taken from the relation, and the key matches the create and delete
		// end-cardinality transactions.
		super(planElement.getEdgeRO(), "endcardinality", actionParameters, text);
	}
}
