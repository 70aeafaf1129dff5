/*
 * Creates the end cardinality text of a class-diagram relation. It hands the relation's edge, the
 * key "endcardinality" and the given appearance, points and text to the inherited text-supplement
 * creation transaction.
 */
package com.velrevia.planagent.planmodel.uml.cd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.base.transactions.TACreateTextSupplement;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

public class TACreateEndCardinality extends TACreateTextSupplement {

	public TACreateEndCardinality(IPMPlanElementUMLCDRelationRO planElement, ActionParameters actionParameters,
			ITextAppearanceRO textAppearance, Points textPoints, String text) {
		// The supplement is attached to the relation's edge. The same key appears in
		// TASetEndCardinality and TADeleteEndCardinality, so keep them consistent.
		super(planElement.getEdgeRO(), "endcardinality", actionParameters, textAppearance, textPoints, text);
	}
}
