/*
 * Pairs a projection request with the plan element it applies to. Only the manager is taken from
 * that element. The parent and the semantical unit keep the stub's defaults, so both resolve to
 * the plan.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

public class PMProjection extends PMViewableStub {
	private final IProjectionRequest projectionRequest;
	
	private final PMPlanElement pMPlanElement;

	public PMProjection(PMPlanElement pMPlanElement, IProjectionRequest projectionRequest) {
		super(pMPlanElement.getPlanModelMgr());

		this.pMPlanElement = pMPlanElement;
		this.projectionRequest = projectionRequest;
	}
	
	public PMPlanElement getPMPlanElement() {
		return pMPlanElement;
	}

	public IProjectionRequest getProjectionRequest() {
		return projectionRequest;
	}
}
