/*
 * Read-only view of a BPMN activity that has an outline, name, description and comment supplement,
 * and exposes its variant and three symbol supplements.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

/**
 * BPMN activity: a rounded box with optional type symbol, sub-process symbol and marking symbols bar.
 */
public interface IPMPlanElementBPMNBPDActivityRO extends IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithCommentSupplementRO {
	/**
	 * The variant type is declared on the writable interface, so this read-only view depends on
	 * the read-write package.
	 */
	IPMPlanElementBPMNBPDActivityRW.ActivityVariant getActivityVariant();

	IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO getActivityTypeSymbolRO();

	IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO getSubProcessSymbolRO();

	/**
	 * Typed to the marking bar interface, which gives access to the set of active markings.
	 */
	IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO getActivityMarkingSymbolsBarRO();
}
