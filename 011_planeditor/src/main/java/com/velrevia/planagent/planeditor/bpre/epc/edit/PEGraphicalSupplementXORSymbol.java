/*
 * Edit part for an XOR symbol supplement that collects the templates to apply to it. When the plan
 * element two levels up agrees, the list holds a single tuple of the model supplement and its
 * symbol appearance; otherwise the list is empty.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMGraphicalSupplementBPREEPCXORSymbol;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementXORSymbol extends PEGraphicalSupplement {

    /**
     * Returns all appearances for the supplement in a data structure.
     */
    public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
        
        ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);
        
        // The grandparent must be a PEPlanElement or this cast throws; its answer is the only gate
        // before the tuple is built.
        if (((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)) {

            PMGraphicalSupplementBPREEPCXORSymbol suppl = getPMGraphicalSupplementXORSymbol();
            
            TemplateApplicationTuple newTuple = new TemplateApplicationTuple(suppl, suppl.getSymbolAppearance());
            tuples.add(newTuple);
        }
        
        return tuples;
    }

    private PMGraphicalSupplementBPREEPCXORSymbol getPMGraphicalSupplementXORSymbol() {
        // The cast through Object compiles regardless of type, so a model that is not an XOR
        // symbol supplement fails here at run time.
        return (PMGraphicalSupplementBPREEPCXORSymbol) (Object) getPMGraphicalSupplement();
    }

}
