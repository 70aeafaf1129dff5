/*
 * Reacts when a figure's geometry changes by refitting a rectangular name supplement of four
 * points and four lines to the figure's new bounds. The code finds the supplement's first vertical
 * line at index 0 or 1 and derives the other three lines from it by fixed offsets modulo four. It
 * then builds ACMoveLine actions that move each vertical line only in x and both horizontal lines
 * in y by the same vector. Only moves that are not zero become actions, and all of them are
 * returned in one PredeterminedActionIterator.
 */
package com.velrevia.planagent.planmodel.gui.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACMoveLine;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.List;

public class RAResizeGUIGroupNameSupplement extends AbstractResizeSupplementRouter {

	/**
	 * The supplement that is refitted each time the figure's geometry changes, passed in at
	 * construction.
	 */
	private IPMGraphicalSupplementRW nameSupplement = null;

	public RAResizeGUIGroupNameSupplement(IPMGraphicalSupplementRW nameSupplement) {
		this.nameSupplement = nameSupplement;
	}
	
	@Override
	protected ActionIterator calculateReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {
		
		// Every index used below lies in the range 0 to 3, which relies on the four-line shape
		// asserted on the next line.
		IPMPointListRW points = nameSupplement.getPointListRW();
		assert points.getPointCount() == 4 && points.getLineCount() == 4 : "exactly 4 points and lines expected"; //$NON-NLS-1$
		
		int firstVerticalLineIndex = 0;
		IPMLineRW firstVerticalLine = points.getLineRW(firstVerticalLineIndex);
		
		// force 3 = vertical line, force 2 = horizontal line
		if (firstVerticalLine.getForce() != IPMLineRW.FORCE_V) {
			// assume that the first line is the upper horizontal line
			firstVerticalLineIndex++;
			firstVerticalLine = points.getLineRW(firstVerticalLineIndex);
		}
		assert firstVerticalLine.getForce() == IPMLineRW.FORCE_V : "no first vertical line found"; //$NON-NLS-1$
		
		IPMLineRW secondVerticalLine = points.getLineRW(firstVerticalLineIndex + 2);
		assert secondVerticalLine.getForce() == IPMLineRW.FORCE_V  : "no second vertical line found"; //$NON-NLS-1$

		Rectangle bounds = figure.getPointListRW().getPoints().getBounds();

		
		GeoVector moveFirstVertical = new GeoVector((bounds.upperLeft.x -  firstVerticalLine.getPoint1stRW().getPosition().x + 2.5 ), 0);
		// Aligns the second vertical line exactly with the figure's right bound, with no offset.
		GeoVector moveSecondVertical = new GeoVector( (bounds.lowerRight.x - secondVerticalLine.getPoint1stRW().getPosition().x),0);		
				
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
		
		// A zero vector means the line is already in place, so no action is added for it.
		if (!moveFirstVertical.isZero()) {
			actions.addAction( new ACMoveLine(context,firstVerticalLine, moveFirstVertical,false) );	
		}

		if (!moveSecondVertical.isZero()) {
			actions.addAction( new ACMoveLine(context,secondVerticalLine, moveSecondVertical,false) );	
		}
		
		// Half the length of the first vertical line, taken from its endpoint positions as read
		// here. For example, endpoints at y = 0 and y = 20 give a distance of 10.
		double distance = 0.5 * Math.abs( firstVerticalLine.getPoint1stRW().getPosition().y - firstVerticalLine.getPoint2ndRW().getPosition().y);
		
		IPMLineRW firstHorizontalLine = points.getLineRW(firstVerticalLineIndex +1);
		assert firstHorizontalLine.getForce() == IPMLineRW.FORCE_H : "no first horizontal line found"; //$NON-NLS-1$
		// The modulo wraps the index around. With a first vertical index of 1 the horizontal lines
		// are 2 and 0, and with 0 they are 1 and 3.
		IPMLineRW secondHorizontalLine = points.getLineRW((firstVerticalLineIndex+ 3) % 4);
		assert secondHorizontalLine.getForce() == IPMLineRW.FORCE_H : "no second horizontal line found"; //$NON-NLS-1$
		
		// Moves the first horizontal line so its y becomes bounds.upperLeft.y + distance. For
		// example, upperLeft.y = 0, distance = 10 and a line at y = 5 give a move of (0, 5).
		GeoVector moveHorizontal = new GeoVector( 0, (bounds.upperLeft.y - firstHorizontalLine.getPoint1stRW().getPosition().y + distance));
		
		
		if (!moveHorizontal.isZero()) {
			// Both horizontal lines get the same vector, so the vertical gap between them stays
			// the same.
			actions.addAction( new ACMoveLine(context,firstHorizontalLine, moveHorizontal,false) );
			actions.addAction( new ACMoveLine(context,secondHorizontalLine, moveHorizontal,false) );
		}

		

		return actions;
	}
}
