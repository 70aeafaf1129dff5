/*
 * Models a BPMN message as a node whose envelope flap is an extra line-shape figure held under the
 * edge role, beside the inherited outline. Comment handling and topology come unchanged from
 * PMPlanElementBPMNBPDNode.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDMessageRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDMessageRW;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN message: an envelope outline whose flap is the "edge" figure.
 */
public class PMPlanElementBPMNBPDMessage extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDMessageRO, IPMPlanElementBPMNBPDMessageRW {

	public static final String XML_TYPE = "bpmn.bpd.message";

	/**
	 * Role looked up by getFigure; at most one figure may hold it, and that is checked only with
	 * assertions enabled.
	 */
	public static final String XML_FIGURE_EDGE_ROLE = "edge";

	@Deprecated
	public PMPlanElementBPMNBPDMessage(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDMessage(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Returns null when no figure holds the edge role. The RO and RW getters return the same
	 * object, and the explicit type argument casts it to PMFigureLineShape at the call.
	 */
	public IPMFigureLineShapeRO getEdgeFigureRO() {
		return this.<PMFigureLineShape> getFigure(XML_FIGURE_EDGE_ROLE);
	}

	public IPMFigureLineShapeRW getEdgeFigureRW() {
		return this.<PMFigureLineShape> getFigure(XML_FIGURE_EDGE_ROLE);
	}
}
