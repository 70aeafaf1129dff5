/*
 * Edit part for an expand icon graphic supplement that lists the appearance template applying to
 * it. The result holds a single tuple of the model expand icon and its read-only line appearance.
 * It holds nothing when the plan element two parents up does not provide appearances for this
 * supplement.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.gui.implementation.PMGraphicalSupplementGUIExpandIconGraphic;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementGUIExpandIconGraphic extends PEGraphicalSupplement {

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> resultTuples = new ArrayList<TemplateApplicationTuple>(1);
		// The grandparent must be a PEPlanElement or the cast throws ClassCastException; its
		// refusal yields an empty collection.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			// Assumes the model object behind this edit part is an expand icon graphic supplement.
			final PMGraphicalSupplementGUIExpandIconGraphic pmGUIExpandIcon = (PMGraphicalSupplementGUIExpandIconGraphic) getPMGraphicalSupplement();
			final TemplateApplicationTuple tuple = new TemplateApplicationTuple(pmGUIExpandIcon, pmGUIExpandIcon.getLineAppearanceRO());
			
			resultTuples.add(tuple);
		}
		return resultTuples;	
	}
}
