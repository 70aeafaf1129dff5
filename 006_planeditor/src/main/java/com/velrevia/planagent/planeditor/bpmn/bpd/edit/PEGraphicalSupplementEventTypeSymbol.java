/*
 * Returns the appearance template for an event type symbol. The enclosing plan element, reached as
 * the grandparent, decides through provideAppearancesFor whether one is given. When it is, the
 * model supplement is paired with its symbol appearance.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTypeSymbol;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementEventTypeSymbol extends PEGraphicalSupplement {

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		
		// The list has room for one entry because at most one tuple is ever added.
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
		if(((PEPlanElement)(getParent().getParent())).provideAppearancesFor(this)) {
			// The cast throws ClassCastException if the model supplement is not an event type
			// symbol.
			PMGraphicalSupplementBPMNBPDEventTypeSymbol suppl = (PMGraphicalSupplementBPMNBPDEventTypeSymbol) getPMGraphicalSupplement();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getSymbolAppearance());
			tuples.add(tuple);
		}
		return tuples;
	}
}
