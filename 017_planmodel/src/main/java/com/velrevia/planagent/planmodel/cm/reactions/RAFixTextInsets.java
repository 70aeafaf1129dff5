/*
 * Reacts to graphical supplements of plan elements being created, modified or deleted, and to a
 * plan element's name being set, by recomputing the insets of that element's other text
 * supplements. Each of the four entry points gathers the distinct plan elements involved and hands
 * each one to addFixActions. That method measures where the name text really sits inside a
 * four-point name supplement and picks the side with the most free area. It then derives name
 * insets that confine other text to that free strip. The insets are added to each other text
 * supplement on the same figure, and only changed insets become ACApplyAppearanceTpl actions in
 * the returned PredeterminedActionIterator.
 */
package com.velrevia.planagent.planmodel.cm.reactions;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TurnedRectangle;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.lib.java.New;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACApplyAppearanceTpl;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithNameSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.reactions.IRACreateSupplement;
import com.velrevia.planagent.planmodel.reactions.IRADeleteSupplement;
import com.velrevia.planagent.planmodel.reactions.IRAModifySupplement;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementName;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state but the logger; the static helpers are the one path shared by all four reaction
 * entry points.
 */
public class RAFixTextInsets implements IRACreateSupplement, IRAModifySupplement,IRADeleteSupplement, IRASetPlanElementName {
	
	private final static ILogger logger = Logger.getLogger(RAFixTextInsets.class
			);

	/**
	 * Only a name supplement with exactly this many points is measured as a text rectangle; any
	 * other count gives zero name insets.
	 */
	private final static int NAME_SUPPLEMENT_POINT_COUNT = 4;
	
	@Override
	public ActionIterator createReactionsSupplementCreated(List<IPMGraphicalSupplementRW> createdSupplements, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("  +createdSupplements + ") - start");
		}
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		
		// A set, so a plan element with several affected supplements gets its fix actions only
		// once per call.
		final Set<IPMPlanElementRW> planElements = New.hashSet(createdSupplements.size());
		
		for (IPMGraphicalSupplementRW supplement : createdSupplements) {
			final IPMPlanElementRW planElement = supplement.getPlanElementRW(); 
			planElements.add(planElement);
		}
		
