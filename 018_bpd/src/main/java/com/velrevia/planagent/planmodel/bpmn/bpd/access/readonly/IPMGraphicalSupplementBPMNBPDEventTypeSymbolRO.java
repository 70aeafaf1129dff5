package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;

/**
 * Type symbol inside an event (message, timer, error, ...).
 */
public interface IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO extends IPMGraphicalSupplementRO {
}
