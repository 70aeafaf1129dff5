/*
 * Output updater for the data list symbol. It creates one fixed view class and forwards line and
 * fill appearance, narrowed to the data list appearance type.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDDataListSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLineAndFillSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementDataListSymbol;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementDataListSymbol extends POGraphicalSupplementLineAndFillSymbol {

	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementDataListSymbol());
		return getPVGraphicalSupplement();
	}

	@Override
	protected void setSymbolAppearance(final BPMNBPDLineAndFillSymbolAppearance appearance) {
		((PVGraphicalSupplementDataListSymbol) getPVGraphicalSupplement()).setSymbolAppearance((BPMNBPDDataListSymbolAppearance) appearance);
	}
}
