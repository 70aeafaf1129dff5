/*
 * Keeps the name text box of an FMC PN medium aligned with the medium's figure after that figure's
 * geometry changes. The public reaction method gathers actions from addFixActions and returns
 * them, or null when none were added. addFixActions finds two opposite corners of the box and
 * keeps the box's width and height. It then queues moves for those two corners so the box is
 * centred horizontally on the figure's first point, with the box's larger-y edge at that point's
 * y.
 */
package com.velrevia.planagent.planmodel.fmc.pn.reactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNMediumRW;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.List;

public class RAFixFMCPNMediumNameSupplement extends AbstractResizeSupplementRouter {

	private static final ILogger logger = Logger.getLogger(RAFixFMCPNMediumNameSupplement.class);
	
	/**
	 * oldGeometry is not read; the target position comes only from the figure's current first
	 * point.
	 */
	public ActionIterator calculateReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {
		if (logger.isTraceEnabled()){
			logger.trace(new StringBuilder("RAFixAnchoringsAfterFigureModify createReactions(").append(
					figure).append(") - start").toString());
		}

		PredeterminedActionIterator actions = new PredeterminedActionIterator(6);

		addFixActions(figure, actionContext, actions);
		
		// Turning an empty iterator into null means the caller gets null when the figure is not a
		// medium or the medium has no name supplement.
		if (actions.isEmpty()){
			actions = null;
		}

		if (logger.isTraceEnabled()){
			logger.trace(new StringBuilder("getReActionIterator(Action) - end - return value = ").append(
					actions).toString());
		}

		return actions;
	}

	private void addFixActions(IPMFigureRW figure, ActionContext actionContext, PredeterminedActionIterator actions) {
		IPMPlanElementRW planElement = figure.getPlanElementRW();
		if (!(planElement instanceof IPMPlanElementFMCPNMediumRW)) {
			return;
		}
		IPMPlanElementFMCPNMediumRW medium = (IPMPlanElementFMCPNMediumRW) planElement;
		IPMGraphicalSupplementTextRW nameSupplementRW = medium.getNameSupplementRW();
		if (nameSupplementRW == null) {
			return;
		}
		
		// Assumes the name box is a four-line rectangle; this is checked only when assertions are
		// enabled.
		assert (((IPMGraphicalSupplementRW)nameSupplementRW).getPointListRW().getLineCount() == 4);
		
		IPMPointRW  ul = null; // upper-left
		IPMPointRW lr = null; // lower-right
		
		// A single pass picks ul as the point with the smallest y, breaking ties by the smallest
		// x, and lr as the point with the largest y, breaking ties by the largest x. For the y
		// tests, a point must beat the current choice by more than 1e-10 to replace it. For
		// corners (0,0), (10,0), (10,4), (0,4), the pass ends with ul=(0,0) and lr=(10,4).
		for (int i = 0; i < ((IPMGraphicalSupplementRW)nameSupplementRW).getPointListRW().getPointCount(); i++) {
			IPMPointRW currentPoint =  ((IPMGraphicalSupplementRW)nameSupplementRW).getPointListRW().getPointRW(i);
			if (ul == null) {
				ul = currentPoint;
			} else if (currentPoint.getPosition().y + 1e-10 < ul.getPosition().y) {
				ul = currentPoint;
			} else if (Geo.equals(currentPoint.getPosition().y, ul.getPosition().y)) {
				if (currentPoint.getPosition().x - 1e-10 < ul.getPosition().x) {
					ul = currentPoint;
				}
			}
			if (lr == null) {
				lr = currentPoint;
			} else if (currentPoint.getPosition().y - 1e-10 > lr.getPosition().y) {
				lr = currentPoint;
			} else if (Geo.equals(currentPoint.getPosition().y, lr.getPosition().y)) {
				if (currentPoint.getPosition().x - 1e-10 > lr.getPosition().x) {
					lr = currentPoint;
				}
			}
	    }
		
		assert lr != null : "lr is NULL.";
		assert ul != null : "ul is NULL.";
		
		// In the example above, wHalf is 5 and h is 4, so a figure whose first point is (50,20)
		// sends ul to (45,16) and lr to (55,20).
		double wHalf = (lr.getPosition().x - ul.getPosition().x) / 2;
        double h = lr.getPosition().y - ul.getPosition().y;
        double centerX = figure.getPointListRW().getPointRW(0).getPosition().x;
        double lowerY = figure.getPointListRW().getPointRW(0).getPosition().y;

        double newX1 = centerX - wHalf;
        double newX2 = centerX + wHalf;
        double newY1 = lowerY - h;
        double newY2 = lowerY;

        // Only these two corners are moved here; the box's other two points are not given actions
        // in this method.
        ACMovePoint moveUl = ActionFactory.createACMovePoint(actionContext, ul, new GeoVector(ul.getPosition(), new Point(newX1, newY1)), false);
        actions.addAction(moveUl);
        
        ACMovePoint moveLr = ActionFactory.createACMovePoint(actionContext, lr, new GeoVector(lr.getPosition(), new Point(newX2, newY2)), false);
        actions.addAction(moveLr);
	}

}
