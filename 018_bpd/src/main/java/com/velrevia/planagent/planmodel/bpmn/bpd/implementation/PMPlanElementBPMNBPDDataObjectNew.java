/*
 * BPMN data object node with two named figures and two outline supplements. The page and its
 * folded corner are fetched by role through getFigure, each with read-only and writable getters
 * typed to the plane and line-shape interfaces. The data list and input/output symbols are fetched
 * from the outline by role. Each has writable getters, a figure getter that returns the outline,
 * and a role getter that exposes the constant.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN data object: a page ("dataobject" figure) with its folded corner ("edge" figure) inside the
 * outline, which carries the data list and input/output symbols.
 */
public class PMPlanElementBPMNBPDDataObjectNew extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDDataObjectNewRO, IPMPlanElementBPMNBPDDataObjectNewRW {

	public static final String XML_TYPE = "bpmn.bpd.dataobjectnew";

	/**
	 * Role strings that the lookups match against. The edge role has the same value as the
	 * annotation's edge role, but here it is looked up among this element's own figures.
	 */
	public static final String XML_FIGURE_DATAOBJECT_ROLE = "dataobject";
	public static final String XML_FIGURE_EDGE_ROLE = "edge";
	public static final String XML_SUPPLEMENT_DATALISTSYMBOL_ROLE = "dataListSymbol";
	public static final String XML_SUPPLEMENT_INPUTOUTPUTSYMBOL_ROLE = "inputOutputSymbol";

	@Deprecated
	public PMPlanElementBPMNBPDDataObjectNew(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDDataObjectNew(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public IPMFigurePlaneRO getDataObjectFigureRO() {
		// The type argument makes getFigure return a PMFigurePlane, which is then widened to the
		// read-only interface; the RW getter makes the same lookup.
		return this.<PMFigurePlane> getFigure(XML_FIGURE_DATAOBJECT_ROLE);
	}

	public IPMFigurePlaneRW getDataObjectFigureRW() {
		return this.<PMFigurePlane> getFigure(XML_FIGURE_DATAOBJECT_ROLE);
	}

	public IPMFigureLineShapeRO getEdgeFigureRO() {
		// Uses the edge role with PMFigureLineShape as the type argument, mirroring the page
		// getters.
		return this.<PMFigureLineShape> getFigure(XML_FIGURE_EDGE_ROLE);
	}

	public IPMFigureLineShapeRW getEdgeFigureRW() {
		return this.<PMFigureLineShape> getFigure(XML_FIGURE_EDGE_ROLE);
	}

	public IPMGraphicalSupplementRO getDataListSymbolRO() {
		return getOutlineSupplement(XML_SUPPLEMENT_DATALISTSYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getDataListSymbolRW() {
		return this.<PMGraphicalSupplement> getOutlineSupplement(XML_SUPPLEMENT_DATALISTSYMBOL_ROLE);
	}

	public IPMFigureRW getFigureForDataListSymbol() {
		return getOutlineFigureRW();
	}

	public String getDataListSymbolRole() {
		return XML_SUPPLEMENT_DATALISTSYMBOL_ROLE;
	}

	public IPMGraphicalSupplementBPMNBPDInputOutputSymbolRO getInputOutputSymbolRO() {
		// The read-only getter is typed to the input/output symbol interface. The shared base of
		// the input and output supplements implements that interface, so either kind can sit under
		// this role.
		return getOutlineSupplement(XML_SUPPLEMENT_INPUTOUTPUTSYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getInputOutputSymbolRW() {
		// The writable getter names the abstract input/output base rather than one concrete
		// symbol, for the same reason.
		return this.<PMGraphicalSupplementBPMNBPDInputOutputSymbol> getOutlineSupplement(XML_SUPPLEMENT_INPUTOUTPUTSYMBOL_ROLE);
	}

	public IPMFigureRW getFigureForInputOutputSymbol() {
		return getOutlineFigureRW();
	}

	public String getInputOutputSymbolRole() {
		return XML_SUPPLEMENT_INPUTOUTPUTSYMBOL_ROLE;
	}
}
