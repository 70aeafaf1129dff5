package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the event type symbol.
 */
public interface IBPMNBPDEventTypeSymbolAppearance extends IBPMNBPDLineAndFillSymbolAppearance {
}
