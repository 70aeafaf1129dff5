/*
 * Read-only access to a marker supplement, declared without extending IPMPlanElementRO.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementMarkerRO;

public interface IPMPlanElementWithMarkerSupplementRO {
	IPMGraphicalSupplementMarkerRO getMarkerSupplementRO();
}
