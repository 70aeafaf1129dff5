/*
 * Read-write information flow element that carries only the comment supplement.
 */
package com.velrevia.planagent.planmodel.bpre.epc.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;

public interface IPMPlanElementBPREEPCInformationFlowRW extends IPMPlanElementWithCommentSupplementRW {

}
