/*
 * Models a BPMN gateway whose outline is redirected to the geometry figure. Every base-class
 * lookup that goes through getOutlineFigure, such as the comment supplement, the outline line
 * style and the logical operator symbol, therefore works on that figure. The diamond is a separate
 * figure under its own role. Supplements are read through the base getOutlineSupplement and
 * figures through getFigure, and both return null when nothing holds the role.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN gateway: the diamond ("gateway" figure) is inscribed in the geometry figure, which serves as
 * outline and carries the name, comment and logical operator symbol.
 */
public class PMPlanElementBPMNBPDGateway extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDGatewayRO, IPMPlanElementBPMNBPDGatewayRW {

	public static final String XML_TYPE = "bpmn.bpd.gateway";

	/**
	 * Role of the figure that stands in as outline; getOutlineFigure returns the figure held under
	 * it.
	 */
	public static final String XML_FIGURE_GEOMETRYFIGURE_ROLE = "geometryFigure";
	public static final String XML_FIGURE_GATEWAY_ROLE = "gateway";
	public static final String XML_SUPPLEMENT_LOGICALOPERATORSYMBOL_ROLE = "logicalOperatorSymbol";

	@Deprecated
	public PMPlanElementBPMNBPDGateway(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDGateway(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * The base supplement lookups assert that this is non-null, so a gateway needs a figure in the
	 * geometry role before its comment or symbol is read.
	 */
	@Override
	public PMFigure getOutlineFigure() {
		return getFigure(XML_FIGURE_GEOMETRYFIGURE_ROLE);
	}

	public IPMFigurePlaneRO getGeometryFigureRO() {
		return this.<PMFigurePlane> getFigure(XML_FIGURE_GEOMETRYFIGURE_ROLE);
	}

	/**
	 * Returns null when no figure holds the gateway role; the RO and RW getters return the same
	 * object typed two ways.
	 */
	public IPMFigurePlaneRO getGatewayFigureRO() {
		return this.<PMFigurePlane> getFigure(XML_FIGURE_GATEWAY_ROLE);
	}

	public IPMFigurePlaneRW getGatewayFigureRW() {
		return this.<PMFigurePlane> getFigure(XML_FIGURE_GATEWAY_ROLE);
	}

	public IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO getLogicalOperatorSymbolRO() {
		return getOutlineSupplement(XML_SUPPLEMENT_LOGICALOPERATORSYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getLogicalOperatorSymbolRW() {
		// The explicit type argument casts to PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol at
		// this call, so another supplement class in this role fails here.
		return this.<PMGraphicalSupplementBPMNBPDLogicalOperatorSymbol> getOutlineSupplement(XML_SUPPLEMENT_LOGICALOPERATORSYMBOL_ROLE);
	}

	/**
	 * Symbols are attached to whatever getOutlineFigureRW returns, while
	 * getLogicalOperatorSymbolRO searches getOutlineFigure, which is overridden above to the
	 * geometry figure.
	 */
	public IPMFigureRW getFigureForLogicalOperatorSymbol() {
		return getOutlineFigureRW();
	}

	public String getLogicalOperatorSymbolRole() {
		return XML_SUPPLEMENT_LOGICALOPERATORSYMBOL_ROLE;
	}
}
