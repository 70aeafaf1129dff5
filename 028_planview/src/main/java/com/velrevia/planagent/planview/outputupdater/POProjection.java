/*
 * Edit part that shows the projection of a plan element. Its view is a PVProjectionAdapter built
 * from the projection request attached to the PMProjection model. Each refresh sets the adapter's
 * area to the plan element's current projection area and then runs the inherited refresh.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planview.view.PVPlanViewPart;
import com.velrevia.planagent.planview.view.PVProjectionAdapter;

public class POProjection extends POPlanEditPart {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		// The view must be stored with setView first, because the return value is read back
		// through getPVPlanViewPart.
		setView(new PVProjectionAdapter(getProjectionRequest().getProjection()));
		return getPVPlanViewPart();
	}

	private PMProjection getPMProjection() {
		return (PMProjection) getModel();
	}

	private PMPlanElement getPMPlanElement() {
		return getPMProjection().getPMPlanElement();
	}

    

    public void refreshVisuals(IHighlightHint highlight) {
		
		Rectangle area = getPMPlanElement().getProjectionArea();
		// The area is read fresh from the plan element on each refresh, so moving the element
		// moves the projection on the next refresh.
		getPVProjectionAdapter().setArea(area);

		super.refreshVisuals(highlight);
	}


	private IProjectionRequest getProjectionRequest() {
		return getPMProjection().getProjectionRequest();
	}


	/**
	 * This cast holds only after createPlanViewPart has installed the adapter as the view.
	 */
	private PVProjectionAdapter getPVProjectionAdapter() {
		return (PVProjectionAdapter) getPVPlanViewPart();
	}
}
