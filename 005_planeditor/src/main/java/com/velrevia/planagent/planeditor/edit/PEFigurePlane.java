/*
 * Figure edit part for a plane model figure. After its supplements' tuples, it adds a line
 * appearance tuple and then a fill appearance tuple.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;

import java.util.ArrayList;
import java.util.Collection;

public class PEFigurePlane extends PEFigure {

	protected PMFigurePlane getPMFigurePlane() {
		return (PMFigurePlane)getPMFigure();
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(super.getTemplateApplicationTuples());

		// If the parent plan element does not provide appearances for this figure, only the
		// supplements' tuples remain, e.g. two single-tuple supplements give two entries instead
		// of four.
		if(((PEPlanElement)getParent()).provideAppearancesFor(this)){
			

			PMFigurePlane pmFigure = getPMFigurePlane();

			TemplateApplicationTuple tuple; 

			tuple = new TemplateApplicationTuple(pmFigure, pmFigure.getLineAppearance());
			tuples.add(tuple);

			tuple = new TemplateApplicationTuple(pmFigure, pmFigure.getFillAppearance());
			tuples.add(tuple);

		}


		return tuples;
	}



}
