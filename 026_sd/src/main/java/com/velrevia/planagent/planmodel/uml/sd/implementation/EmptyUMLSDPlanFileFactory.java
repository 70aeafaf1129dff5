/*
 * Subclasses EmptyPlanFileFactory and overrides getPlanTypeID so that it returns the plan type
 * identifier "uml.sd".
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyUMLSDPlanFileFactory extends EmptyPlanFileFactory {

	@Override
	protected String getPlanTypeID() {
		return "uml.sd";
	}
		

}
