/*
 * Edit part for a scroll bar graphic supplement that reports which appearance template applies to
 * it. It returns one tuple pairing the model supplement with its read-only line appearance. The
 * collection stays empty when the plan element that is the parent's parent declines to provide
 * appearances for this supplement.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.gui.implementation.PMGraphicalSupplementGUIScrollBarGraphic;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementGUIScrollBarGraphic extends PEGraphicalSupplement {

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> resultTuples = new ArrayList<TemplateApplicationTuple>(1);
		// The grandparent must be a PEPlanElement or the cast throws ClassCastException; a false
		// answer yields an empty collection.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			// Assumes the model object behind this edit part is a scroll bar graphic supplement.
			final PMGraphicalSupplementGUIScrollBarGraphic pmGUIBorder = (PMGraphicalSupplementGUIScrollBarGraphic) getPMGraphicalSupplement();
			final TemplateApplicationTuple tuple = new TemplateApplicationTuple(pmGUIBorder, pmGUIBorder.getLineAppearanceRO());
			
			resultTuples.add(tuple);
		}
		return resultTuples;	
	}
}
