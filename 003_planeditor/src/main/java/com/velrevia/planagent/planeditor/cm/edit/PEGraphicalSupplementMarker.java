/*
 * An edit part for a marker supplement that cannot be selected. When the grandparent plan element
 * allows it, the supplement offers its single marker appearance to template application. The typed
 * getter casts the generic supplement model to the marker model.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementMarker;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementMarker extends PEGraphicalSupplement {

	private PMGraphicalSupplementMarker getPMGraphicalSupplementMarker() {
		return (PMGraphicalSupplementMarker) getPMGraphicalSupplement();
	}

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);

		// If the grandparent element declines appearances for this supplement, the empty list is
		// returned and templates leave the marker untouched.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			PMGraphicalSupplementMarker suppl = getPMGraphicalSupplementMarker();

			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getMarkerAppearance());
			tuples.add(tuple);
		}

		return tuples;
	}

	/**
	 * This always returns false, so the marker supplement cannot be selected on its own.
	 */
	public boolean isSelectable() {
		return false;
	}

}
