/*
 * Positions handle figures by rebuilding a plan-to-handle transformation on every relocate call
 * and mapping subclass-supplied plan points through it. relocate composes the view's
 * plan-to-canvas transformation with a FigureTransformation between the plan figure and the
 * target, stores the result, and resets the bounds of PFHandleFigure targets. Reference points in
 * handle coordinates can only be read for a non-empty point list after relocate has run, and
 * otherwise the method throws.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.planagent.planeditor.figures.FigureTransformation;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planview.view.IViewPartMgr;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;

public abstract class TransformingHandleLocator implements Locator {

	private final IViewPartMgr viewPartMgr;
	private final PFPlan planFigure;

	/**
	 * Stays null until the first relocate and is replaced on every relocate, so it follows the
	 * current view and target.
	 */
	private Transformation transformationPlanToHandle;

	
	protected TransformingHandleLocator(IViewPartMgr viewPartMgr, PFPlan planFigure) {
		assert viewPartMgr != null : "viewManager is null";
		assert planFigure != null : "planFigure is null";
		
		this.viewPartMgr = viewPartMgr;
		this.planFigure = planFigure;
	}
	

	public void relocate(IFigure target) {
		Transformation transformationPlanToCanvas = viewPartMgr.getTransformationPlan2Canvas();
		Transformation transformationCanvasToHandle = new FigureTransformation(planFigure, true, target, false);
		
		transformationPlanToHandle = transformationPlanToCanvas.transform(transformationCanvasToHandle);
		
		if(target instanceof PFHandleFigure){
			PFHandleFigure abstractHandleFigure = (PFHandleFigure) target;
			// This runs after the field is updated, so any use of reference points during this
			// call sees the new transformation.
			abstractHandleFigure.setBounds(abstractHandleFigure.getOuterBoundsInDraw2DFigureCoordinates());
		}
		
	}
	
	
	abstract protected Points getReferencePointsInPlanCoordinates();


	/**
	 * The default offset is GeoVector.NULL. Subclasses override it to shift every mapped point by
	 * a constant amount in handle coordinates.
	 */
	protected GeoVector getReferencePointOffsetInHandleCoordinates() {
		return GeoVector.NULL;
	}
	
	
	final public Points getReferencePointsInHandleCoordinates() {
		Points pointsInPlanCoordinates = getReferencePointsInPlanCoordinates();
		GeoVector offsetInHandleCoordinates = getReferencePointOffsetInHandleCoordinates();

		
		// Each point is transformed first and then moved, so the offset is not affected by the
		// transformation. If a point maps to (40,20) and the offset is (3,-2), the result is
		// (43,18).
		Points pointsInHandleCoordinates = new Points(pointsInPlanCoordinates.size());
		for (Iterator i = pointsInPlanCoordinates.iterator(); i.hasNext();) {
			Point point = (Point) i.next();
			
			Transformation plan2HandleTransformation = getTransformationPlan2Handle();
			// The check sits inside the loop, so an empty plan point list returns an empty result
			// even before relocate has run.
			if(plan2HandleTransformation == null){
				throw new EXDontKnowHowToFixException("try to get reference points from uninitialized handle");
			}
			
			Point pointInHandleCoordinates = point.transform(plan2HandleTransformation);
			pointInHandleCoordinates = pointInHandleCoordinates.movePoint(offsetInHandleCoordinates);
			
			pointsInHandleCoordinates.add(pointInHandleCoordinates);
		}		
		return pointsInHandleCoordinates;
	}


	private Transformation getTransformationPlan2Handle() {
		return transformationPlanToHandle;
	}
}
