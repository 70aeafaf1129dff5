/*
 * Replaces the text of a relation's start cardinality by passing the relation's edge, the key
 * "startcardinality" and the new text to the inherited set-text transaction.
 */
package com.velrevia.planagent.planmodel.uml.cd.transactions;

import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.TASetSupplementText;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

public class TASetStartCardinality extends TASetSupplementText {

	public TASetStartCardinality(IPMPlanElementUMLCDRelationRO planElement, ActionParameters actionParameters, String text) {
		// The edge is taken from the relation, and the key matches the create and delete
		// start-cardinality transactions.
		super(planElement.getEdgeRO(), "startcardinality", actionParameters, text);
	}
}
