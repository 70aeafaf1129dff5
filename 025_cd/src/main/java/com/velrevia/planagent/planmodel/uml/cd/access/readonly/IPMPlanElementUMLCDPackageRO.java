/*
 * Read-only view of a class diagram package; its parents match the entity view's, so the two
 * differ only in which interface an element implements.
 */
package com.velrevia.planagent.planmodel.uml.cd.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementUMLCDPackageRO extends
        IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {

}
