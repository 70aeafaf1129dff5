/*
 * Supplies the plan type identifier "fmc.pn" to the inherited empty plan file factory logic.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyFMCPNPlanFileFactory extends EmptyPlanFileFactory {
	
	protected String getPlanTypeID() {
		return "fmc.pn";
	}
}
