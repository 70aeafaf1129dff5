/*
 * An edit part for a dots supplement, which hands the dots appearance to template application. The
 * grandparent plan element decides whether any tuple is returned. The typed getter casts the
 * generic supplement model to the dots model.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementDots;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementDots extends PEGraphicalSupplement {

	private PMGraphicalSupplementDots getPMGraphicalSupplementDots() {
		return (PMGraphicalSupplementDots) getPMGraphicalSupplement();
	}

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);

		// The grandparent is cast to PEPlanElement, so this edit part must sit two levels below a
		// plan element; if it declines, an empty list is returned.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			PMGraphicalSupplementDots suppl = getPMGraphicalSupplementDots();

			// The tuple pairs the supplement model with its dots appearance, the only appearance
			// this supplement offers to templates.
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getDotsAppearance());
			tuples.add(tuple);
		}

		return tuples;
	}
}
