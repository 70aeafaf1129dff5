package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Default appearance of a data input symbol: an arrow with a white fill.
 */
public class BPMNBPDInputSymbolAppearance extends BPMNBPDInputOutputSymbolAppearance {
}
