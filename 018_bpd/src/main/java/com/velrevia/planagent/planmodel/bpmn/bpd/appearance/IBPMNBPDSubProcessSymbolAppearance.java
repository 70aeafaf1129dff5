package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the sub-process symbol.
 */
public interface IBPMNBPDSubProcessSymbolAppearance extends IBPMNBPDLineAndFillSymbolAppearance {
}
