/*
 * Output updater for BPMN activity type symbols. createPlanViewPart reads the model supplement's
 * type string and maps it to one of eight view classes. The appearance handling inherited from the
 * line-and-fill base then reaches the view through setSymbolAppearance, which narrows both the
 * view and the appearance to the activity type symbol classes. The view class is chosen once, when
 * the view is created, so a later type change in the model does not swap it here.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLineAndFillSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityBusinessSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityManualSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityReceiveSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityScriptSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivitySendSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityServiceSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityUserSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityBusinessSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityManualSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityReceiveInstanceSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityReceiveSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityScriptSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivitySendSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityServiceSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityTypeSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementActivityUserSymbol;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

/**
 * Output updater for every activity type symbol; the model's type picks the figure drawn.
 */
public class POGraphicalSupplementActivityTypeSymbol extends POGraphicalSupplementLineAndFillSymbol {

	public PVPlanViewPart createPlanViewPart() {
		// This reads the model supplement, so getPMGraphicalSupplementRO must already return it
		// when the view is created.
		setView(createView(getPMGraphicalSupplementRO().getType()));
		return getPVGraphicalSupplement();
	}

	/**
	 * Static, so the result depends only on the type string. For example, the business symbol's
	 * XML type yields a PVGraphicalSupplementActivityBusinessSymbol.
	 */
	private static PVGraphicalSupplementActivityTypeSymbol createView(final String type) {
		// A String switch on a null type throws a NullPointerException before any case is
		// compared.
		switch (type) {
			case PMGraphicalSupplementBPMNBPDActivityBusinessSymbol.XML_TYPE: return new PVGraphicalSupplementActivityBusinessSymbol();
			case PMGraphicalSupplementBPMNBPDActivityManualSymbol.XML_TYPE: return new PVGraphicalSupplementActivityManualSymbol();
			case PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol.XML_TYPE: return new PVGraphicalSupplementActivityReceiveInstanceSymbol();
			case PMGraphicalSupplementBPMNBPDActivityReceiveSymbol.XML_TYPE: return new PVGraphicalSupplementActivityReceiveSymbol();
			case PMGraphicalSupplementBPMNBPDActivityScriptSymbol.XML_TYPE: return new PVGraphicalSupplementActivityScriptSymbol();
			case PMGraphicalSupplementBPMNBPDActivitySendSymbol.XML_TYPE: return new PVGraphicalSupplementActivitySendSymbol();
			case PMGraphicalSupplementBPMNBPDActivityServiceSymbol.XML_TYPE: return new PVGraphicalSupplementActivityServiceSymbol();
			case PMGraphicalSupplementBPMNBPDActivityUserSymbol.XML_TYPE: return new PVGraphicalSupplementActivityUserSymbol();
			// Any type outside the eight listed, such as an event type, throws with the type as
			// the message, and no view is set.
			default: throw new IllegalArgumentException(type);
		}
	}

	/**
	 * This works for all eight views because each one is returned from createView as the common
	 * PVGraphicalSupplementActivityTypeSymbol type.
	 */
	@Override
	protected void setSymbolAppearance(final BPMNBPDLineAndFillSymbolAppearance appearance) {
		((PVGraphicalSupplementActivityTypeSymbol) getPVGraphicalSupplement()).setSymbolAppearance((BPMNBPDActivityTypeSymbolAppearance) appearance);
	}
}
