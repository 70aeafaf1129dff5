/*
 * Edit part for a request-symbol graphical supplement. It offers no outline handles. It
 * contributes at most one appearance template tuple, which pairs its model supplement with that
 * supplement's request-symbol appearance, and only when the plan element two levels up in the
 * parent chain agrees to provide appearances for it.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.fmc.bd.implementation.PMGraphicalSupplementFMCBDRequestSymbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PEGraphicalSupplementRequestSymbol extends PEGraphicalSupplement {
	@Override
	public List<IHandleOutline> getOutlineHandles() {
		// A fresh empty list is returned on every call, so the supplement never shows outline
		// handles.
		return new ArrayList<IHandleOutline>();
	}
	
	@Override
	public Collection<TemplateApplicationTuple >getTemplateApplicationTuples(){
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple >(1);
		// The grandparent edit part is cast to PEPlanElement; if it declines, the one-slot list is
		// returned empty.
		if(((PEPlanElement)getParent().getParent()).provideAppearancesFor(this)){
			PMGraphicalSupplementFMCBDRequestSymbol suppl = this.getPMGraphicalSupplementRequestSymbol();
			TemplateApplicationTuple tuple = new TemplateApplicationTuple(suppl, suppl.getRequestSymbolAppearance());
			tuples.add(tuple);
		}
		return tuples;
	}
	
	private PMGraphicalSupplementFMCBDRequestSymbol getPMGraphicalSupplementRequestSymbol(){
		// Fails with a ClassCastException if the model supplement is not a request-symbol
		// supplement.
		return (PMGraphicalSupplementFMCBDRequestSymbol)this.getPMGraphicalSupplement();
	}
}
