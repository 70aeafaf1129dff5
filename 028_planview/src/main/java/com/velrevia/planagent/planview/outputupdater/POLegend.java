/*
 * Updater for legends. Its view is a PVProjectionAdapter wrapping the projection of the legend's
 * projection request, and each refresh resets that adapter's area to a fixed rectangle before the
 * empty base refresh runs.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planview.view.PVPlanViewPart;
import com.velrevia.planagent.planview.view.PVProjectionAdapter;

public class POLegend extends POPlanEditPart {

	/**
	 * All four values are 0.0, so the area set on refresh has no extent; one shared instance
	 * serves every legend.
	 */
	private static final Rectangle DEFAULT_LEGEND_AREA = new Rectangle(0.0, 0.0, 0.0, 0.0);

	@Override
	public PVPlanViewPart createPlanViewPart() {
		// The model has to be set before this call, because the projection is read from the legend
		// model.
		setView(new PVProjectionAdapter(getProjectionRequest().getProjection()));
		
		return getPVPlanViewPart();
	}

	private PMLegend getPMLegend() {
		return (PMLegend) getModel();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final PVProjectionAdapter pvProjectionAdapter = getPVProjectionAdapter();

		pvProjectionAdapter.setArea(DEFAULT_LEGEND_AREA);
		
		super.refreshVisuals(highlightHint);
	}
	
	private IProjectionRequest getProjectionRequest() {
		return getPMLegend().getProjectionRequest();
	}

	private PVProjectionAdapter getPVProjectionAdapter() {
		return (PVProjectionAdapter) getPVPlanViewPart();
	}
}
