/*
 * Figure edit part for a dot model figure. After its supplements' tuples, it adds one line
 * appearance tuple when the parent plan element provides appearances for this figure.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.implementation.PMFigureDot;

import java.util.ArrayList;
import java.util.Collection;

public class PEFigureDot extends PEFigure {

	protected PMFigureDot getPMFigureDot() {
		return (PMFigureDot)getPMFigure();
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(super.getTemplateApplicationTuples());

		// When the parent declines, the result is just the supplements' tuples copied into a new
		// list, e.g. two supplements with one tuple each give two entries instead of three.
		if(((PEPlanElement)getParent()).provideAppearancesFor(this)){
			

			PMFigureDot pmFigure = getPMFigureDot();

			TemplateApplicationTuple tuple; 

			tuple = new TemplateApplicationTuple(pmFigure, pmFigure.getLineAppearance());
			tuples.add(tuple);

		}


		return tuples;
	}



}
