/*
 * Read-only view of an activity's sub-process marker supplement, adding only access to its symbol
 * appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDSubProcessSymbolAppearance;

/**
 * Sub-process marker of an activity.
 */
public interface IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO extends IPMGraphicalSupplementRO {
	IBPMNBPDSubProcessSymbolAppearance getSymbolAppearanceRO();
}
