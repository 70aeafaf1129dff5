/*
 * Declares nothing beyond a type string and a topology. Outline, name, description and comment
 * handling all come from PMPlanElementBPMNBPDNode.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN group: a named outline around other elements.
 */
public class PMPlanElementBPMNBPDGroup extends PMPlanElementBPMNBPDNode {

	public static final String XML_TYPE = "bpmn.bpd.group";

	@Deprecated
	public PMPlanElementBPMNBPDGroup(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDGroup(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Replaces the DEEP that the other BPMN nodes report through the base class.
	 */
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}
}
