/*
 * Output updater for activity marking bars. It builds the bar view from the markings active in the
 * model and hands line and fill appearance to it, cast to the bar's appearance type.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLineAndFillSymbolAppearance;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityMarkingSymbolsBar;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

/**
 * The figure draws the markings active when it is created; the model replaces the whole bar
 * whenever they change.
 */
public class POGraphicalSupplementActivityMarkingSymbolsBar extends POGraphicalSupplementLineAndFillSymbol {

	public PVPlanViewPart createPlanViewPart() {
		// The markings are fixed in the view's constructor; setSymbolAppearance does not pass them
		// again.
		setView(new PVGraphicalSupplementActivityMarkingSymbolsBar(((IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO) getPMGraphicalSupplementRO()).getActiveMarkingSymbols()));
		return getPVGraphicalSupplement();
	}

	/**
	 * The cast expects a bar appearance; any other subtype fails with ClassCastException.
	 */
	@Override
	protected void setSymbolAppearance(final BPMNBPDLineAndFillSymbolAppearance appearance) {
		((PVGraphicalSupplementActivityMarkingSymbolsBar) getPVGraphicalSupplement()).setSymbolAppearance((BPMNBPDActivityMarkingSymbolsBarAppearance) appearance);
	}
}
