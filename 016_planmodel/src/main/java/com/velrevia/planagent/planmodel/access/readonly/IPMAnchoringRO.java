/*
 * Common base that joins the plan model object view with IAnchoring and declares no members of its
 * own.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoring;

public interface IPMAnchoringRO
		extends IPMPlanModelObjectRO, IAnchoring {

}
