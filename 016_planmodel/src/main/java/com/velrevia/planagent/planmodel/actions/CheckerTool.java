/*
 * Static checks that a list holds only plan elements, that an element is indexed by its own plan,
 * and that a group of elements all belong to one plan; the first check feeds an assertion in the
 * third.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;

import java.util.Iterator;
import java.util.List;

public class CheckerTool {

	public static boolean checkContainsIPMPlanElementRWsOnly(List planElements){
		boolean result = true;
		// Stops at the first non-element; an empty list gives true. With assertions on, the
		// assertion fails before false can be returned.
		for (Iterator iterator = planElements.iterator(); iterator.hasNext() && result;) {
			Object obj = iterator.next();
			assert (obj instanceof IPMPlanElementRW): "obj ist not instance of IPMPlanElementRW";
			if (!(obj instanceof IPMPlanElementRW)){
				result = false;
			}
		}
		
		return result;
	}


	public static boolean checkPlanElementIsValid(IPMPlanElementRW planElement){
		boolean result = true;

		assert (planElement.getPlanRW() != null): "planElement is not linked to a plan";
		IPMPlanRW plan = planElement.getPlanRW();
		// An index of -1 means the plan does not list this element, so it is reported as invalid.
		if (plan.getPlanElementIndex(planElement) == -1){
			result = false;
		}
		
		return result;
	}


	public static boolean checkPlanElementsAreValid(List planElements){
		boolean result = true;
		assert (planElements.size() > 0): "size of planElements <= 0";
		assert (checkContainsIPMPlanElementRWsOnly(planElements));
		
		for (Iterator iterator = planElements.iterator(); iterator.hasNext() && result;) {
			IPMPlanElementRW planElement = (IPMPlanElementRW) iterator.next();
			if (!checkPlanElementIsValid(planElement)){
				result = false;
			}
		}
		
		
		// Second pass: every element must point to the very same plan object as the first,
		// compared by identity. An empty list fails the assertion; with assertions off, next()
		// here throws NoSuchElementException.
		if (result == true){
			IPMPlanElementRW planElement = (IPMPlanElementRW) planElements.iterator().next();
			IPMPlanRW plan = planElement.getPlanRW();
			for (Iterator iterator = planElements.iterator(); iterator.hasNext() && result;) {
				planElement = (IPMPlanElementRW) iterator.next();
				if (planElement.getPlanRW() != plan){
					result = false;
				}
			}
		}
		
		return result;
	}

}
