/*
 * Empty-plan factory for the class diagram plan type; it supplies the plan type ID that the base
 * factory works with.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyUMLCDPlanFileFactory extends EmptyPlanFileFactory {

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory#getPlanTypeID()
	 */
	@Override
	protected String getPlanTypeID() {
		return "uml.cd";
	}

}
