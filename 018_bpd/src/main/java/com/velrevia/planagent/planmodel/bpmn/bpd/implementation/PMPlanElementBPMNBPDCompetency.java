/*
 * BPMN competency node, the only element type that the plan lets nest, and only inside another
 * competency. It reports a flat topology. It exposes one optional supplement, the multi-instance
 * symbol, which is stored on the outline figure under its role name and has read-only, writable,
 * figure and role getters.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN pool or lane, with an optional multi-instance symbol on its outline.
 */
public class PMPlanElementBPMNBPDCompetency extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDCompetencyRO, IPMPlanElementBPMNBPDCompetencyRW {

	public static final String XML_TYPE = "bpmn.bpd.competency";

	public static final String XML_SUPPLEMENT_MULTIINSTANCESYMBOL_ROLE = "multiInstanceSymbol";

	@Deprecated
	public PMPlanElementBPMNBPDCompetency(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDCompetency(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	public IPMGraphicalSupplementRO getMultiInstanceSymbolRO() {
		return getOutlineSupplement(XML_SUPPLEMENT_MULTIINSTANCESYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getMultiInstanceSymbolRW() {
		return this.<PMGraphicalSupplement> getOutlineSupplement(XML_SUPPLEMENT_MULTIINSTANCESYMBOL_ROLE);
	}

	/**
	 * The symbol sits on the outline, so the figure that carries it is the outline figure.
	 */
	public IPMFigureRW getFigureForMultiInstanceSymbol() {
		return getOutlineFigureRW();
	}

	public String getMultiInstanceSymbolRole() {
		return XML_SUPPLEMENT_MULTIINSTANCESYMBOL_ROLE;
	}
}
