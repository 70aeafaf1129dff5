package com.velrevia.planagent.planmodel.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;

import java.util.Collection;

/**
 * A syntax checker that is selected by the plan types it reports.
 */
public interface IModelSyntaxChecker {
	
	/**
	 * This method returns the plan types for which syntax checking can be performed using this instance.
	 */
	public String[] getCheckablePlanTypes();
	
	/**
	 * This method takes a plan and checks for syntax problems. The plan must not be modified during this operation. 
	 * 
	 * @return List of syntax problems. An empty list represents that no syntax problem was found
	 */
	public Collection<? extends ISyntaxProblem> checkSyntax(IPMPlanRO plan);
	
}
