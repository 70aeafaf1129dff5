/*
 * Produces the appearance template for a data list symbol. This happens only when the grandparent
 * plan element agrees to provide appearances for it. The single tuple links the model supplement
 * to its symbol appearance.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDDataListSymbol;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementDataListSymbol extends PEGraphicalSupplement {

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
		// A false answer from the grandparent leaves the returned list empty, and callers then
		// apply nothing.
		if(((PEPlanElement)(getParent().getParent())).provideAppearancesFor(this)) {
			// The cast throws ClassCastException if the model supplement is not a data list
			// symbol.
			PMGraphicalSupplementBPMNBPDDataListSymbol suppl = (PMGraphicalSupplementBPMNBPDDataListSymbol) getPMGraphicalSupplement();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getSymbolAppearance());
			tuples.add(tuple);
		}
		return tuples;
	}
}
