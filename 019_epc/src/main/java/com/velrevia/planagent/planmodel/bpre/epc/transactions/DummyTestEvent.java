/*
 * Builds a test event in an EPC plan: a 20 by 10 rectangle from (50,50) to (70,60), filled and
 * outlined, with a blue name label over the same area. createEvent chains three transactions on
 * the plan. It creates the event, adds a name supplement using the prepared text points and
 * appearance, and sets that supplement's text to the id. Between the first two transactions it
 * writes the id onto the event as its UID. Each transaction goes through executeTransaction, which
 * skips any transaction that is not valid.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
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
import com.velrevia.planagent.planmodel.base.transactions.TACreateNameSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TASetPlanElementNameSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCEventRO;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanBPREEPC;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class DummyTestEvent {
	
	Points txtPts = new Points();
	Points outlinePts = new Points();
	TextAppearance textAppearance = new TextAppearance();
	LineAppearance lineAppearance = new LineAppearance();
	FillAppearance fillAppearance = new FillAppearance();
	Point pt1 = new Point(50,50); 
	Point pt2 = new Point(70,50);
	Point pt3 = new Point(70,60);
	Point pt4 = new Point(50,60);
	String id;
	Rectangle r;
	
	
	public DummyTestEvent( String id) {
		
		this.id = id;
		
		//	Text Appearance
		this.textAppearance.setTextColor(Color.BLUE);
		this.textAppearance.setTextLineHeight(4.5);
		this.textAppearance.setAlignment(
				new Alignment(2,16));
		
		// The text points are the same four corners as the event outline, so the label box covers
		// the whole event.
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
		this.fillAppearance.setFillColor(new FillColor(196,128,128));
		
		
		outlinePts.add(pt1);
		outlinePts.add(pt2);
		outlinePts.add(pt3);
		outlinePts.add(pt4);
			
		//	Rectangle
		pt1 = new Point(50,50);
		pt2 = new Point(70,60) ;
		// The rectangle's corners (50,50) and (70,60) match the outline's first and third points;
		// reassigning pt1 and pt2 above does not change what was already added to txtPts and
		// outlinePts.
		r = new Rectangle(pt1, pt2);
		
	}

	
	public void createEvent(PMPlanBPREEPC plan) {
		
		TACreateBPREEPCEvent createEventTransaction; 
		
		// The event's shape comes from the rectangle r together with the line and fill appearances
		// prepared in the constructor.
		createEventTransaction = new TACreateBPREEPCEvent(
				plan, 					
				ActionParameters.DUMMY,
				r,
				lineAppearance,
				fillAppearance
			);
			
		executeTransaction(createEventTransaction);
		
		IPMPlanElementBPREEPCEventRO eventPlanElement = createEventTransaction.getCreatedEvent(); 
		setupUID(eventPlanElement);
			
		TACreateNameSupplement addNameSupplementTransaction 
			= new TACreateNameSupplement(
					eventPlanElement, 
					ActionParameters.DUMMY, 
					textAppearance,
					txtPts);
			
		executeTransaction(addNameSupplementTransaction);
			
		// The id serves both as the visible label text and as the UID set above.
		TASetPlanElementNameSupplement setNameSupplementTransaction
			= new TASetPlanElementNameSupplement(eventPlanElement, ActionParameters.DUMMY, id);
		executeTransaction(setNameSupplementTransaction);
		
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
