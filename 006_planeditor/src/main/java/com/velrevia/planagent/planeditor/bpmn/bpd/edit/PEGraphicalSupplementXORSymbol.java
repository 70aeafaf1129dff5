/*
 * Supplies the appearance template for a gateway XOR symbol. The plan element two levels up
 * decides whether this supplement gets appearances. When it does, the typed model supplement is
 * paired with its symbol appearance.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayXORSymbol;

import java.util.ArrayList;
import java.util.Collection;

@Deprecated
public class PEGraphicalSupplementXORSymbol extends PEGraphicalSupplement {

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
		// The grandparent edit part must be a PEPlanElement or the cast throws. A false answer
		// skips the tuple.
		if(((PEPlanElement)(getParent().getParent())).provideAppearancesFor(this)) {
			PMGraphicalSupplementBPMNBPDGatewayXORSymbol suppl = getPMGraphicalSupplementXORSymbol();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getSymbolAppearance());
			tuples.add(tuple);
		}
		
		// The list holds zero or one tuple, and it is empty when the grandparent declines.
		return tuples;
	}

	/**
	 * Narrows the generic model supplement to the XOR symbol type, and throws ClassCastException
	 * if it is another kind.
	 */
	private PMGraphicalSupplementBPMNBPDGatewayXORSymbol getPMGraphicalSupplementXORSymbol() {
		return (PMGraphicalSupplementBPMNBPDGatewayXORSymbol) getPMGraphicalSupplement();
	}
}
