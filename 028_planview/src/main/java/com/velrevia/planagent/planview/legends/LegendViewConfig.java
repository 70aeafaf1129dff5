/*
 * Immutable holder that pairs the plan view part drawn as a legend with the horizontal and
 * vertical spacing to place around it; all three values are fixed at construction.
 */
package com.velrevia.planagent.planview.legends;

import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class LegendViewConfig {
	private final PVPlanViewPart	legendViewPart;
	private final double			horizontalSpacing;
	private final double			verticalSpacing;

	public LegendViewConfig(PVPlanViewPart legendViewPart, double horizontalSpacing, double verticalSpacing) {
		assert legendViewPart != null;
		// Spacing must be non-negative, with a margin of 1e-10 so that a zero reached through
		// floating-point rounding still passes.
		assert horizontalSpacing > -1e-10;
		assert verticalSpacing > -1e-10;

		this.legendViewPart = legendViewPart;
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
	}
	
	public PVPlanViewPart getLegendViewPart() {
		return legendViewPart;
	}
	
	
	public double getHorizontalSpacing() {
		return horizontalSpacing;
	}

	
	public double getVerticalSpacing() {
		return verticalSpacing;
	}
}
