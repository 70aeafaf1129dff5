/*
 * Writable package view; like the entity view it adds no members, so the two are told apart only
 * by type.
 */
package com.velrevia.planagent.planmodel.uml.cd.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementUMLCDPackageRW extends
        IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW, IPMPlanElementWithCommentSupplementRW {
}
