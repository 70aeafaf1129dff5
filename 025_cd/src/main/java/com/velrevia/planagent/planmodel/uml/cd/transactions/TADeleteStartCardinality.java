/*
 * Deletes a relation's start cardinality by passing the relation's edge and the key
 * "startcardinality" to the inherited supplement-deletion transaction.
 */
package com.velrevia.planagent.planmodel.uml.cd.transactions;

import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.TADeleteTextOrNameSupplement;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

public class TADeleteStartCardinality extends TADeleteTextOrNameSupplement {

	public TADeleteStartCardinality(IPMPlanElementUMLCDRelationRO planElement, ActionParameters actionParameters) {
		// The key matches the one used when creating and setting the start cardinality.
		super(planElement.getEdgeRO(), "startcardinality", actionParameters);
	}
}
