/*
 * Writable access to a marker supplement, declared on its own rather than extending
 * IPMPlanElementRW.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;

public interface IPMPlanElementWithMarkerSupplementRW {

	public IPMGraphicalSupplementMarkerRW getMarkerSupplementRW();

}