		for (IPMPlanElementRW planElement : planElements) {
			addFixActions(planElement, actionContext, actions);
		}
		
		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		
		return actions;
	}

	@Override
	public ActionIterator createReactionsSupplementsDeleted(List<IPMGraphicalSupplementRW> deletedSupplements, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("  +deletedSupplements + ") - start");
		}
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
	
		final Set<IPMPlanElementRW> planElements = New.hashSet(deletedSupplements.size());
		
		for (IPMGraphicalSupplementRW supplement : deletedSupplements) {
			final IPMPlanElementRW planElement = supplement.getPlanElementRW(); 
			planElements.add(planElement);
		}
		
		for (IPMPlanElementRW planElement : planElements) {
			addFixActions(planElement, actionContext, actions);
		}
		
		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		
		return actions;
	}
	
	@Override
	public ActionIterator createReactionsSupplementsModified(final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements2OldGeometry, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("  +changedSupplements2OldGeometry + ") - start");
		}
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		
		final Set<IPMPlanElementRW> planElements = New.hashSet(changedSupplements2OldGeometry.size());
		
		// Only the keys are used; the old geometry stored in the map values plays no part in the
		// fix.
		for (IPMGraphicalSupplementRW supplement : changedSupplements2OldGeometry.keySet()) {
			final IPMPlanElementRW planElement = supplement.getPlanElementRW(); 
			planElements.add(planElement);
		}
		
		for (IPMPlanElementRW planElement : planElements) {
			addFixActions(planElement, actionContext, actions);
		}
		
		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		
		return actions;
	}

	@Override
	public ActionIterator createReactionsPlanElementNameSet(final IPMPlanElementRW planElement, final String newName, final ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("  +planElement + ") - start");
		}
		
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		// A name change can alter the measured name text size, so this element's text supplements
		// are recomputed the same way.
		addFixActions(planElement, actionContext, actions);
		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		
		return actions;
	}

	/**
	 * Computes the name insets and picks the figure whose text supplements get them. The figure is
	 * the name supplement's own figure, else the first "outline" figure, else figure 0, else none.
	 * Elements without a name supplement interface produce no actions.
	 */
	private static void addFixActions(IPMPlanElementRW planElement, ActionContext actionContext, PredeterminedActionIterator actions) {
		if(planElement instanceof IPMPlanElementWithNameSupplementRW){
			IPMPlanElementWithNameSupplementRW planElementWithNameSupplement=(IPMPlanElementWithNameSupplementRW)planElement;
			IPMGraphicalSupplementTextRW nameSupplement=planElementWithNameSupplement.getNameSupplementRW();
			
			IPMFigureRW figure;
			
			final Insets nameInsets;
			
			if(nameSupplement!=null){
				IPMPointListRW supplementPointList=nameSupplement.getPointListRW();
				int supplementPointCount=supplementPointList.getPointCount();
				
				if(supplementPointCount==NAME_SUPPLEMENT_POINT_COUNT){
					final String text = nameSupplement.getText();
					final ITextAppearance textAppearance = nameSupplement.getTextAppearance();
					
					final TextStyle textStyle=textAppearance.getTextStyle();
					final double textHeight = textAppearance.getTextLineHeight();

					final Points points = supplementPointList.getPoints();
					final Direction direction = textAppearance.getDirection();
					final Insets textInsets = textAppearance.getInsets();
					
					// The rectangle the name text may use, built from the supplement points, the
					// text direction and the text's own insets.
					final TurnedRectangle turnedTextRectangle = PMGraphicalSupplementText.calculateTextRectangle(points, direction, textInsets);
					
					// Absolute value, because the width vector of a turned rectangle may point
					// either way along its axis.
					final double realWidth = turnedTextRectangle.getW().abs();
					
					// The wrapped line count times the line height gives the height the text
					// really fills, e.g. 3 lines of 2.5 give 7.5.
					int lines =Device.calculateNumberOfTextLines(text, textStyle, textHeight, realWidth);
					final double realHeight = lines * textHeight;
					
					double vTextOffset;
					{
						// Shifts the text centre off the rectangle centre by half the unused
						// height. E.g. available 10 and real height 4 give +3 for top, 0 for base
						// and -3 for bottom.
						final double vAvailableSizeForText = turnedTextRectangle.getH().abs();		
						
						// vertical alignment: 8 = top, 16 = base, 32 = bottom
						switch (textAppearance.getAlignment().v) {
							case 8:
								vTextOffset = (vAvailableSizeForText - realHeight) / 2D;
								break;
							case 16:
								vTextOffset = 0;
								break;
							case 32:
								vTextOffset = -(vAvailableSizeForText - realHeight) / 2D;
								break;
							default:
								throw new IllegalArgumentException();
						} 
					}
					
					final Point turnedTextRectangleCenter = turnedTextRectangle.getCenter();
					final Direction xDirection = turnedTextRectangle.getDirection();
					// The offset runs perpendicular to the text direction, so it also works for
					// turned text.
					final GeoVector centerOffset = new GeoVector(vTextOffset, xDirection.turn90());
					final Point realTextCenter = turnedTextRectangleCenter.movePoint(centerOffset);
					
					final Dimension realTextDimension = new Dimension(realWidth, realHeight);
					final TurnedRectangle realTextBoundary = new TurnedRectangle(realTextCenter, realTextDimension, xDirection);

					// The axis-aligned outer bounds of the turned text box, grown by the text
					// insets, give the area the name text occupies.
					final Rectangle realTextBounds = realTextBoundary.getOuterBounds();
					final Rectangle realTextArea = realTextBounds.expand(textInsets);
					
					final Rectangle supplementArea = points.getBounds();
					
					// The code below treats the four fields of space as the free margins between
					// the occupied text area and the supplement bounds.
					final Insets space = new Insets(realTextArea, supplementArea);
					
					final double supplementHeight = supplementArea.h();
					final double supplementWidth = supplementArea.w();
					
					// alignment codes: 1 = left, 4 = right, 8 = top, 32 = bottom
					final int aligmnent;
					{
						// Each free area is a margin times the supplement's perpendicular extent.
						// E.g. a left margin of 2 in a supplement 5 high gives 10. The 1e-10
						// tolerance breaks near-ties toward right over left, bottom over top, and
						// vertical over horizontal.
						final double freeAreaLeft = space.leftInset * supplementHeight;
						final double freeAreaRight = space.rightInset * supplementHeight;
						
						final double hCandidateArea;
						final int hCandidateAlignment;
						
						if(freeAreaRight + 1e-10 > freeAreaLeft){
							hCandidateArea = freeAreaRight;
							hCandidateAlignment = 4;
						} else {
							hCandidateArea = freeAreaLeft;
							hCandidateAlignment = 1;
						}
					 

						final double freeAreaTop = space.upperInset * supplementWidth ;
						final double freeAreaBottom = space.lowerInset * supplementWidth;

						final double vCandidateArea;
						final int vCandidateAlignment;
						if(freeAreaBottom + 1e-10 > freeAreaTop){
							vCandidateArea = freeAreaBottom;
							vCandidateAlignment = 32;
						} else {
							vCandidateArea = freeAreaTop;
							vCandidateAlignment = 8;
						}

						// The winner among the four sides is where other text will be placed.
						if(vCandidateArea + 1e-10 > hCandidateArea){
							aligmnent = vCandidateAlignment;
						} else {
							aligmnent = hCandidateAlignment;
						}
					}
					
					// The opposite side is inset by the supplement size minus the chosen margin,
					// leaving only the free strip. E.g. width 20 and left margin 12 give a right
					// inset of 8. Negative results are clamped to 0.
					if(aligmnent == 1){
						nameInsets = new Insets(0, 0, 0, Math.max(0, supplementWidth - space.leftInset));
					} else if(aligmnent == 4){
						nameInsets = new Insets(0, 0, Math.max(0, supplementWidth - space.rightInset), 0);
					} else if(aligmnent == 8){
						nameInsets = new Insets(0, Math.max(0, supplementHeight - space.upperInset),0, 0);
					} else if(aligmnent == 32){
						nameInsets = new Insets(Math.max(0, supplementHeight - space.lowerInset), 0, 0, 0);
					} else {
						throw new IllegalArgumentException();
					}
					
				} else {
					// A name supplement of unexpected shape reserves nothing, but its figure's
					// text supplements are still normalized below.
					nameInsets = new Insets(0);
				}
				
				figure=nameSupplement.getFigureRW();
				
			} else {
				// Without a name supplement nothing needs reserving, so only the per-axis
				// normalization is applied to the chosen figure.
				nameInsets = new Insets(0);
				
				final List<IPMFigureRW> outlineFigures = planElement.getFiguresRW("outline");
				if(outlineFigures.size()>0){
					figure=outlineFigures.get(0);
				} else {
					if(planElement.getFigureCount()>0){
						figure=planElement.getFigureRW(0);
					} else {
						figure=null;
					}
				}
			}
			
			// An element with no figures at all produces no actions.
			if(figure != null){
				addFixActions(figure, nameSupplement, nameInsets, actionContext, actions);
			}
		}
	}

	private static void addFixActions(IPMFigureRW figure, final IPMGraphicalSupplementTextRW nameSupplement, final Insets nameInsets, ActionContext actionContext, PredeterminedActionIterator actions) {
		// Visits each supplement of the figure. The name supplement itself is skipped so it is
		// never inset against its own text. Non-text supplements are skipped too.
		for (int i = 0; i < figure.getGraphicalSupplementCount(); i++) {
			final IPMGraphicalSupplementRW supplement = figure.getGraphicalSupplementRW(i);
			
			if(supplement!=nameSupplement && supplement instanceof IPMGraphicalSupplementTextRW){
				IPMGraphicalSupplementTextRW textSupplement=(IPMGraphicalSupplementTextRW)supplement;
				
				addFixActions(textSupplement, nameSupplement,nameInsets, actionContext, actions);
			}
		}
	}

	private static void addFixActions(IPMGraphicalSupplementTextRW supplement, final IPMGraphicalSupplementTextRW nameSupplement, final Insets nameInsets, ActionContext actionContext, PredeterminedActionIterator actions) {
		// The bounds of the supplement's points decide both whether it is handled and whether it
		// shares the name supplement's area.
		final Rectangle supplementBounds= supplement.getPointListRW().getPoints().getBounds();
		
		// Supplements whose points give no bounds are left unchanged.
		if(supplementBounds!=null){
			final ITextAppearance currentTextAppearance = supplement.getTextAppearance();
			final Insets currentInsets = currentTextAppearance.getInsets();
			
			// Collapses each axis to its smaller inset so both sides match. E.g. left 2 and right
			// 5 both become 2. Using the smaller value makes earlier added name insets drop off
			// when they are recomputed.
			final double smallestInsetX=Math.min(currentInsets.leftInset, currentInsets.rightInset);
			final double smallestInsetY=Math.min(currentInsets.upperInset, currentInsets.lowerInset);

			final Insets newInsets;
			if(nameSupplement!=null){
				final Rectangle nameSupplementBounds = nameSupplement.getPointListRW().getPoints().getBounds();
				
				// Only a supplement with exactly the name supplement's bounds shares its area and
				// gets the name insets added; the Insets order used here is upper, lower, left,
				// right.
				if(nameSupplementBounds.equalsRectangle(supplementBounds)){
					newInsets = new Insets(smallestInsetY + nameInsets.upperInset, smallestInsetY + nameInsets.lowerInset, smallestInsetX + nameInsets.leftInset, smallestInsetX + nameInsets.rightInset);
				} else {
					newInsets = new Insets(smallestInsetY, smallestInsetY, smallestInsetX, smallestInsetX);									
				}
			} else {
				newInsets = new Insets(smallestInsetY, smallestInsetY, smallestInsetX, smallestInsetX);					
			}
			
			// Unchanged insets yield no action, which keeps repeated reactions from producing
			// no-op edits.
			if(!newInsets.equalsInsets(currentInsets)){
				// The template sets only the insets, so the supplement's other appearance settings
				// are applied from the current appearance as passed in.
				final ITextAppearanceTpl newAppearanceTpl = new TextAppearanceTpl();
				newAppearanceTpl.setInsets(newInsets);
				final ACApplyAppearanceTpl action = new ACApplyAppearanceTpl(
						actionContext,
						supplement,
						currentTextAppearance,
						(IAppearanceTpl) newAppearanceTpl);
				
				actions.addAction(action);
			}
		}
	}
}
