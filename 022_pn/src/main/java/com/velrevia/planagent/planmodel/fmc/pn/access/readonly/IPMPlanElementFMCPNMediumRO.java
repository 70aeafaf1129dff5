/*
 * Read-only view of a plan element with a dot outline plus name and description supplements.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCPNMediumRO extends
        IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO {
}
