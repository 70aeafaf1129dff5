/*
 * Figure edit part for a line shape model figure. After its supplements' tuples, it adds three
 * appearance tuples in a fixed order: line, end marker, then start marker.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;

import java.util.ArrayList;
import java.util.Collection;

public class PEFigureLineShape extends PEFigure {

	protected PMFigureLineShape getPMFigureLineShape() {
		return (PMFigureLineShape)getPMFigure();
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(super.getTemplateApplicationTuples());

		// Added only when the parent plan element provides appearances for this figure, e.g. one
		// supplement with two tuples gives five entries in that case and two otherwise.
		if(((PEPlanElement)getParent()).provideAppearancesFor(this)){

			PMFigureLineShape				pmFigure = getPMFigureLineShape();

			TemplateApplicationTuple tuple;

			tuple = new TemplateApplicationTuple(pmFigure, pmFigure.getLineAppearance());
			tuples.add(tuple);

			tuple = new TemplateApplicationTuple(pmFigure, pmFigure.getLineEndMarkerAppearance());
			tuples.add(tuple);

			tuple = new TemplateApplicationTuple(pmFigure, pmFigure.getLineStartMarkerAppearance());
			tuples.add(tuple);
		}

		return tuples;
	}
}
