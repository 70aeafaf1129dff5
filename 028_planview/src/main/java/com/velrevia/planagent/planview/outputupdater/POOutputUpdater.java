/*
 * Base of the output updaters. It holds the model that the factory assigns and the view that the
 * subclass creates. Callers run createPlanViewPart before refreshVisuals, because the subclasses'
 * refresh casts the stored view.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public abstract class POOutputUpdater {

	private Object model;
	private PVPlanViewPart view;

	public abstract void refreshVisuals(final IHighlightHint highlightHint);
	protected Object getModel() {
		return model;
	}
	protected void setModel(final Object model) {
		this.model = model;
	}
	
	protected PVPlanViewPart getPVPlanViewPart() {
		return view;
	}
	protected void setView(final PVPlanViewPart view) {
		this.view = view;
	}

	public abstract PVPlanViewPart createPlanViewPart();

}
