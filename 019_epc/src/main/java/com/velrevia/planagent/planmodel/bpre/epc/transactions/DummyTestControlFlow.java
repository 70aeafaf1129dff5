/*
 * Builds a fixed test control flow in an EPC plan and tags it with a UID given by the caller. The
 * constructor prepares a two-point vertical line from (60,60) to (60,100) in solid black, with no
 * start marker and a peaked-arc end marker. createControlFlow then runs a
 * TACreateBPREEPCControlFlow with these values and writes the id onto the resulting element.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.PlanModelDirectAccessTool;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanBPREEPC;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class DummyTestControlFlow {
		
	Points outlinePts = new Points();
	LineAppearance lineAppearance = new LineAppearance();
	Point pt1 = new Point(60, 60); 
	Point pt2 = new Point(60, 100);
	String id;
	LineMarkerAppearance startMarkerAppearance = new LineMarkerAppearance();
	LineMarkerAppearance endMarkerAppearance = new LineMarkerAppearance();
	
	
	
	public DummyTestControlFlow(String id) {
		
		this.id = id;
			
		// Line Appearance
		this.lineAppearance.setCornerRadius(3.0); 
		this.lineAppearance.setLineColor(Color.BLACK); 
		this.lineAppearance.setLineStyle(LineStyle.SOLID); 
		this.lineAppearance.setLineThickness(0.4); 
		
		outlinePts.add(pt1);
		outlinePts.add(pt2);
		
		this.startMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);
		this.endMarkerAppearance.setLineMarkerStyle(LineMarker.PEAKED_ARC);

		
	}
	

	/**
	 * Each call creates another flow with the same points, appearance and id, because the fields
	 * are reused unchanged.
	 */
	public void createControlFlow(PMPlanBPREEPC plan) {
		
		TACreateBPREEPCControlFlow createCFTransaction = null;
		
		
		createCFTransaction = new TACreateBPREEPCControlFlow(
			plan, 					
			ActionParameters.DUMMY,
			outlinePts,
			lineAppearance, 
			startMarkerAppearance,
			endMarkerAppearance
		);
			
		executeTransaction(createCFTransaction);
		
		
		// The created element is only assigned inside the transaction's second step, so this read
		// depends on dodo having run that step; executeTransaction skips an invalid transaction.
		IPMPlanElementBPREEPCControlFlowRO eventPlanElement = createCFTransaction.getCreatedControlFlow(); 
		setupUID(eventPlanElement);
		
	}

		
	/**
	 * Invalid transactions are skipped without any report, and the caller carries on.
	 */
	protected void executeTransaction(Transaction transaction){
		if (transaction.isValid()){
			transaction.dodo();
		} 
	}
	
	protected void setupUID(IPMPlanElementRO planElement){		
		PlanModelDirectAccessTool.setPlanElementUID(planElement, id);
	}
}
