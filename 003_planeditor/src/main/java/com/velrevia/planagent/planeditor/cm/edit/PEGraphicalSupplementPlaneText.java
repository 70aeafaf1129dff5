/*
 * An edit part for a text supplement that has its own outline and fill. It extends the plain text
 * supplement, so the tuple list starts with the inherited text appearance and adds line and fill
 * appearances after it. The same grandparent check governs both parts, so the result holds either
 * no tuples or three.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementPlaneText;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementPlaneText extends PEGraphicalSupplementText {

	private PMGraphicalSupplementPlaneText getPMGraphicalSupplementPlaneText() {
		return (PMGraphicalSupplementPlaneText) getPMGraphicalSupplement();
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		// The inherited tuples come first; the parent class already applies the same
		// provideAppearancesFor check.
		Collection<TemplateApplicationTuple> superTuples = super.getTemplateApplicationTuples();

		// Two extra slots are reserved for the line and fill tuples. Example: one inherited text
		// tuple gives a capacity of 3.
		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(superTuples.size() + 2);
		tuples.addAll(superTuples);

		// This check repeats the parent class's check on the same element and child, so the text,
		// line and fill tuples are all added or none are.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			PMGraphicalSupplementPlaneText suppl = getPMGraphicalSupplementPlaneText();

			{
				TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getLineAppearance());
				tuples.add(tuple);
			}
			{
				TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getFillAppearance());
				tuples.add(tuple);
			}
		}

		return tuples;
	}

}
