/*
 * Edit part for a UML class-diagram package, with the same editor-mode policies as the entity. It
 * derives two text rectangles from the sorted distinct x and y coordinates of the outline. For a
 * stepped outline, a tab above a body, the name area covers the tab and the comment area covers
 * the body. When there are too few distinct values, the bounding box is used instead.
 */
package com.velrevia.planagent.planeditor.uml.cd.edit;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PEPlanElementUMLCDPackage extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement	implements IPEPlanElementWithCommentSupplement{

	/**
	 * Installs all editpolicies with the PlanElement.
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Projector mode installs nothing beyond the superclass policies; an unknown mode fails
		// only when assertions are on.
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR : {
				installEditPolicy("planelement_edit_role",
						new EPEditNameOnPlanElement());

				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
				
				break;
			}
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR : {
				break;
			}
			default : {
				assert false : "unknown mode";
			}
		}

	}	
	
	public PEFigure getEditFigure(){
		return getOutlineFigure(); 
	}	
	
	public Points getDefaultCommentArea() {
		Points points = (getPMPlanElementFMCWithOutline()).getOutlineFigureRO().getPointListRO().getPoints();
		Rectangle r = points.getBounds();
		double xLeft = r.upperLeft.x;
		double xRight = r.lowerRight.x;
		
		double yTop;
		double yBottom;
		// The area spans the full bounding width but lies only between the second and third
		// distinct y values. Example: the outline (0,0),(40,0),(40,10),(100,10),(100,60),(0,60)
		// gives y values 0, 10 and 60, so the area is x 0..100, y 10..60. With fewer than three
		// distinct y values, the whole bounding box is used.
		List yValues = getYValues(points);
		if (yValues.size() >= 3) {			
			yTop = ((Double)yValues.get(1)).doubleValue();
			yBottom = ((Double)yValues.get(2)).doubleValue();
		}else{
			yTop = r.upperLeft.y;
			yBottom = r.lowerRight.y;
		}
		final Points newArea = new Points();
		newArea.add(new Point(xLeft, yTop));
		newArea.add(new Point(xRight, yTop));
		newArea.add(new Point(xRight, yBottom));
		newArea.add(new Point(xLeft, yBottom));

		return newArea;
	}
	
	public Points getDefaultNameSupplementTextArea() {
		Points points = (getPMPlanElementFMCWithOutline()).getOutlineFigureRO().getPointListRO().getPoints();
		Rectangle r = points.getBounds();

		double xLeft;
		double xRight;
		// The name area uses the two smallest distinct x values. For the example outline these are
		// 0 and 40, which is the tab width. A plain rectangle has exactly two x values, so it
		// yields its own bounds.
		List values = getXValues(points);
		if (values.size() >= 2) {
			xLeft = ((Double)values.get(0)).doubleValue();			
			xRight = ((Double)values.get(1)).doubleValue();
		}else{
			xLeft = r.upperLeft.x;
			xRight = r.lowerRight.x;			
		}
		

		double yTop;
		double yBottom;
		List yValues = getYValues(points);
		// The two smallest distinct y values, 0 and 10 in the example, give the tab height, so the
		// name area runs from (0,0) to (40,10).
		if (yValues.size() >= 2) {
			yTop = ((Double)yValues.get(0)).doubleValue();			
			yBottom = ((Double)yValues.get(1)).doubleValue();	
		}else{
			yTop = r.upperLeft.y;
			yBottom = r.lowerRight.y;
		}
		final Points newArea = new Points();
		newArea.add(new Point(xLeft, yTop));
		newArea.add(new Point(xRight, yTop));
		newArea.add(new Point(xRight, yBottom));
		newArea.add(new Point(xLeft, yBottom));

		return newArea;
	}	

	/**
	 * Returns the distinct y values of the given points, sorted ascending.
	 */
	private List getYValues(Points points) {
		List yValues = new ArrayList(points.size());
		for (int i = 0; i < points.size(); i++) {
			boolean f = false;
			// Each point is compared against every value kept so far. If Geo.equals matches any of
			// them, the point is skipped, so the first value seen is the one kept. The cost is
			// quadratic in the number of points.
			for (Iterator iter = yValues.iterator(); iter.hasNext();) {
				Double d = (Double) iter.next();
				f |= Geo.equals(points.get(i).y, d.doubleValue());
			}
			if (!f) {
				yValues.add(new Double(points.get(i).y));				
			}
		}
		// The ascending sort puts the smallest value at index 0, which both area methods treat as
		// the top or left edge.
		Collections.sort(yValues);		
		
		return yValues;
	}
	
	/**
	 * Returns the distinct x values of the given points, sorted ascending.
	 */
	private List getXValues(Points points) {
		List xValues = new ArrayList(points.size());
		for (int i = 0; i < points.size(); i++) {
			boolean f = false;
			// Same de-duplication as getYValues, applied to x.
			for (Iterator iter = xValues.iterator(); iter.hasNext();) {
				Double d = (Double) iter.next();
				f |= Geo.equals(points.get(i).x, d.doubleValue());
			}
			if (!f) {
				xValues.add(new Double(points.get(i).x));				
			}
		}
		Collections.sort(xValues);
		
		return xValues;
	}
}
