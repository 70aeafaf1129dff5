/*
 * Edit part for a group graphic supplement that names its appearance template pairing. It returns
 * one tuple of the model group supplement and its read-only line appearance. An empty collection
 * comes back when the plan element at the grandparent level withholds appearances for this
 * supplement.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.gui.implementation.PMGraphicalSupplementGUIGroupGraphic;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementGUIGroupGraphic extends PEGraphicalSupplement {

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> resultTuples = new ArrayList<TemplateApplicationTuple>(1);
		// The grandparent is cast to PEPlanElement, so another type there throws
		// ClassCastException; a false answer leaves the result empty.
		if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {
			// Assumes the model object behind this edit part is a group graphic supplement.
			final PMGraphicalSupplementGUIGroupGraphic pmGUIGroup = (PMGraphicalSupplementGUIGroupGraphic) getPMGraphicalSupplement();
			final TemplateApplicationTuple tuple = new TemplateApplicationTuple(pmGUIGroup, pmGUIGroup.getLineAppearanceRO());
			
			resultTuples.add(tuple);
		}
		return resultTuples;	
	}
}
