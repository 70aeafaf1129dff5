/*
 * An edit part for a line-shape supplement that cannot be selected. When its grandparent plan
 * element allows it, the supplement offers three appearances to template application: the line,
 * its start marker and its end marker. The typed getter casts the generic supplement model to the
 * line-shape model.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementLineShape;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementLineShape extends PEGraphicalSupplement {

	private PMGraphicalSupplementLineShape getPMGraphicalSupplementLineShape() {
		return (PMGraphicalSupplementLineShape) getPMGraphicalSupplement();
	}

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		// Sized for the three tuples added below; if the element declines, the list stays empty.
		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(3);

		// The grandparent must be a PEPlanElement; its provideAppearancesFor answer decides
		// whether all three tuples are added or none.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			PMGraphicalSupplementLineShape suppl = getPMGraphicalSupplementLineShape();

			{
				// The tuples are added in a fixed order: line, then start marker, then end marker.
				TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getLineAppearanceRW());
				tuples.add(tuple);
			}

			{
				TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getLineStartMarkerAppearanceRW());
				tuples.add(tuple);
			}

			{
				TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getLineEndMarkerAppearanceRW());
				tuples.add(tuple);
			}
		}

		return tuples;
	}

	/**
	 * This always returns false, so the line-shape supplement cannot be selected on its own.
	 */
	public boolean isSelectable() {
		return false;
	}

}
