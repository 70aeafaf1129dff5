/*
 * Read-only view of a data object's input or output arrow supplement, adding access to its own
 * symbol appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDInputOutputSymbolAppearance;

/**
 * Input or output arrow of a data object.
 */
public interface IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO extends IPMGraphicalSupplementRO {
	IBPMNBPDInputOutputSymbolAppearance getSymbolAppearanceRO();
}
