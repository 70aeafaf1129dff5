package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the data input or output symbol.
 */
public interface IBPMNBPDInputOutputSymbolAppearance extends IBPMNBPDLineAndFillSymbolAppearance {
}
