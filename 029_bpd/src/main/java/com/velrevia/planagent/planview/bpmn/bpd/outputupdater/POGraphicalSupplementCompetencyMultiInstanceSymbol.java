/*
 * Output updater for the competency multi-instance symbol. It always creates the same view class
 * and forwards line and fill appearance to it after narrowing to the competency appearance type.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLineAndFillSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementCompetencyMultiInstanceSymbol;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementCompetencyMultiInstanceSymbol extends POGraphicalSupplementLineAndFillSymbol {

	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementCompetencyMultiInstanceSymbol());
		return getPVGraphicalSupplement();
	}

	/**
	 * Any other appearance subtype fails this cast with ClassCastException.
	 */
	@Override
	protected void setSymbolAppearance(final BPMNBPDLineAndFillSymbolAppearance appearance) {
		((PVGraphicalSupplementCompetencyMultiInstanceSymbol) getPVGraphicalSupplement()).setSymbolAppearance((BPMNBPDCompetencyMultiInstanceSymbolAppearance) appearance);
	}
}
