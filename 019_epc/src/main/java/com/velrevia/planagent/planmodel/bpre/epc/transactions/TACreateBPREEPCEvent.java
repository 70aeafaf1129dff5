/*
 * Builds a three-step transaction that adds an EPC event element to a plan and gives it two figure
 * planes. Step 0 creates the plan element. Steps 1 and 2 both read that element back from the
 * first entry of previousActions, so each action must be executed before the next step is
 * requested. Step 1 attaches the visible hexagon computed in the constructor, and step 2 attaches
 * an invisible rectangle matching the bounding box. The created element is stored during step 1
 * and returned by getCreatedEvent.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACCreateFigurePlane;
import com.velrevia.planagent.planmodel.actions.ACCreatePlanElement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCEventRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class TACreateBPREEPCEvent extends PredeterminedLengthTransaction {
			
	/**
	 * Horizontal inset from the left and right sides of the bounding rectangle to the ends of the
	 * hexagon's top and bottom edges.
	 */
	public static final double OFFSET = 5;
			
			
	/**
	 * Number of actions createAction is asked for, in order: element, hexagon outline, bounding
	 * rectangle.
	 */
	private static final int STEPS = 3;
	
	private final Points eventPoints; 
	private final Rectangle geometryFigure;
	/**
	 * One force per hexagon vertex, all FORCE_NONE, unlike the alternating forces computed for the
	 * rectangle in step 2.
	 */
	private final int[] eventForces;
	private final ILineAppearanceRO lineAppearance;
	private final IFillAppearanceRO fillAppearance;

	/**
	 * Stays null until createAction has been called for step 1.
	 */
	private IPMPlanElementBPREEPCEventRO createdEvent;
	
	/**
	 * geometryFigure and lineAppearance are checked with assert only, so with assertions disabled
	 * a null fails at its first dereference below. The corner points and the corner radius go
	 * through transactionAssertion instead, and fillAppearance is not checked at all.
	 */
	public TACreateBPREEPCEvent(IPMPlanRO plan, ActionParameters actionParameters,	Rectangle geometryFigure, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW)plan, actionParameters);
				
		assert geometryFigure != null : "Rectangle is null";
		assert lineAppearance != null : "ILineAppearance is null";
		
		Point geometryUpperLeft = geometryFigure.upperLeft;
		Point geometryLowerRight = geometryFigure.lowerRight;
			
		transactionAssertion(geometryUpperLeft != null, "UpperLeft Point is null");
		transactionAssertion(geometryLowerRight != null, "LowerRight Point is null");
		// The outline must have sharp corners: Geo.equals compares the line appearance's corner
		// radius with 0.
		transactionAssertion(Geo.equals(0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0");
			
				
		this.geometryFigure = geometryFigure;
		// hexagon inside the bounding rectangle, pointed at the middle of the left and right sides
		eventPoints = new Points();
		eventPoints.add(new Point(geometryUpperLeft.x+OFFSET, geometryUpperLeft.y));
		eventPoints.add(new Point(geometryUpperLeft.x+geometryFigure.w()-OFFSET, geometryUpperLeft.y));
		eventPoints.add(new Point(geometryUpperLeft.x+geometryFigure.w(), geometryUpperLeft.y+(geometryFigure.h()/2)));
		eventPoints.add(new Point(geometryLowerRight.x-OFFSET, geometryLowerRight.y));
		eventPoints.add(new Point(geometryUpperLeft.x+OFFSET, geometryLowerRight.y));
		eventPoints.add(new Point(geometryUpperLeft.x, geometryUpperLeft.y+(geometryFigure.h()/2)));
		
		// The array is sized from the point list, so it keeps one entry per vertex.
		eventForces = new int[eventPoints.size()];
		for(int i=0; i<eventPoints.size(); i++){
			eventForces[i] = IPMLineRW.FORCE_NONE;
		}
			
		this.lineAppearance = lineAppearance;
		this.fillAppearance = fillAppearance;
	}
	
	/**
	 * Dispatches by step index, and any index outside 0 to 2 yields null. Step 1 casts the step-0
	 * action to ACCreatePlanElement and casts its created element to the event interface before
	 * storing it in createdEvent. That element must already exist, so the step-0 action has to run
	 * first.
	 */
	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0:
				return createEventAction();
			case 1:
				createdEvent = (IPMPlanElementBPREEPCEventRO)((ACCreatePlanElement)previousActions.get(step-1)).getCreatedPlanElement();
				return createEventOutlineAction((ACCreatePlanElement)previousActions.get(step-1));
			case 2:
				// step-2 is index 0, so this is the element-creating action again, not the hexagon
				// action from step 1.
				return createGeometryOutlineAction((ACCreatePlanElement)previousActions.get(step-2));	
		}
		return null;
	}
	
	/**
	 * Needs nothing from earlier steps, which is why it is the only action that can run first.
	 */
	private Action createEventAction() {
		ACCreatePlanElement action = new ACCreatePlanElement(
			getActionContext(),
			(IPMPlanRW)getTransactionRoot(), 
			"bpre.epc.event");
		return action; 
	}
	
	/**
	 * Attaches the hexagon, as the figure plane named "event", to the element created in step 0,
	 * using the caller's line and fill appearance.
	 */
	private Action createEventOutlineAction(ACCreatePlanElement previousAction) {
		ACCreateFigurePlane action = new ACCreateFigurePlane(
			getActionContext(),
			"event", 
			previousAction.getCreatedPlanElement(),  
			eventPoints, 
			eventForces, 
			lineAppearance, 
			fillAppearance, 
			false);
		return action; 
	}
	
	/**
	 * Builds an invisible rectangle from the bounding box, with both line and fill styles set to
	 * NONE. Corners run upper left, upper right, lower right, lower left, for example (0,0),
	 * (100,0), (100,40), (0,40).
	 */
	private Action createGeometryOutlineAction(ACCreatePlanElement previousAction) {
		IFillAppearanceRO geometryFillAppearance = new FillAppearance();
		((FillAppearance)geometryFillAppearance).setFillStyle(FillStyle.NONE);
		ILineAppearance geometryLineAppearance = new LineAppearance();
		geometryLineAppearance.setLineStyle(LineStyle.NONE);
		
		Points points = new Points();
		points.add(geometryFigure.upperLeft);
		points.add(new Point(geometryFigure.lowerRight.x, geometryFigure.upperLeft.y));
		points.add(geometryFigure.lowerRight);
		points.add(new Point(geometryFigure.upperLeft.x, geometryFigure.lowerRight.y));
		
		int[] forces = new int[points.size()];
		// If the helper throws, the transaction is marked invalid. forces then keeps the
		// zero-filled array created above, so an action is still built and returned.
		try {
			forces = LineHelper.createAlternatingLineForcesClosed(points);
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}

		
		ACCreateFigurePlane action = new ACCreateFigurePlane(
			getActionContext(),
			"geometryFigure", 
			previousAction.getCreatedPlanElement(),  
			points, 
			forces, 
			geometryLineAppearance, 
			geometryFillAppearance, 
			false);
		return action; 
	}
	
	/**
	 * Returns null if step 1 has not yet been built.
	 */
	public IPMPlanElementBPREEPCEventRO getCreatedEvent() {
		return createdEvent;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("TACreateBREEPCEvent (Points ").append(eventPoints).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
