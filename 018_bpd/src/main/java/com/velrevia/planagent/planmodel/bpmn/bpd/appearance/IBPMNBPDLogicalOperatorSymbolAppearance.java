package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the gateway logical operator symbol.
 */
public interface IBPMNBPDLogicalOperatorSymbolAppearance extends IBPMNBPDLineSymbolAppearance {
}
