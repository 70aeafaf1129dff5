/*
 * Builds a test AND operator in an EPC plan with three connecting control flows. The constructor
 * prepares a 10 by 10 box from (55,130) to (65,140), text styling partly copied from a default AND
 * symbol appearance, and a shared style and markers for the edges. createOperator creates the
 * operator and gives it a name supplement reading AND. It then creates three flows: one entering
 * the left side, one entering the right side and one leaving the bottom. Every transaction runs
 * through executeTransaction, which skips invalid ones.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.PlanModelDirectAccessTool;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.transactions.TACreateNameSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TASetPlanElementNameSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCANDSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanBPREEPC;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class DummyTestLogicalOperator {
	
	Points txtPts = new Points();
	Points outlinePts = new Points();
	Points edgePts = new Points();
	TextAppearance textAppearance = new TextAppearance();
	LineAppearance lineAppearance = new LineAppearance();
	FillAppearance fillAppearance = new FillAppearance();
	LineAppearance edgeAppearance = new LineAppearance();
	LineMarkerAppearance startMarkerAppearance = new LineMarkerAppearance();
	LineMarkerAppearance endMarkerAppearance = new LineMarkerAppearance();
	Point pt1 = new Point(55,130); 
	Point pt2 = new Point(65,130);
	Point pt3 = new Point(65,140);
	Point pt4 = new Point(55,140);
	String id;
	BPREEPCANDSymbolAppearance andSymbolApperance = new BPREEPCANDSymbolAppearance();
	
	
	
	
	public DummyTestLogicalOperator( ) {
				
//    	Text Appearance
		ITextAppearanceRO textApp = andSymbolApperance.getTextAppearanceRO();
		// Text colour and alignment come from the AND symbol's default text appearance, while the
		// line height is fixed at 4.5.
		this.textAppearance.setTextColor(textApp.getTextColor());
		this.textAppearance.setTextLineHeight(4.5);
		this.textAppearance.setAlignment(textApp.getAlignment());
		
		txtPts.add(pt1);
		txtPts.add(pt2);
		txtPts.add(pt3);
		txtPts.add(pt4);
			
		// Line Appearance
		this.lineAppearance.setLineColor(Color.BLACK);
		this.lineAppearance.setLineStyle(LineStyle.SOLID); 
		this.lineAppearance.setLineThickness(0.5); 
		this.lineAppearance.setCornerRadius(5.0); 
		
		// Fill Appearance
		this.fillAppearance.setFillStyle(FillStyle.SOLID);
		this.fillAppearance.setFillColor(new FillColor(255,255,128));
		
		outlinePts.add(pt1);
		outlinePts.add(pt2);
		outlinePts.add(pt3);
		outlinePts.add(pt4);
		
		this.edgeAppearance.setCornerRadius(3.0);
		this.edgeAppearance.setLineColor(Color.BLACK);
		this.edgeAppearance.setLineStyle(LineStyle.SOLID);
		this.edgeAppearance.setLineThickness(0.4);
		
		
		// First edge: down from (30,120) to (30,135), then right to (55,135), which is the
		// midpoint of the operator's left side (y range 130 to 140).
		edgePts.add(new Point(30, 120));
		edgePts.add(new Point(30, 135));
		edgePts.add(new Point(55, 135));
		

		
		this.startMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);
		this.endMarkerAppearance.setLineMarkerStyle(LineMarker.PEAKED_ARC);
	
		
	}

	
	/**
	 * Meant to run once per instance: afterwards edgePts holds the third edge's points, so a
	 * second call would draw its first edge from (60,140) to (60,155).
	 */
	public void createOperator(PMPlanBPREEPC plan) {
				
		TACreateBPREEPCLogicalOperatorAND createLogicalOperatorTransaction = null;
		
		createLogicalOperatorTransaction = new TACreateBPREEPCLogicalOperatorAND(
				plan, 					
				ActionParameters.DUMMY, 
				outlinePts,
				lineAppearance, 
				fillAppearance 
			);
			
		executeTransaction(createLogicalOperatorTransaction);
		
		// The operator element returned here is the target of both name supplement transactions
		// below.
		IPMPlanElementBPREEPCLogicalOperatorRO operatorPlanElement = createLogicalOperatorTransaction.getCreatedLogicalOperator(); 
			
		TACreateNameSupplement addNameSupplementTransaction 
			= new TACreateNameSupplement(
					operatorPlanElement, 
					ActionParameters.DUMMY, 
					textAppearance,
					txtPts);
			
		executeTransaction(addNameSupplementTransaction);
			
		// The label text is the fixed string AND rather than an id.
		TASetPlanElementNameSupplement setNameSupplementTransaction
			= new TASetPlanElementNameSupplement(operatorPlanElement, ActionParameters.DUMMY, "AND");
		executeTransaction(setNameSupplementTransaction);
		
		
			
		TACreateBPREEPCControlFlow create1stControlFlowTransaction = null;
		
		// All three flows share edgeAppearance and the same start and end marker objects, so
		// changing them in the constructor restyles every edge.
		create1stControlFlowTransaction = new TACreateBPREEPCControlFlow(
			plan, 					
			ActionParameters.DUMMY,
			edgePts,
			edgeAppearance, 
			startMarkerAppearance,
			endMarkerAppearance
		);
			
		executeTransaction(create1stControlFlowTransaction);
		
		
		// A new Points is created instead of clearing the old one, because
		// TACreateBPREEPCControlFlow stores a reference to the points it was given, and clearing
		// would change the points held by the first flow's transaction.
		edgePts = new Points();
		// The second edge mirrors the first: down from (90,120) to (90,135), then left to
		// (65,135), the midpoint of the right side.
		edgePts.add(new Point(90, 120));
		edgePts.add(new Point(90, 135));
		edgePts.add(new Point(65, 135));
		

		
		
		TACreateBPREEPCControlFlow create2ndControlFlowTransaction = null;
		
		create2ndControlFlowTransaction = new TACreateBPREEPCControlFlow(
			plan, 					
			ActionParameters.DUMMY,
			edgePts,
			edgeAppearance, 
			startMarkerAppearance,
			endMarkerAppearance
		);
			
		executeTransaction(create2ndControlFlowTransaction);
		
		
		edgePts = new Points();
		// The third edge leaves from (60,140), the midpoint of the bottom side, and runs straight
		// down to (60,155).
		edgePts.add(new Point(60, 140));
		edgePts.add(new Point(60, 155));
		

		
		
		
		TACreateBPREEPCControlFlow create3rdControlFlowTransaction = null;
		
		create3rdControlFlowTransaction = new TACreateBPREEPCControlFlow(
			plan, 					
			ActionParameters.DUMMY,
			edgePts,
			edgeAppearance, 
			startMarkerAppearance,
			endMarkerAppearance
		);
			
		executeTransaction(create3rdControlFlowTransaction);
		
		
		
		
	}

	
	
	protected void executeTransaction(Transaction transaction){
		if (transaction.isValid()){
			transaction.dodo();
		} 
	}
	
	protected void setupUID(IPMPlanElementRO planElement){		
		PlanModelDirectAccessTool.setPlanElementUID(planElement, id);
	}
}
