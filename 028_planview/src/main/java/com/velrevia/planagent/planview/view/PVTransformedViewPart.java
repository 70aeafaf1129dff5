/*
 * A transforming view part whose transformation is set from outside; setting the plan-to-canvas
 * transformation also stores its inverse, so both directions stay consistent.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.TransformationAffiliate;

public class PVTransformedViewPart extends PVTransformingViewPart {
	
	private TransformationAffiliate plan2canvasTrafo;
	private TransformationAffiliate canvas2planTrafo;
	
	public PVTransformedViewPart(PVPlanViewPart transformedView) {
		super(transformedView);
		// Starts with the identity so neither getter returns null before the first set.
		setPlan2canvasTrafo(TransformationAffiliate.newTransformationNOP());
	}

	public TransformationAffiliate getTransformationInner2Outer(){
		return plan2canvasTrafo;
	}
	
	public TransformationAffiliate getTransformationOuter2Inner(){
		return canvas2planTrafo;
	}
		
	public void setPlan2canvasTrafo(TransformationAffiliate transformation) {
		assert transformation != null : "transformation must not be null";
		plan2canvasTrafo = transformation;		
		canvas2planTrafo = transformation.getInverse();
	}

}
