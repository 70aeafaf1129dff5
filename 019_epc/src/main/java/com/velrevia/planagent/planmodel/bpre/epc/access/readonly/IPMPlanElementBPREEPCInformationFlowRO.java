/*
 * Read-only information flow element that carries only the comment supplement view.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

public interface IPMPlanElementBPREEPCInformationFlowRO extends	IPMPlanElementWithCommentSupplementRO {

}
