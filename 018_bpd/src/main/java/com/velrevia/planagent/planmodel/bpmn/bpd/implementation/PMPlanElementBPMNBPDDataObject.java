/*
 * Data object with no figures or supplements of its own beyond the node base. It fixes the type id
 * XML_TYPE for new elements and implements the read-only interface only, with no writable one.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectRO;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * Data object of the older form, drawn by its outline only.
 */
public class PMPlanElementBPMNBPDDataObject extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDDataObjectRO {

	public static final String XML_TYPE = "bpmn.bpd.dataobject";

	@Deprecated
	public PMPlanElementBPMNBPDDataObject(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDDataObject(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}
}
