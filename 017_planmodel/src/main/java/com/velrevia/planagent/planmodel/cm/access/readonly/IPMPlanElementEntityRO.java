/*
 * Entity view made only of the dot-outline, name and description supplement view, declaring
 * nothing itself.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementEntityRO extends
        IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO {

}
