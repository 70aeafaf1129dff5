/*
 * Builds an FMC block diagram modifying storage access from a two-point line in four ordered
 * steps: create the "fmc.bd.modifyingstorageaccess" element, attach an unstyled geometry line
 * along the two points, then attach two edge shapes derived from that line. Both edge steps use
 * the element from step 0 and the same widths, and the second edge is computed from the reversed
 * point pair. Failures while computing an edge are logged and turned into an ACInvalidAction
 * rather than thrown.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACCreateFigureLineShape;
import com.velrevia.planagent.planmodel.actions.ACCreatePlanElement;
import com.velrevia.planagent.planmodel.actions.ACInvalidAction;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

/**
 * Transaction to create a new modifying storage access figure in an FMC block diagram.
 */
public class TACreateFMCBDModifyingStorageAccess extends PredeterminedLengthTransaction {
	private static final ILogger logger = Logger.getLogger(TACreateFMCBDModifyingStorageAccess.class);
	private static final int STEPS = 4;
	private Points linePoints;
	private int[] lineForces;
	private ILineAppearanceRO lineAppearance;
	private ILineMarkerAppearanceRO lineMarkerAppearanceNone;
	private ILineMarkerAppearanceRO lineMarkerAppearanceArc;
	/**
	 * These defaults remain only if the constructor's try block fails before the width
	 * assignments; otherwise the constructor arguments replace them.
	 */
	private double centerWidth =	10.0;
	private double endWidth	=	5.0;
	/**
	 * Set during step 1 and null before it.
	 */
	private IPMPlanElementFMCBDModifyingStorageAccessRO createdModifyingArc;

	
	public TACreateFMCBDModifyingStorageAccess(IPMPlanRO targetPlan, ActionParameters actionParameters, Points linePoints, ILineAppearanceRO lineAppearance, ILineMarkerAppearanceRO lineMarkerAppearanceNone, ILineMarkerAppearanceRO lineMarkerAppearanceArc, double centerWidth, double endWidth) {
		super(STEPS, (IPMPlanRW)targetPlan, actionParameters);
		
		assert lineAppearance != null : "lineAppearance is null";
		assert lineMarkerAppearanceNone != null : "lineMarkerAppearanceNone is null";
		assert lineMarkerAppearanceArc != null : "lineMarkerAppearanceArc is null";

		// Exactly two points are accepted, and the forces below are computed for an open line.
		transactionAssertion(linePoints.size() == 2, "only two points allowed for modifying storage access");

		try {
			this.linePoints = linePoints;			
			this.lineForces = LineHelper.createAlternatingLineForcesOpen(linePoints);

			this.lineAppearance	=	lineAppearance;
			this.lineMarkerAppearanceNone = lineMarkerAppearanceNone;
			this.lineMarkerAppearanceArc = lineMarkerAppearanceArc;
			this.centerWidth = centerWidth;
			this.endWidth   = endWidth;
			
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}
	
	
	public Action createAction(int index, ArrayList<Action> previousActions) {
		switch (index) {
			case 0: return createArcAction();
			case 1: {
				this.createdModifyingArc = (IPMPlanElementFMCBDModifyingStorageAccessRO)((ACCreatePlanElement)previousActions.get(index-1)).getCreatedPlanElement();
				return createGeometryLineAction((ACCreatePlanElement)previousActions.get(index-1));
			}
			// Steps 2 and 3 both offset back to position 0 of previousActions, the element
			// creation action, so both edges attach to the same element as the geometry line.
			case 2: return createEdge1Action((ACCreatePlanElement)previousActions.get(index-2));
			case 3: return createEdge2Action((ACCreatePlanElement)previousActions.get(index-3));
			default : return null;
		}
	}
	
	
	private Action createArcAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW)getTransactionRoot(), "fmc.bd.modifyingstorageaccess");
	}

	private Action createGeometryLineAction(ACCreatePlanElement createElementAction) {
		ILineMarkerAppearanceRO startMarkerAppearance =	new LineMarkerAppearance();
		ILineMarkerAppearanceRO endMarkerAppearance =	new LineMarkerAppearance();
		ILineAppearance geometryLineAppearance = new LineAppearance();
		// The geometry line uses LineStyle.NONE with default start and end markers, so it carries
		// the two points but is styled with no line.
		geometryLineAppearance.setLineStyle(LineStyle.NONE);
		return new ACCreateFigureLineShape(getActionContext(), "geometryLine", createElementAction.getCreatedPlanElement(), linePoints, lineForces, geometryLineAppearance, startMarkerAppearance, endMarkerAppearance, false);
	}

	private Action createEdge1Action(ACCreatePlanElement createElementAction) {
		try {
			// The widths are halved before use: with centerWidth 10.0 and endWidth 5.0,
			// createModifyingEdge receives 5.0 and 2.5.
			Points edge = LineHelper.createModifyingEdge(linePoints, centerWidth/2, endWidth/2);
			// The edge is given a two-entry force array of FORCE_NONE.
			int[] forces = {IPMLineRW.FORCE_NONE,IPMLineRW.FORCE_NONE};
			ILineAppearance edgeAppearance =	new LineAppearance(lineAppearance);
			// The infinite corner radius is set on a new LineAppearance built from lineAppearance,
			// not on the caller's read-only appearance.
			edgeAppearance.setCornerRadiusInfinity();
			// The edge starts with the none marker and ends with the arc marker.
			return new ACCreateFigureLineShape(getActionContext(), "edge1", createElementAction.getCreatedPlanElement(), edge, forces, edgeAppearance, lineMarkerAppearanceNone, lineMarkerAppearanceArc, false);
		} catch (EXTransactionNotValidException e) {
			logger.warn("create modifying storage access edge 1 action", e);
			// A failed edge computation is logged and replaced by an ACInvalidAction, so
			// createAction still returns an action for this step.
			return new ACInvalidAction(getActionContext());
		}
	}

	private Action createEdge2Action(ACCreatePlanElement createElementAction) {
		try {
			// Swapping the two points makes createModifyingEdge start from the line's other end,
			// giving the counterpart to edge1 with the same half widths.
			Points linePointsSwapped = new Points();
			linePointsSwapped.add(linePoints.get(1));
			linePointsSwapped.add(linePoints.get(0));
			
			Points edge = LineHelper.createModifyingEdge(linePointsSwapped, centerWidth/2, endWidth/2);
			int[] forces = {IPMLineRW.FORCE_NONE,IPMLineRW.FORCE_NONE};
			ILineAppearance edgeAppearance =	new LineAppearance(lineAppearance);
			edgeAppearance.setCornerRadiusInfinity();
			return new ACCreateFigureLineShape(getActionContext(), "edge2", createElementAction.getCreatedPlanElement(), edge, forces, edgeAppearance, lineMarkerAppearanceNone, lineMarkerAppearanceArc, false);
		} catch (EXTransactionNotValidException e) {
			logger.warn("create modifying storage access edge 2 action", e);
			return new ACInvalidAction(getActionContext());
		}
	}

	
	@Override
	public String toString() {
		return new StringBuilder("TACreateFMCBDModifyingStorageAccess (Geometry ").append(this.linePoints).append(" centerWidth ").append(this.centerWidth).append(" endWidth ").append(this.endWidth).append(")").toString();
	}

	public IPMPlanElementFMCBDModifyingStorageAccessRO getCreatedModifyingArc() {
		return this.createdModifyingArc;
	}
}
