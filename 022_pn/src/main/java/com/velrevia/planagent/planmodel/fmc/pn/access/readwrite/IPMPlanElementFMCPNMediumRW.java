/*
 * Writable view of a plan element with a dot outline plus name and description supplements.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementFMCPNMediumRW extends
    IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW {
}
