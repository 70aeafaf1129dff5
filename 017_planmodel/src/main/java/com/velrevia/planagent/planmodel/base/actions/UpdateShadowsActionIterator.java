/*
 * Removes a plan element's existing shadow figures and can rebuild them, handing out one action
 * per createAction call. The caller keeps calling until null comes back. Phase one removes every
 * figure with the role "shadow". If makeShadows is set, phase two creates an offset, paler plane
 * or line-shape copy of each shadowable figure. Phase three then places dot supplements on
 * shadow-figure points that sit at the shadow offset's distance from a shadowable outline. Each
 * phase's iterator is created lazily and kept in a field, so an instance drives exactly one such
 * run.
 */
package com.velrevia.planagent.planmodel.base.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.polygon.PolygonCorner;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACCreateFigureLineShape;
import com.velrevia.planagent.planmodel.actions.ACCreateFigurePlane;
import com.velrevia.planagent.planmodel.actions.ACRemoveFigure;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.IndeterminedActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementDots;
import com.velrevia.planagent.planmodel.cm.appearance.DotsAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class UpdateShadowsActionIterator extends IndeterminedActionIterator {
	
	/**
	 * Halves shadow line thickness; marker sizes are divided by it instead, so they double.
	 */
	private static final double SHADOW_THICKNESS_MULTIPLIER = 0.5;
	/**
	 * Used as the step toward gray for shadow colours, and again as the step toward black for dot
	 * colours.
	 */
	private static final double SHADOW_COLOR_GAYER = 0.5;
	private static final double SHADOW_COLOR_BRIGHTER = 0.5;
	private static final double DOTS_SIZE_MULTIPLIER = 0.5;
	
	/**
	 * Offset applied to every shadow; its length, sqrt(3*3 + 3*3) ≈ 4.243, is also the distance
	 * used to pick the points that get dots.
	 */
	private final static GeoVector SHADOW_DISTANCE = new GeoVector(3,-3);
	
	private final IPMPlanElementWithOptionalShadowRW planElement;
	private final ActionContext actionContext;
	private final boolean makeShadows;
	
	/**
	 * Null means the phase has not started yet; once created, each iterator carries its position
	 * over to the next createAction call.
	 */
	private Iterator<IPMFigureRW> shadowsToRemoveIterator = null;
	private Iterator<IPMFigureRW> shadowableFigureIterator = null;
	private Iterator<IPMPointRW> pointsToBeDottedIterator = null;
	
	
	public UpdateShadowsActionIterator(IPMPlanElementWithOptionalShadowRW planElement, ActionContext actionContext, boolean makeShadows) {
		this.planElement = planElement;
		this.actionContext = actionContext;
		this.makeShadows = makeShadows;
	}

	@Override
	public Action createAction(int index, final List<Action> previousActions)  {
		Action action = null;
		
		// The figures are copied into a new list on the first call, so removal walks that list
		// rather than the element's live collection.
		if(shadowsToRemoveIterator == null) {
			shadowsToRemoveIterator = new ArrayList<IPMFigureRW>(planElement.getFiguresRW("shadow")).iterator();
		}
		
		// Until every old shadow has been handed out for removal, no creation or dot action is
		// produced.
		if (shadowsToRemoveIterator.hasNext()) {
			IPMFigureRW shadowFigure = shadowsToRemoveIterator.next();
			action = new ACRemoveFigure(this.actionContext, shadowFigure);
		} else if(makeShadows) {
			
			// Shadowable figures are snapshotted once, the first time phase two runs.
			if (shadowableFigureIterator == null) {
				shadowableFigureIterator = new ArrayList<IPMFigureRW>(planElement.getShadowableFigures()).iterator();
			}
			
			if (shadowableFigureIterator.hasNext()) {
				//
				// find the next figure, that needs a shadow
				// 
				IPMFigureRW shadowableFigure = shadowableFigureIterator.next();

				Points points; 
				// An element-specific shadow geometry wins over the figure's own point list.
				if(planElement.getShadowGeometry(shadowableFigure) != null) {
					points = planElement.getShadowGeometry(shadowableFigure);
				} else {
					IPMPointListRW pointList = shadowableFigure.getPointListRW();
					points = pointList.getPoints();
				}
				
				// Each point is shifted by SHADOW_DISTANCE, so (10,10) becomes (13,7).
				points = points.movePoints(SHADOW_DISTANCE);
				// Needs one flag per shadow point, and all are FORCE_NONE.
				int [] forceFlag = new int[points.size()];
				for (int i = 0; i < forceFlag.length; i++) {
					forceFlag[i] = IPMLineRW.FORCE_NONE;
				}
				
				ILineAppearance lineAppearance = null;
				// The element's own shadow line appearance is preferred; otherwise one is built
				// from the shadowed figure's line appearance, and either is then adjusted.
				if(planElement.getShadowLineAppearance() != null) {
					lineAppearance = new LineAppearance(planElement.getShadowLineAppearance());
				} else {
					lineAppearance = new LineAppearance(shadowableFigure.getLineAppearanceRW());
				}
				// A thickness of 2.0 becomes 1.0.
				lineAppearance.setLineThickness(lineAppearance.getLineThickness() * SHADOW_THICKNESS_MULTIPLIER);
				// The colour is first moved toward gray and then toward white, both by 0.5.
				lineAppearance.setLineColor(lineAppearance.getLineColor().gotoGray(SHADOW_COLOR_GAYER).gotoWhite(SHADOW_COLOR_BRIGHTER));
				
				// Planes keep a fill; only the foreground colour is also whitened, and both alpha
				// values are kept.
				if (shadowableFigure instanceof IPMFigurePlaneRW) {
					IPMFigurePlaneRW figure = (IPMFigurePlaneRW) shadowableFigure;
					IFillAppearance fillAppearance = new FillAppearance(figure.getFillAppearanceRW());
					FillColor fillColor = fillAppearance.getFillColor();
					fillAppearance.setFillColor(
							new FillColor(
									fillColor.foregroundColor.gotoGray(SHADOW_COLOR_GAYER).gotoWhite(SHADOW_COLOR_BRIGHTER), fillColor.foregroundAlpha,
									fillColor.backgroundColor.gotoGray(SHADOW_COLOR_GAYER), fillColor.backgroundAlpha 
							)
					);
					action = new ACCreateFigurePlane(this.actionContext, "shadow", planElement, points, forceFlag, lineAppearance, fillAppearance, true);
				} else if (shadowableFigure instanceof IPMFigureLineShapeRW) {
					IPMFigureLineShapeRW figure = (IPMFigureLineShapeRW) shadowableFigure;
					ILineMarkerAppearance lineStartMarkerAppearance =  new LineMarkerAppearance(figure.getLineStartMarkerAppearanceRW());
					lineStartMarkerAppearance.setLineMarkerColor(lineStartMarkerAppearance.getLineMarkerColor().gotoGray(SHADOW_COLOR_GAYER).gotoWhite(SHADOW_COLOR_BRIGHTER));
					// Dividing by 0.5 doubles the size, so a marker of size 4 becomes 8.
					lineStartMarkerAppearance.setLineMarkerSize(lineStartMarkerAppearance.getLineMarkerSize() / SHADOW_THICKNESS_MULTIPLIER);
					
					ILineMarkerAppearance lineEndMarkerAppearance =  new LineMarkerAppearance(figure.getLineEndMarkerAppearanceRW());
					lineEndMarkerAppearance.setLineMarkerColor(lineEndMarkerAppearance.getLineMarkerColor().gotoGray(SHADOW_COLOR_GAYER).gotoWhite(SHADOW_COLOR_BRIGHTER));
					lineEndMarkerAppearance.setLineMarkerSize(lineEndMarkerAppearance.getLineMarkerSize() / SHADOW_THICKNESS_MULTIPLIER);
					
					action = new ACCreateFigureLineShape(this.actionContext, "shadow", planElement, points, forceFlag, lineAppearance, (ILineMarkerAppearanceRO) lineStartMarkerAppearance, (ILineMarkerAppearanceRO) lineEndMarkerAppearance, true);
					
				}
			} else {
				
				// Built once, the first call after the last shadowable figure has been handed out,
				// from the element's shadow figures at that moment.
				if (pointsToBeDottedIterator == null) {
					Collection<IPMPointRW> pointsToBeDotted = new ArrayList<IPMPointRW>();
					
					Collection<IPMFigureRW> shadowFigures = planElement.getShadowFigures();
					Collection<IPMFigureRW> shadowableFigures = planElement.getShadowableFigures();
					
					// A shadow point is tested against every shadowable outline, so it is added
					// once for each outline it matches.
					for (IPMFigureRW shadowableFigure : shadowableFigures) {
						IPMPointListRW shadowableFigurePointList = shadowableFigure.getPointListRW();
						Points points = shadowableFigurePointList.getPoints();
						
						for (IPMFigureRW shadowFigure : shadowFigures) {
							IPMPointListRW shadowFigurePointList = shadowFigure.getPointListRW();
							for (int pointIdx = 0; pointIdx < shadowFigurePointList.getPointCount(); pointIdx++) {
								Point point = shadowFigurePointList.getPoints().get(pointIdx); 
								double distance = points.getDistanceToBorder(point, true);
								// ≈ 4.243 for the (3,-3) offset, the diagonal gap between a corner
								// and its shifted copy.
								double requiredDistance = Math.sqrt(Math.pow(SHADOW_DISTANCE.x,2) + Math.pow(SHADOW_DISTANCE.y,2));
								// Exact double equality: only a distance of precisely the diagonal
								// length or precisely 3 selects the point.
								if (distance == requiredDistance
										|| distance == SHADOW_DISTANCE.x
										) {
									pointsToBeDotted.add(shadowFigurePointList.getPointRW(pointIdx));
								}
							}
						}
					}

					pointsToBeDottedIterator = pointsToBeDotted.iterator();
				}
				
				if (pointsToBeDottedIterator.hasNext()) {
					// Requires every selected point to be an IAnchoringDestinationPoint whose
					// anchoring figure is an IPMFigureRW.
					IAnchoringDestinationPoint point = (IAnchoringDestinationPoint)pointsToBeDottedIterator.next();
					IPMFigureRW figure = (IPMFigureRW)point.getAnchoringFigure();
					PolygonCorner polygonCorner = point.getAnchoringDestinationPositionOnPolygon();
					Point position;
					// The corner's real position is used when the point is anchored on a polygon
					// corner, else the plain anchoring destination position.
					if(polygonCorner != null) {
						position = polygonCorner.getRealPosition();
					} else {
						position= point.getAnchoringDestinationPosition();
					}

					// Two points: the dotted point itself and a second point offset by
					// SHADOW_DISTANCE turned 180 degrees.
					Points points = new Points(2);
					points.add(Point.getAsPoint(position));
					points.add(position.movePoint(SHADOW_DISTANCE.turn180()));


					// Only one flag even though two points are passed.
					int [] forceFlag = new int[] {IPMLineRW.FORCE_NONE};
					
					IDotsAppearance dotsAppearance = new DotsAppearance();
					dotsAppearance.setSize(DOTS_SIZE_MULTIPLIER);
					// The dot colour comes from the anchoring figure's line colour, darkened
					// toward black by 0.5.
					dotsAppearance.setColor(figure.getLineAppearanceRW().getLineColor().gotoBlack(SHADOW_COLOR_GAYER));
					
					action = new ACCreateGraphicalSupplementDots(this.actionContext, points, forceFlag, figure, "dots", dotsAppearance);
				}
			}
		}
		
		// Null once the phases are used up; without makeShadows, that is right after the last
		// removal.
		return action;
	}
}
