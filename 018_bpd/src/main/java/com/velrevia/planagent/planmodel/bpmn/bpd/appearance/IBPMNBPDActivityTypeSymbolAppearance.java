package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the activity type symbol.
 */
public interface IBPMNBPDActivityTypeSymbolAppearance extends IBPMNBPDLineAndFillSymbolAppearance {
}
