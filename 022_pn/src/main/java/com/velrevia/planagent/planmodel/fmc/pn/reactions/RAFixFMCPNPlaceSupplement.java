/*
 * Rebuilds the token marker of an FMC PN place when the place's outline figure changes geometry or
 * is moved. Both reaction entry points pass each figure to addFixActions. That method acts only on
 * plane figures with role "outline" that belong to a place already holding a marker supplement.
 * For such a figure it queues removal of the old marker, then creation of a new "token" marker at
 * the centre of the outline's bounding box, sized to one seventh of the box's shorter side. Either
 * entry point returns null instead of an empty iterator when no figure qualified.
 */
package com.velrevia.planagent.planmodel.fmc.pn.reactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementMarker;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNPlaceRW;
import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAFixFMCPNPlaceSupplement implements IRAChangeGeometryFigure, IRAMoveFigure {

	private static final ILogger logger = Logger.getLogger(RAFixFMCPNPlaceSupplement.class);
	
	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {
		if (logger.isTraceEnabled()){
			logger.trace(new StringBuilder("RAFixAnchoringsAfterFigureModify createReactions(").append(
					figure).append(") - start").toString());
		}

		PredeterminedActionIterator actions = new PredeterminedActionIterator(6);

		addFixActions(figure, actionContext, actions);
		
		if (actions.isEmpty()){
			actions = null;
		}

		if (logger.isTraceEnabled()){
			logger.trace(new StringBuilder("getReActionIterator(Action) - end - return value = ").append(
					actions).toString());
		}

		return actions;
	}	
	
	public ActionIterator createReactionsFiguresMoved(FigureMovements figureMovements, ActionContext context) {
		PredeterminedActionIterator actions = new PredeterminedActionIterator(6 * figureMovements.size());
		
		// Every moved figure passes through the same filter, so figures that are not place
		// outlines add no actions.
		for (IPMFigureRW figure : figureMovements) {
			addFixActions(figure, context, actions);
		}

		if (actions.isEmpty()){
			actions = null;
		}

		return actions;
	}

	
	private void addFixActions(IPMFigureRW figure, ActionContext actionContext, PredeterminedActionIterator actions) {
		IPMFigurePlaneRW outline = null;
		IPMGraphicalSupplementMarkerRW marker = null;
		
		
		//////////// Cascade to check if that's our supplement or change is needed //////////////////////
		boolean route = true;
		
		// Must belong to a place
		if (route) {
			// Each check below runs only while route is still true; route &= false just clears the
			// flag.
			if (!(figure.getPlanElementRW() instanceof IPMPlanElementFMCPNPlaceRW)) {
				route &= false;
			}
		}

		// Must be a "IPMFigurePlaneRW"		
		if (route) {			
			if(!(figure instanceof IPMFigurePlaneRW)){
				route &= false;
			}
		}
			
		// Must have the role of "outline" and a marker supplement
		if (route) {
			IPMFigurePlaneRW plane = (IPMFigurePlaneRW) figure;
			if(!plane.getRole().equals("outline")){
				route &= false;
			}
			// The marker is read even if the role check failed. outline stays null unless both the
			// role test and the marker test pass, and only a non-null outline leads to any action.
			marker = ((IPMPlanElementFMCPNPlaceRW)plane.getPlanElementRW()).getMarkerSupplementRW();
			route &= marker != null;
			if (route) {
				outline = plane;
			}
		}
		/////////////////////// end of cascade //////////////////////////////

		if (outline != null) {
			
		    // The token position is the bounding-box centre, so outlines that are not axis-aligned
		    // rectangles still get a centred token.
		    Rectangle bounds = outline.getPointListRW().getPoints().getBounds();
			
			Points xPoints = new Points();
			xPoints.add (bounds.center());
			
			int[] markerForce = new int[0];
			
			// For a 70 by 42 bounding box, smaller is 42, so the marker size set below becomes 6.
			double smaller = Math.min(bounds.w(), bounds.h());
			
			assert (marker != null) : "marker is NULL.";
			
			// The new appearance is built from the old marker's appearance, and only its size is
			// changed afterwards.
			LineMarkerAppearance tokenAppearance = new LineMarkerAppearance(marker.getMarkerAppearance());

			tokenAppearance.setLineMarkerSize (smaller / 7);

			
			// Removal is queued before creation. The new marker has a single centre point, is
			// attached to the outline figure with role "token", and receives an empty force array.
			ACRemoveGraphicalSupplement removeTheSupplementAction  = new ACRemoveGraphicalSupplement(actionContext, marker);
			actions.addAction(removeTheSupplementAction);
			
			ACCreateGraphicalSupplementMarker addTheSupplementAction  = new ACCreateGraphicalSupplementMarker(
					actionContext, 
					xPoints, 
					markerForce,
					outline, 
					"token",
					tokenAppearance);
			
			actions.addAction(addTheSupplementAction);
		}
	}
}
