/*
 * Carries a projection request as a legend viewable for the whole plan. The parent and the
 * semantical unit keep the stub's plan-level defaults.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

public class PMLegend extends PMViewableStub {
	private final IProjectionRequest projectionRequest;

	public PMLegend(PMPlan pmPlan, IProjectionRequest projectionRequest) {
		super(pmPlan.getPlanModelMgr());

		this.projectionRequest = projectionRequest;
	}
	
	public IProjectionRequest getProjectionRequest() {
		return projectionRequest;
	}
}
