/*
 * Wraps a highlight request for one plan element so it can be shown as a viewable. The parent and
 * the semantical unit are taken from that element instead of from the plan.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.planmodel.implementation.IPMSemanticalUnit;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PMViewable;

public class PMHighlight extends PMViewableStub {
	private final IHighlightRequest highlightRequest;
	private final PMPlanElement pMPlanElement;

	public PMHighlight(PMPlanElement pMPlanElement, IHighlightRequest highlightRequest) {
		super(pMPlanElement.getPlanModelMgr());

		// The request must not be null, but this check runs only when assertions are enabled;
		// otherwise a null is stored.
		assert(highlightRequest != null);

		this.pMPlanElement = pMPlanElement;
		this.highlightRequest = highlightRequest;
	}
	
	public PMPlanElement getPMPlanElement() {
		return pMPlanElement;
	}

	public IHighlightRequest getHighlightRequest() {
		return highlightRequest;
	}
	
	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return pMPlanElement.getSemanticalUnit();
	}

	@Override
	protected PMViewable getParentViewable() {
		return pMPlanElement;
	}	
}
