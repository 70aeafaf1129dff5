/*
 * Supplies the appearance template for an activity's marking symbols bar. The plan element two
 * levels up decides whether this supplement gets appearances. If it does, the model supplement is
 * paired with its symbol appearance.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementActivityMarkingSymbolsBar extends PEGraphicalSupplement {

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		
		// Capacity is one because at most one tuple is added. An empty list means no appearance is
		// applied.
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
		if(((PEPlanElement)(getParent().getParent())).provideAppearancesFor(this)) {
			// The cast throws ClassCastException if the model supplement is of another kind.
			PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar suppl = (PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar) getPMGraphicalSupplement();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getSymbolAppearance());
			tuples.add(tuple);
		}
		return tuples;
	}
}
