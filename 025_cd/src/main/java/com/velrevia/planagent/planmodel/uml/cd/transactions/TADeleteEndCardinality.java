/*
 * Deletes a relation's end cardinality by passing the relation's edge and the key "endcardinality"
 * to the inherited supplement-deletion transaction.
 */
package com.velrevia.planagent.planmodel.uml.cd.transactions;

import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.TADeleteTextOrNameSupplement;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

public class TADeleteEndCardinality extends TADeleteTextOrNameSupplement {

	public TADeleteEndCardinality(IPMPlanElementUMLCDRelationRO planElement, ActionParameters actionParameters) {
		// The key matches the one used when creating and setting the end cardinality.
		super(planElement.getEdgeRO(), "endcardinality", actionParameters);
	}
}
