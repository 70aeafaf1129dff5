package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;

/**
 * Type symbol in the upper left corner of an activity (user, service, script, ...).
 */
public interface IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO extends IPMGraphicalSupplementRO {
}
