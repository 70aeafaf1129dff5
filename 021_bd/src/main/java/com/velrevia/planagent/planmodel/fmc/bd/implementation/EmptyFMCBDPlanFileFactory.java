/*
 * Gives the base empty-plan factory the "fmc.bd" plan type for new empty plans.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyFMCBDPlanFileFactory extends EmptyPlanFileFactory {

	protected String getPlanTypeID() {
		return "fmc.bd";
	}
}
