/*
 * Base for updaters of plans, plan elements and non-permanent models. Its refreshVisuals does
 * nothing, so subclasses that call super end the chain here.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public abstract class POPlanEditPart extends POOutputUpdater {

	@Override
	public abstract PVPlanViewPart createPlanViewPart();

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
	}
}
