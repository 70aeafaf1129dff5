package com.velrevia.planagent.planeditor;

import org.eclipse.draw2d.DeferredUpdateManager;

/**
 * Validates figures as usual but paints nothing until {@link #enableVisualisationUpdates()} is
 * called; the damage collected until then is painted at that moment.
 */
public class PATCHED_DeferredUpdateManager extends DeferredUpdateManager {

	/**
	 * Starts disabled and can never be disabled again once enabled.
	 */
	private boolean visualisationUpdatesEnabled = false;

	public void enableVisualisationUpdates() {
		visualisationUpdatesEnabled = true;
		// queueWork schedules a pass, so damage collected while disabled is painted without
		// waiting for new damage.
		queueWork();
	}

	@Override
	protected void repairDamage() {
		// Skipping repair keeps the dirty regions, so they are painted once updates are enabled.
		// Validation still runs in the meantime.
		if (visualisationUpdatesEnabled) {
			super.repairDamage();
		}
	}
}
