/*
 * Output updater for BPMN event type symbols. createPlanViewPart reads the model supplement's type
 * string and maps it to one of twelve view classes. The inherited line-and-fill handling then
 * pushes appearance through setSymbolAppearance, which narrows the view and the appearance to the
 * event type symbol classes. The view class is fixed when the view is created, so a later type
 * change in the model does not replace it here.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDEventTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLineAndFillSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventAbortSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventCompensationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventConditionSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventErrorSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventEscalationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventLinkSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMessageSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventSignalSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTerminationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTimeSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventAbortSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventCompensationSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventConditionSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventErrorSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventEscalationSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventLinkSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventMessageSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventMultiParallelSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventMultiSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventSignalSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventTerminationSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventTimeSymbol;
import com.velrevia.planagent.planview.bpmn.bpd.view.PVGraphicalSupplementEventTypeSymbol;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

/**
 * Output updater for every event type symbol; the model's type picks the figure drawn.
 */
public class POGraphicalSupplementEventTypeSymbol extends POGraphicalSupplementLineAndFillSymbol {

	public PVPlanViewPart createPlanViewPart() {
		// The model supplement must already be attached, because its type decides which view is
		// built.
		setView(createView(getPMGraphicalSupplementRO().getType()));
		return getPVGraphicalSupplement();
	}

	/**
	 * The mapping is static and keyed only by the type string. For example, a type equal to
	 * PMGraphicalSupplementBPMNBPDEventTimeSymbol.XML_TYPE produces a
	 * PVGraphicalSupplementEventTimeSymbol.
	 */
	private static PVGraphicalSupplementEventTypeSymbol createView(final String type) {
		// Case labels must be compile-time constant strings, so every XML_TYPE used here is such a
		// constant, and two equal values would stop compilation. A null type throws a
		// NullPointerException at the switch.
		switch (type) {
			case PMGraphicalSupplementBPMNBPDEventAbortSymbol.XML_TYPE: return new PVGraphicalSupplementEventAbortSymbol();
			case PMGraphicalSupplementBPMNBPDEventCompensationSymbol.XML_TYPE: return new PVGraphicalSupplementEventCompensationSymbol();
			case PMGraphicalSupplementBPMNBPDEventConditionSymbol.XML_TYPE: return new PVGraphicalSupplementEventConditionSymbol();
			case PMGraphicalSupplementBPMNBPDEventErrorSymbol.XML_TYPE: return new PVGraphicalSupplementEventErrorSymbol();
			case PMGraphicalSupplementBPMNBPDEventEscalationSymbol.XML_TYPE: return new PVGraphicalSupplementEventEscalationSymbol();
			case PMGraphicalSupplementBPMNBPDEventLinkSymbol.XML_TYPE: return new PVGraphicalSupplementEventLinkSymbol();
			case PMGraphicalSupplementBPMNBPDEventMessageSymbol.XML_TYPE: return new PVGraphicalSupplementEventMessageSymbol();
			case PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.XML_TYPE: return new PVGraphicalSupplementEventMultiParallelSymbol();
			// Multi and multi-parallel are separate model types with separate views; the two cases
			// must not share a constant.
			case PMGraphicalSupplementBPMNBPDEventMultiSymbol.XML_TYPE: return new PVGraphicalSupplementEventMultiSymbol();
			case PMGraphicalSupplementBPMNBPDEventSignalSymbol.XML_TYPE: return new PVGraphicalSupplementEventSignalSymbol();
			case PMGraphicalSupplementBPMNBPDEventTerminationSymbol.XML_TYPE: return new PVGraphicalSupplementEventTerminationSymbol();
			case PMGraphicalSupplementBPMNBPDEventTimeSymbol.XML_TYPE: return new PVGraphicalSupplementEventTimeSymbol();
			// An unknown type, for example an activity type, throws with the type as the message
			// before any view is set.
			default: throw new IllegalArgumentException(type);
		}
	}

	/**
	 * All twelve views are handled by this single cast because createView returns them as
	 * PVGraphicalSupplementEventTypeSymbol; an appearance of another subtype fails with
	 * ClassCastException.
	 */
	@Override
	protected void setSymbolAppearance(final BPMNBPDLineAndFillSymbolAppearance appearance) {
		((PVGraphicalSupplementEventTypeSymbol) getPVGraphicalSupplement()).setSymbolAppearance((BPMNBPDEventTypeSymbolAppearance) appearance);
	}
}
