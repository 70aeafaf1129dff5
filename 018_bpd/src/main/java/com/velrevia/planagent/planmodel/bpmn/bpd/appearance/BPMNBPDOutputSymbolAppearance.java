package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;

/**
 * Default appearance of a data output symbol: an arrow with a black fill.
 */
public class BPMNBPDOutputSymbolAppearance extends BPMNBPDInputOutputSymbolAppearance {

	public BPMNBPDOutputSymbolAppearance() {
		// The fill keeps the FillAppearance defaults except for a black color. setFillAppearance
		// copies it, so this local object is not kept.
		final FillAppearance fill = new FillAppearance();
		fill.setFillColor(FillColor.BLACK);
		setFillAppearance(fill);
	}
}
