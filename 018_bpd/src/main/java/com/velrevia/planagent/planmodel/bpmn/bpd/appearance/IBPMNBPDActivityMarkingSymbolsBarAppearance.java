package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Writable appearance of the activity marking symbols bar.
 */
public interface IBPMNBPDActivityMarkingSymbolsBarAppearance extends IBPMNBPDLineAndFillSymbolAppearance, IBPMNBPDActivityMarkingSymbolsBarAppearanceRO {
}
