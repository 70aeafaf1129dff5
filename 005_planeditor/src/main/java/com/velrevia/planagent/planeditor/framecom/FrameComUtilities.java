/*
 * Wraps each read-only plan element model of a list in a PlanElementModelWrapper and returns the
 * wrappers in a new list, in the same order.
 */
package com.velrevia.planagent.planeditor.framecom;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;

import java.util.ArrayList;
import java.util.List;

public class FrameComUtilities {
	
	public static List transformModelsToIPlanElements(List models){
		ArrayList iPlanElements = new ArrayList();
		for (int i = 0; i < models.size(); i++) {
			// Each entry must be an IPMPlanElementRO, or the cast throws ClassCastException; an
			// empty input gives an empty list.
			iPlanElements.add(new PlanElementModelWrapper((IPMPlanElementRO)models.get(i)));
		}
		return iPlanElements;
	}
	

}
