package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the data list symbol.
 */
public interface IBPMNBPDDataListSymbolAppearance extends IBPMNBPDLineAndFillSymbolAppearance {
}
