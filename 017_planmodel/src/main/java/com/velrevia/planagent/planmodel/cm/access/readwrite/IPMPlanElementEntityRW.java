/*
 * Writable entity view made only of the dot-outline, name and description supplement view.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementEntityRW extends
        IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW {

}
