/*
 * Writable view of a plan element with a plane outline, name, description, marker and comment
 * supplements; it is the only writable view here with markers.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithMarkerSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementFMCPNPlaceRW extends
    IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW,
    IPMPlanElementWithMarkerSupplementRW,
    IPMPlanElementWithCommentSupplementRW {
}
