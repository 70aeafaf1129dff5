/*
 * BPMN text annotation built on the plane comment element; it adds only the type id and a getter
 * for the line-shape figure under the edge role. Only the new-element constructor sets XML_TYPE,
 * after the super constructor has run.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCommentRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCommentRW;
import com.velrevia.planagent.planmodel.cm.implementation.PMPlanElementPlaneComment;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

import java.util.List;

/**
 * BPMN text annotation: a plane comment whose bracket is the "edge" figure.
 */
public class PMPlanElementBPMNBPDComment extends PMPlanElementPlaneComment implements IPMPlanElementBPMNBPDCommentRO, IPMPlanElementBPMNBPDCommentRW {

	public static final String XML_TYPE = "bpmn.bpd.comment";

	public static final String XML_FIGURE_EDGE_ROLE = "edge";

	public PMPlanElementBPMNBPDComment(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	public PMPlanElementBPMNBPDComment(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public IPMFigureLineShapeRW getEdgeFigureRW() {
		// Returns null when no edge figure exists. With assertions on, more than one edge figure
		// fails the assert; with them off, the first one is returned. The cast throws
		// ClassCastException if that figure is not a PMFigureLineShape.
		final List<?> figures = getFiguresRO(XML_FIGURE_EDGE_ROLE);
		assert figures.size() <= 1 : "more than one edge figure";
		return figures.isEmpty() ? null : (PMFigureLineShape) figures.get(0);
	}
}
