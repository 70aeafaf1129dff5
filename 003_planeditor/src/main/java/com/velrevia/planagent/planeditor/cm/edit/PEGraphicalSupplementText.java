/*
 * An edit part for a text supplement that offers its text appearance to template application when
 * the grandparent plan element allows it. The public typed getter casts the generic supplement
 * model to the text model. PEGraphicalSupplementPlaneText extends this class and builds on its
 * tuple list.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementText extends PEGraphicalSupplement {

	/**
	 * The cast fails with a ClassCastException if the supplement's model is not a
	 * PMGraphicalSupplementText.
	 */
	public PMGraphicalSupplementText getPMGraphicalSupplementText() {
		return (PMGraphicalSupplementText) getPMGraphicalSupplement();
	}

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);

		// The grandparent edit part must be a PEPlanElement; when it declines appearances for this
		// supplement, the list comes back empty.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			PMGraphicalSupplementText suppl = getPMGraphicalSupplementText();

			// Text
			{
				TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getTextAppearance());
				tuples.add(tuple);
			}
		}

		return tuples;
	}
}
