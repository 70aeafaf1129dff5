/*
 * Edit part for a stickman graphical supplement that reports template application tuples for its
 * appearance. It returns at most one tuple, pairing the model supplement with its stickman
 * appearance. The tuple is added only when the grandparent plan element agrees to provide
 * appearances for this part, and otherwise the list is empty.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementStickman;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementStickman extends PEGraphicalSupplement {

	public PEGraphicalSupplementStickman() {
	}

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
		// The grandparent is cast to PEPlanElement, so the part must sit two levels below a plan
		// element edit part.
		if(((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			PMGraphicalSupplementStickman suppl = getPMGraphicalSupplementStickman();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getStickmanAppearance());
			tuples.add(tuple);
		}
		return tuples;
	}

	/**
	 * Casts the inherited model supplement, so this part must be backed by a
	 * PMGraphicalSupplementStickman.
	 */
	private PMGraphicalSupplementStickman getPMGraphicalSupplementStickman() {
		return (PMGraphicalSupplementStickman) getPMGraphicalSupplement();
	}
}
