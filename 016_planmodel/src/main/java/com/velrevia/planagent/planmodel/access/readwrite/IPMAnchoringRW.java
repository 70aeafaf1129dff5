/*
 * Common writable base for the anchoring kinds; it adds no members of its own.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoring;

public interface IPMAnchoringRW extends IPMPlanModelObjectRW, IAnchoring {

	

}
