package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the XOR symbol.
 */
@Deprecated
public interface IBPMNBPDXORSymbolAppearance extends IBPMNBPDLineSymbolAppearance {
}
