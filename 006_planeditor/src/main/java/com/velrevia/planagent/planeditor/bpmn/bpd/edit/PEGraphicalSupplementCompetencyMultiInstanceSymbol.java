/*
 * Gives a competency multi-instance symbol its appearance template. The enclosing plan element,
 * two parents up, decides whether this supplement receives appearances. When it does, one tuple
 * pairs the model supplement with its symbol appearance.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementCompetencyMultiInstanceSymbol extends PEGraphicalSupplement {

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		
		// The list holds either zero or one tuple, so its initial capacity is one.
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
		if(((PEPlanElement)(getParent().getParent())).provideAppearancesFor(this)) {
			// The cast assumes the backing model object is a competency multi-instance symbol, and
			// throws ClassCastException otherwise.
			PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol suppl = (PMGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol) getPMGraphicalSupplement();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getSymbolAppearance());
			tuples.add(tuple);
		}
		return tuples;
	}
}
