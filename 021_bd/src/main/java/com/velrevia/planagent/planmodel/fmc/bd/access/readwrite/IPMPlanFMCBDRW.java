/*
 * Marker type for a writable plan, adding nothing to IPMPlanRW.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;

public interface IPMPlanFMCBDRW extends IPMPlanRW {

}
