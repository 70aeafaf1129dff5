/*
 * Builds the plan model object for a persisted or new EPC function element, choosing between two
 * classes by the line style of the element's first outline figure. A persisted element whose first
 * outline is drawn dashed or short-dashed becomes a competency; every other persisted element, and
 * every newly created one, becomes a plain function.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;
import com.velrevia.planagent.planmodel.persistent.EOFigure;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

import java.util.List;

public class PMPlanElementBPREEPCFunctionFactory implements
		IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eoPlanElement) throws EXPlanModelObjectFactoryException {

		// A dashed outline marks a competency rather than a plain function

		List<EOFigure> outlines = eoPlanElement.getFigures("outline");
		// An element with no outline figures skips the style test and becomes a function; when
		// there are several outlines, only the first is inspected.
		if(!outlines.isEmpty()){
			EOFigure outline = outlines.get(0);
			EALineAppearance eoLineAppearance = outline.getLineAppearance();
			com.velrevia.lib.graphics.linestyles.LineStyle eoLineStyle = eoLineAppearance.getLineStyle();
			if(eoLineStyle.equals(LineStyle.DASH) || eoLineStyle.equals(LineStyle.DASHSHORT)){
				return new PMPlanElementBPREEPCCompetency(planModelMgr, eoPlanElement);
			}
		}

		return new PMPlanElementBPREEPCFunction(planModelMgr, eoPlanElement);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		// A new element has no persisted figures to test, so this path always yields a plain
		// function.
		return new PMPlanElementBPREEPCFunction(planModelMgr);
	}

	
}
