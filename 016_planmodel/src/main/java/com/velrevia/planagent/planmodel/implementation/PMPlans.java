/*
 * Collects, in plan element order, the line-shape figures of every element of a plan into a new
 * list; a plan with no elements gives an empty list.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;

import java.util.ArrayList;
import java.util.Collection;

public class PMPlans {
	public static Collection<? extends IPMFigureLineShapeRO> getAllEdgeFigures(IPMPlanRO plan){
		final ArrayList<IPMFigureLineShapeRO> edges = new ArrayList<IPMFigureLineShapeRO>();
		final int planElementCount = plan.getPlanElementCount();
		for (int i = 0; i < planElementCount; i++) {
			final IPMPlanElementRO planElement = plan.getPlanElementRO(i);
			edges.addAll(planElement.getLineShapeFiguresRO());
		}
		return edges;
	}
}
