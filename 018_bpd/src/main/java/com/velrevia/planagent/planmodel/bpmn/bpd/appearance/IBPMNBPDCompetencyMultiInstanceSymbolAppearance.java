package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the multi-instance symbol of a competency.
 */
public interface IBPMNBPDCompetencyMultiInstanceSymbolAppearance extends IBPMNBPDLineAndFillSymbolAppearance {
}
