/*
 * Builds a test EPC function element in a plan: a 20 by 10 box from (50,100) to (70,110) with a
 * solid fill, a shadow and a blue name label over the same box. createFunction runs a fixed
 * sequence of transactions. It creates the function from the outline points and writes the id onto
 * it as its UID. It then updates its shadow figures, adds a name supplement and sets that
 * supplement's text to the id. Each transaction goes through executeTransaction, which skips
 * invalid ones.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.PlanModelDirectAccessTool;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.transactions.TACreateNameSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TASetPlanElementNameSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TAUpdateShadowFigures;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCFunctionRO;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanBPREEPC;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class DummyTestProcessPath {
	Points txtPts = new Points();
	Points outlinePts = new Points();
	TextAppearance textAppearance = new TextAppearance();
	LineAppearance lineAppearance = new LineAppearance();
	FillAppearance fillAppearance = new FillAppearance();
	Point pt1 = new Point(50,100); 
	Point pt2 = new Point(70,100);
	Point pt3 = new Point(70,110);
	Point pt4 = new Point(50,110);
	String id;
	
	
	
	public DummyTestProcessPath( String id ) {
		
		this.id = id;
		
		//	Text Appearance
		this.textAppearance.setTextColor(Color.BLUE);
		this.textAppearance.setTextLineHeight(4.5);
		this.textAppearance.setAlignment(
				new Alignment(2,16));
		
		// The label points are the outline's four corners, so the text and the shape share the
		// same area.
		txtPts.add(pt1);
		txtPts.add(pt2);
		txtPts.add(pt3);
		txtPts.add(pt4);
			
		// Line Appearance
		this.lineAppearance.setLineColor(Color.BLACK);
		this.lineAppearance.setLineStyle(LineStyle.SOLID); 
		this.lineAppearance.setLineThickness(0.5); 
		
		// Fill Appearance
		this.fillAppearance.setFillStyle(FillStyle.SOLID);
		this.fillAppearance.setFillColor(new FillColor(255,128,128));
		
		outlinePts.add(pt1);
		outlinePts.add(pt2);
		outlinePts.add(pt3);
		outlinePts.add(pt4);
			
	}

	
	public void createFunction(PMPlanBPREEPC plan) {

		TACreateBPREEPCFunction createFunctionTransaction = null;

		// The function's shape is given as the four outline points, together with the line and
		// fill appearances.
		createFunctionTransaction = new TACreateBPREEPCFunction(
			plan, 
			ActionParameters.DUMMY,
			outlinePts,
			lineAppearance, 
			fillAppearance
		);

		executeTransaction(createFunctionTransaction);
		
		IPMPlanElementBPREEPCFunctionRO functionPlanElement = createFunctionTransaction.getCreatedFunction(); 
		setupUID(functionPlanElement);
		
		// The cast assumes the created function supports optional shadows; otherwise it throws
		// ClassCastException. The shadow update is passed true and runs before the name supplement
		// exists.
		TAUpdateShadowFigures updateShadowTransaction = new TAUpdateShadowFigures((IPMPlanElementWithOptionalShadowRO) functionPlanElement, true, ActionParameters.DUMMY);
		executeTransaction(updateShadowTransaction);
		
		TACreateNameSupplement addNameSupplementTransaction 
			= new TACreateNameSupplement(
					functionPlanElement, 
					ActionParameters.DUMMY,
					textAppearance,
					txtPts);
			
		executeTransaction(addNameSupplementTransaction);
			
		// The id serves both as the UID and as the label text, so a function built with id "F1"
		// shows F1.
		TASetPlanElementNameSupplement setNameSupplementTransaction
			= new TASetPlanElementNameSupplement(functionPlanElement, ActionParameters.DUMMY, id);
		executeTransaction(setNameSupplementTransaction);
		
	}

	
	/**
	 * Invalid transactions are skipped without any report, so the later steps in createFunction
	 * still run.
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
