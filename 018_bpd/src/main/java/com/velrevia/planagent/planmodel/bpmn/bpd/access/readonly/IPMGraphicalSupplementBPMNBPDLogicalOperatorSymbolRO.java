/*
 * Read-only view of a gateway's logical operator symbol supplement, adding only access to that
 * symbol's own appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDLogicalOperatorSymbolAppearance;

/**
 * Logical operator symbol inside a gateway.
 */
public interface IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO extends IPMGraphicalSupplementRO {
	IBPMNBPDLogicalOperatorSymbolAppearance getSymbolAppearanceRO();
}
