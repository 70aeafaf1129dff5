/*
 * Marker type for a read-only plan, adding nothing to IPMPlanRO.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;

public interface IPMPlanFMCBDRO extends IPMPlanRO {

}
