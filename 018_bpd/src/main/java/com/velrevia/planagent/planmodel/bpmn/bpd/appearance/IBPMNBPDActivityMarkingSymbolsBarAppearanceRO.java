package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Read-only marker type for activity marking symbols bar appearances.
 */
public interface IBPMNBPDActivityMarkingSymbolsBarAppearanceRO extends IAppearanceRO {
}
