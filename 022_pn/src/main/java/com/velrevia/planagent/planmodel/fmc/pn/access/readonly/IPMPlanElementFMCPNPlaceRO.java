/*
 * Read-only view of a plan element with a plane outline, name, description, marker and comment
 * supplements; it is the only read-only view here that includes the marker supplement.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithMarkerSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCPNPlaceRO extends
        IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO,
        IPMPlanElementWithMarkerSupplementRO,
        IPMPlanElementWithCommentSupplementRO {
}
