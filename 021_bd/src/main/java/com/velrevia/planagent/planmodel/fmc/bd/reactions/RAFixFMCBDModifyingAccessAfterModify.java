/*
 * Keeps the two edge figures of an FMC block-diagram modifying storage access matched to its
 * geometry line after that line is reshaped or moved. Both reaction entry points defer to
 * addFixActions, which picks one of three action sequences. A straight geometry line with edges
 * present gets its edge points moved. A bent line with edges present gets the edge style copied
 * onto it and the edges removed. A straight line without edges gets two three-point edges created
 * and styled, and the geometry line itself hidden. Edge points come from
 * LineHelper.createModifyingEdge, using half of the element's center and end widths.
 */
package com.velrevia.planagent.planmodel.fmc.bd.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.PlanModelExtensionMgr;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACApplyAppearanceTpl;
import com.velrevia.planagent.planmodel.actions.ACCreateFigureLineShape;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ACRemoveFigure;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedLengthActionIterator;
import com.velrevia.planagent.planmodel.appearance.AppearanceTplApplier;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearanceTpl;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDModifyingStorageAccessRW;
import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;

import java.util.ArrayList;
import java.util.List;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

/**
 * Registered both for geometry changes and for moves of a figure, so each kind of edit leads to
 * the same fix.
 */
public class RAFixFMCBDModifyingAccessAfterModify implements IRAChangeGeometryFigure, IRAMoveFigure{

	private static final ILogger logger = Logger.getLogger(RAFixFMCBDModifyingAccessAfterModify.class);	
	/**
	 * Initial position given to all three points of a newly created edge; steps 4 to 9 of the
	 * straightening sequence then move each point to its computed place.
	 */
	private static final Point Point_10_10 = new Point(10.0,10.0);
	
	/**
	 * Cached read-only template element, filled on first use by getDefaultTemplate and reused for
	 * every later straightening.
	 */
	private IPMPlanElementFMCBDModifyingStorageAccessRO defaultTemplate = null; 
	
	/**
	 * The old geometry is not used; the fix is rebuilt from the figure's current state.
	 */
	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, List<PositionAndPoint> oldGeometry, final ActionContext actionContext) {
		if (logger.isTraceEnabled()) logger.trace("RAFixAnchoringsAfterFigureModify createReactions(" + figure + ") - start");
		
		// Wrapping in a DelayingActionIterator means addFixActions runs only when the iterator
		// builds its actions, not when the reaction is registered.
		return new DelayingActionIterator() {			
			@Override
			protected ActionIterator createActionIterator() {
				return addFixActions(figure, actionContext);
			}
		};
	}


	/**
	 * Each moved figure gets its own deferred fix, so a move of several figures yields one
	 * concatenated iterator with a fix per figure.
	 */
	public ActionIterator createReactionsFiguresMoved(
			FigureMovements figureMovements, final ActionContext context) {
		
		// Starts empty, so an empty FigureMovements returns EMPTY_ACTION_ITERATOR.
		ActionIterator actions = ActionIterator.EMPTY_ACTION_ITERATOR;
		
		for (final IPMFigureRW figure : figureMovements) {
			actions = ActionIterator.concatenate(actions, new DelayingActionIterator(){
				@Override
				protected ActionIterator createActionIterator() {
					return addFixActions(figure, context);
				}		
			});
		}
		
		return actions;
	}
	

	/**
	 * Returns EMPTY_ACTION_ITERATOR unless the figure is the "geometryLine" line shape of a
	 * modifying storage access. The edge1 figure and the geometry line's line count then choose
	 * between moving points, the bending sequence and the straightening sequence.
	 */
	private ActionIterator addFixActions(IPMFigureRW figure, ActionContext actionContext) {
		IPMFigureLineShapeRW geometryLineTemp = null;

		// The checks are chained with &= and the role is read only after the instanceof test
		// passes, so the cast on the next block cannot fail.
		boolean route = true;
		route &= figure.getPlanElementRW() instanceof IPMPlanElementFMCBDModifyingStorageAccessRW;
		route &= figure instanceof IPMFigureLineShapeRW;
		if (route) {
			IPMFigureLineShapeRW lineShape = (IPMFigureLineShapeRW) figure;
			route &= lineShape.getRole().equals("geometryLine");
			
			if (route) {
				geometryLineTemp = lineShape;
			}
		}
		// Copied into a final local so the anonymous iterators below can capture it.
		final IPMFigureLineShapeRW geometryLine = geometryLineTemp;

		if (geometryLine != null) {
			final IPMPlanElementFMCBDModifyingStorageAccessRW planElement = (IPMPlanElementFMCBDModifyingStorageAccessRW)geometryLine.getPlanElementRW();
			// Whether edge1 exists is taken to mean the edges have already been created; edge2 is
			// then read without its own null check.
			if (planElement.getEdge1FigureRW() != null){
				// A line count of one or less means the geometry line is still a single straight
				// segment, so only the edge points need to follow it.
				if (geometryLine.getPointListRW().getLineCount() <= 1){
					// Widths are halved because each edge lies on one side of the line; for a
					// center width of 20 and an end width of 8, createModifyingEdge gets 10 and 4.
					final double centerWidth = planElement.getCenterWidth() / 2.0;
					final double endWidth = planElement.getEndWidth() / 2.0;
					
					Points newUpperPoints = null;
					Points newLowerPoints = null;
					try {
						// The upper edge is built along the line in its stored direction.
						newUpperPoints = LineHelper.createModifyingEdge(geometryLine.getPointListRW().getPoints(), centerWidth, endWidth);
						Points tmp = geometryLine.getPointListRW().getPoints();
						// Reversing the first two points, so A,B becomes B,A, and building the
						// edge along that reversed line gives the edge on the other side.
						Points inversePointList = new Points(2);
						{
							for (int i = 0; i < 2; i++) {
								inversePointList.add(Point.getAsPoint(tmp.get(1-i)));
							}
						}
						newLowerPoints = LineHelper.createModifyingEdge(inversePointList, centerWidth, endWidth);
					} catch (EXTransactionNotValidException e) {
						// If a computation throws, the exception is logged and the affected point
						// list stays null.
						logger.error("Invalid point calculation, this should not happen. Expect Nullpointers.", e);
					}
					
					
					// Edge1 holds the upper points and edge2 the lower points; indices 0 to 2 of
					// each are replaced.
					final IPMPointListRW upperPoints =  planElement.getEdge1FigureRW().getPointListRW();
					final IPMPointListRW lowerPoints =  planElement.getEdge2FigureRW().getPointListRW();
					
					final boolean removeSourceAnchorings = false;
					
					PredeterminedActionIterator actions = new PredeterminedActionIterator(6); // 3 Punkte * 2 Polygonzüge = 6
					
					for (int i = 0; i < 3; i++) {
						assert(newUpperPoints != null) : "newUpperPoints is null";
						// The move vector runs from a point's current position to its computed
						// one, so a point already in place gets a zero vector.
						final GeoVector distanceToMove = new GeoVector(upperPoints.getPointRW(i).getPosition(), newUpperPoints.get(i));
						final ACMovePoint movePointAction = new ACMovePoint(actionContext, upperPoints.getPointRW(i), distanceToMove, removeSourceAnchorings);
						actions.addAction(movePointAction);
					}
					
					for (int i = 0; i < 3; i++) {
						assert(newLowerPoints != null) : "newLowerPoints is null";
						final GeoVector distanceToMove = new GeoVector(lowerPoints.getPointRW(i).getPosition(), newLowerPoints.get(i));
						final ACMovePoint movePointAction = new ACMovePoint(actionContext, lowerPoints.getPointRW(i), distanceToMove, removeSourceAnchorings);
						actions.addAction(movePointAction);
					}
					return actions;
					
				}
				else {
					// None Axiomatic fix, if the edges are already created
					
					PredeterminedLengthActionIterator actions = new PredeterminedLengthActionIterator() {
						
						// The bending sequence's steps are the indices handled in
						// createActionInCaseOfBending; this iterator stops once hasNextAfter
						// returns false.
						@Override
						public boolean hasNextAfter(int index) {
							if(index < 5){
								return true;
							}
							else {
								return false;
							}
						}
						
						@Override
						public Action createNextAction(ArrayList<Action> previousActions, int index) {
							// Each step's action is built only when asked for, so it reads the
							// plan element as it is at that time.
							return createActionInCaseOfBending(index, planElement, geometryLine, actionContext);
						}
					};
					
					return actions;
				}
			}
			else {
				// Without edges, only a single-segment geometry line is turned into the two-edge
				// form; any other line count returns no actions.
				if (geometryLine.getPointListRW().getLineCount() == 1) {
					// None Axiomatic fix, if the edges are not created yet
					PredeterminedLengthActionIterator actions = new PredeterminedLengthActionIterator() {
						
						@Override
						public boolean hasNextAfter(int index) {
							// Answers true for every index below 13, matching the cases 0 to 12 of
							// createActionInCaseOfStraightening.
							if(index < 13){
								return true;
							}
							else {
								return false;
							}
						}
						
						@Override
						public Action createNextAction(ArrayList<Action> previousActions, int index) {
							return createActionInCaseOfStraightening(index, planElement, geometryLine, actionContext);
						}
					};
					return actions;
				}
				else {
					return ActionIterator.EMPTY_ACTION_ITERATOR;
				}
			}
			
		}
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}



	/**
	 * Returns the action for one step of building the edges on a straight line; any index outside
	 * 0 to 12 yields null. Steps 0 to 3 create and round both edges, steps 4 to 9 move their six
	 * points, and steps 10 to 12 hide the geometry line and its markers.
	 */
	private Action createActionInCaseOfStraightening(final int index, final IPMPlanElementFMCBDModifyingStorageAccessRW planElement,
			final IPMFigureLineShapeRW geometryLine, final ActionContext actionContext) {
		
		Action action = null;
		switch (index) {
		// Creates edge1 with three points, so it has two segments, each given FORCE_NONE in
		// lineForce.
		case 0:
			final Points pointList = new Points(3);
			pointList.add(RAFixFMCBDModifyingAccessAfterModify.Point_10_10);
			pointList.add(RAFixFMCBDModifyingAccessAfterModify.Point_10_10);
			pointList.add(RAFixFMCBDModifyingAccessAfterModify.Point_10_10);
			
			final int[] lineForce = new int[2];
			lineForce[0] = IPMLineRW.FORCE_NONE;
			lineForce[1] = IPMLineRW.FORCE_NONE;

			final ILineStartMarkerAppearance lineStartMarkerAppearanceRW = geometryLine.getLineStartMarkerAppearanceRW();
			final ILineEndMarkerAppearance lineEndMarkerAppearanceRW = geometryLine.getLineEndMarkerAppearanceRW();
			// Start and end markers copy the geometry line's marker appearance, then take their
			// style from the default template's edge1.
			final ILineMarkerAppearance start = new LineMarkerAppearance(lineStartMarkerAppearanceRW);
			final ILineMarkerAppearance end = new LineMarkerAppearance(lineEndMarkerAppearanceRW);
			start.setLineMarkerStyle(getDefaultTemplate().getEdge1FigureRO().getLineStartMarkerAppearanceRO().getLineMarkerStyle());
			end.setLineMarkerStyle(getDefaultTemplate().getEdge1FigureRO().getLineEndMarkerAppearanceRO().getLineMarkerStyle());
			
			// The new edge reuses the geometry line's line appearance.
			action = new ACCreateFigureLineShape(actionContext, "edge1", planElement, pointList, 
					lineForce, 
					geometryLine.getLineAppearanceRW(), start, end, false);
			break;
		// Sets an infinite corner radius on edge1; this step reads getEdge1FigureRW when built, so
		// it depends on step 0 having created edge1.
		case 1:
			final LineAppearanceTpl newLineAppearanceTpl2 = new LineAppearanceTpl();
			newLineAppearanceTpl2.setCornerRadiusInfinity();
			
			action = new ACApplyAppearanceTpl(
					actionContext, 
					planElement.getEdge1FigureRW(),
					planElement.getEdge1FigureRW().getLineAppearanceRW(),
					newLineAppearanceTpl2);
					break;
		// Same as step 0, but creates the figure with role "edge2".
		case 2:
			final Points pointList2 = new Points(3);
			pointList2.add(RAFixFMCBDModifyingAccessAfterModify.Point_10_10);
			pointList2.add(RAFixFMCBDModifyingAccessAfterModify.Point_10_10);
			pointList2.add(RAFixFMCBDModifyingAccessAfterModify.Point_10_10);
			
			final int[] lineForce2 = new int[2];
			lineForce2[0] = IPMLineRW.FORCE_NONE;
			lineForce2[1] = IPMLineRW.FORCE_NONE;

			final ILineStartMarkerAppearance lineStartMarkerAppearanceRW2 = geometryLine.getLineStartMarkerAppearanceRW();
			final ILineEndMarkerAppearance lineEndMarkerAppearanceRW2 = geometryLine.getLineEndMarkerAppearanceRW();
			final ILineMarkerAppearance start2 = new LineMarkerAppearance(lineStartMarkerAppearanceRW2);
			final ILineMarkerAppearance end2 = new LineMarkerAppearance(lineEndMarkerAppearanceRW2);
			// Edge2's marker styles are also taken from the template's edge1 figure.
			start2.setLineMarkerStyle(getDefaultTemplate().getEdge1FigureRO().getLineStartMarkerAppearanceRO().getLineMarkerStyle());
			end2.setLineMarkerStyle(getDefaultTemplate().getEdge1FigureRO().getLineEndMarkerAppearanceRO().getLineMarkerStyle());
			
			action = new ACCreateFigureLineShape(actionContext, "edge2", planElement, pointList2, 
					lineForce2, 
					geometryLine.getLineAppearanceRW(), start2, end2, false);
			break;
		// Sets an infinite corner radius on edge2, created by step 2.
		case 3:
			final LineAppearanceTpl newLineAppearanceTpl4 = new LineAppearanceTpl();
			newLineAppearanceTpl4.setCornerRadiusInfinity();
			
			action = new ACApplyAppearanceTpl(
					actionContext, 
					planElement.getEdge2FigureRW(),
					planElement.getEdge2FigureRW().getLineAppearanceRW(),
					newLineAppearanceTpl4);
					break;
			
		// Steps 4 to 6 map to upper point indices 0 to 2 by subtracting 4; for example, step 5
		// moves edge1 point 1.
		case 4:
			action = createACMoveUpperPoint(index - 4, planElement, geometryLine, actionContext);
				break;
		case 5:
			action = createACMoveUpperPoint(index - 4, planElement, geometryLine, actionContext);
				break;	
		case 6:
			action = createACMoveUpperPoint(index - 4, planElement, geometryLine, actionContext);
				break;	
		// Steps 7 to 9 map to lower point indices 0 to 2 by subtracting 7.
		case 7:
			action = createACMoveLowerPoint(index - 7, planElement, geometryLine, actionContext);
				break;
		case 8:
			action = createACMoveLowerPoint(index - 7, planElement, geometryLine, actionContext);
				break;	
		case 9:
			action = createACMoveLowerPoint(index - 7, planElement, geometryLine, actionContext);
				break;	
				
		// Copies the geometry line's current appearance and changes only its line style to NONE,
		// so every other setting stays as it was.
		case 10:
			final ILineAppearanceRO geometryLineAppearence = planElement.getGeometryLineRW().getLineAppearanceRW();
			final LineAppearanceTpl newLineAppearanceTpl = new LineAppearanceTpl();
			AppearanceTplApplier.line(geometryLineAppearence, newLineAppearanceTpl);
			newLineAppearanceTpl.setLineStyle(LineStyle.NONE);
			
			action = new ACApplyAppearanceTpl(
					actionContext, 
					planElement.getGeometryLineRW(),
					planElement.getGeometryLineRW().getLineAppearanceRW(),
					newLineAppearanceTpl);
			break;
		// Steps 11 and 12 set the geometry line's start and end markers to LineMarker.NONE.
		case 11:
			final LineMarkerAppearanceTpl newLineStartMarkerAppearance = new LineMarkerAppearanceTpl();
			newLineStartMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);

			action = new ACApplyAppearanceTpl(
					actionContext, 
					geometryLine,
					geometryLine.getLineStartMarkerAppearanceRW(),
					newLineStartMarkerAppearance);

			break;
		case 12:
			final LineMarkerAppearanceTpl newLineMarkerAppearance = new LineMarkerAppearanceTpl();
			newLineMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);

			action = new ACApplyAppearanceTpl(
					actionContext, 
					geometryLine,
					geometryLine.getLineEndMarkerAppearanceRW(),
					newLineMarkerAppearance);

			break;

		// Indices beyond 12 fall through and the method returns null.
		default:
			break;
		}
		return action;
	}


	/**
	 * Returns the action for one step of turning a bent geometry line back into its single-line
	 * form; any index outside 0 to 4 yields null. Steps 0 to 2 carry edge1's styling onto the
	 * geometry line, and steps 3 and 4 remove both edges.
	 */
	private Action createActionInCaseOfBending(final int index, final IPMPlanElementFMCBDModifyingStorageAccessRW planElement,
			final IPMFigureLineShapeRW geometryLine, final ActionContext actionContext) {
		Action action = null;
		switch (index) {
		// Edge1's line appearance is copied before the edges are removed, so the geometry line
		// keeps the look they had.
		case 0:
			final ILineAppearanceRO edge1FigureLineAppearance = planElement.getEdge1FigureRW().getLineAppearanceRW();
			final LineAppearanceTpl newLineAppearanceTpl = new LineAppearanceTpl();
			AppearanceTplApplier.line(edge1FigureLineAppearance, newLineAppearanceTpl);
			// Sets the corner radius hint to 1 on the copied template.
			newLineAppearanceTpl.setCornerRadiusTplHint(1);
			
			action = new ACApplyAppearanceTpl(
					actionContext, 
					planElement.getGeometryLineRW(),
					geometryLine.getLineAppearanceRW(),
					newLineAppearanceTpl);
					break;
		// Steps 1 and 2 copy edge1's start and end marker settings onto the geometry line but set
		// their style to NONE.
		case 1:
			final ILineStartMarkerAppearance lineStartMarkerAppearanceRW = planElement.getEdge1FigureRW().getLineStartMarkerAppearanceRW();
			final LineMarkerAppearanceTpl newLineStartMarkerAppearance = new LineMarkerAppearanceTpl();
			AppearanceTplApplier.lineMarker(lineStartMarkerAppearanceRW,  newLineStartMarkerAppearance);
			newLineStartMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);

			action = new ACApplyAppearanceTpl(
					actionContext, 
					geometryLine,
					geometryLine.getLineStartMarkerAppearanceRW(),
					newLineStartMarkerAppearance);

		break;
		case 2:
			final ILineEndMarkerAppearance lineEndMarkerAppearanceRW = planElement.getEdge1FigureRW().getLineEndMarkerAppearanceRW();
			final LineMarkerAppearanceTpl newLineEndMarkerAppearance = new LineMarkerAppearanceTpl();
			AppearanceTplApplier.lineMarker(lineEndMarkerAppearanceRW, newLineEndMarkerAppearance);
			newLineEndMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);

			action = new ACApplyAppearanceTpl(
					actionContext, 
					geometryLine,
					geometryLine.getLineEndMarkerAppearanceRW(),
					newLineEndMarkerAppearance);

		break;

		// Removal comes after steps 0 to 2 because those steps read edge1's appearance.
		case 3:
			action = new ACRemoveFigure(actionContext, planElement.getEdge1FigureRW());
	
		break;
		case 4:
			action = new ACRemoveFigure(actionContext, planElement.getEdge2FigureRW());
			break;
			
		default:
			break;
		}
		return action;
	}

	/**
	 * Loads the read-only plan element at index 0 of the first "fmc.bd.modifyingstorageaccess"
	 * template on first call and caches it in defaultTemplate.
	 */
	private IPMPlanElementFMCBDModifyingStorageAccessRO getDefaultTemplate() {
		if(defaultTemplate == null) {
			defaultTemplate = (IPMPlanElementFMCBDModifyingStorageAccessRO)PlanModelExtensionMgr.getDefault().getFirstTemplate("fmc.bd.modifyingstorageaccess").getPlanElementRO(0);
		}
		return defaultTemplate;
	}
	
	
	
	/**
	 * Recomputes the whole upper edge from the geometry line's points at the time the step is
	 * built and returns a single ACMovePoint for edge1's point at index, which callers keep in 0
	 * to 2.
	 */
	private Action createACMoveUpperPoint(final int index, final IPMPlanElementFMCBDModifyingStorageAccessRW planElement, final IPMFigureLineShapeRW geometryLine,  final ActionContext actionContext) {
		final double centerWidth = planElement.getCenterWidth() / 2.0;
		final double endWidth = planElement.getEndWidth() / 2.0;
		
		Points newUpperPoints = null;
		try {
			// Uses the line's stored direction, the same as the upper edge computed in
			// addFixActions.
			newUpperPoints = LineHelper.createModifyingEdge(geometryLine.getPointListRW().getPoints(), centerWidth, endWidth);
			final Points tmp = geometryLine.getPointListRW().getPoints();
			final Points inversePointList = new Points(2);
			{
				for (int i = 0; i < 2; i++) {
					inversePointList.add(Point.getAsPoint(tmp.get(1-i)));
				}
			}
		} catch (final EXTransactionNotValidException e) {
			RAFixFMCBDModifyingAccessAfterModify.logger.error("Invalid point calculation, this should not happen. Expect Nullpointers.", e);
		}
		
		
		// Reads edge1 now, so in the straightening sequence it must already have been created by
		// step 0.
		final IPMPointListRW upperPoints =  planElement.getEdge1FigureRW().getPointListRW();
		
		final boolean removeSourceAnchorings = false;
		
		
		assert(newUpperPoints != null) : "newUpperPoints is null";
		// The vector runs from the current point to the computed point at the same index.
		final GeoVector distanceToMove = new GeoVector(upperPoints.getPointRW(index).getPosition(), newUpperPoints.get(index));
		return new ACMovePoint(actionContext, upperPoints.getPointRW(index), distanceToMove, removeSourceAnchorings);
		
	}
	
	/**
	 * Mirrors createACMoveUpperPoint for edge2, taking its target points from the edge computed
	 * along the reversed line.
	 */
	private Action createACMoveLowerPoint(final int index, final IPMPlanElementFMCBDModifyingStorageAccessRW planElement, final IPMFigureLineShapeRW geometryLine,  final ActionContext actionContext) {
		final double centerWidth = planElement.getCenterWidth() / 2.0;
		final double endWidth = planElement.getEndWidth() / 2.0;
		
		Points newLowerPoints = null;
		try {
			// Reverses the first two points, so A,B becomes B,A, and the computed edge lands on
			// the opposite side from edge1.
			final Points tmp = geometryLine.getPointListRW().getPoints();
			final Points inversePointList = new Points(2);
			{
				for (int i = 0; i < 2; i++) {
					inversePointList.add(Point.getAsPoint(tmp.get(1-i)));
				}
			}
			newLowerPoints = LineHelper.createModifyingEdge(inversePointList, centerWidth, endWidth);
		} catch (final EXTransactionNotValidException e) {
			RAFixFMCBDModifyingAccessAfterModify.logger.error("Invalid point calculation, this should not happen. Expect Nullpointers.", e);
		}
		
		
		// Reads edge2 now, so in the straightening sequence it must already have been created by
		// step 2.
		final IPMPointListRW lowerPoints =  planElement.getEdge2FigureRW().getPointListRW();
		
		final boolean removeSourceAnchorings = false;
		
		
		assert(newLowerPoints != null) : "newLowerPoints is null";
		// Moves edge2's point at index by the distance to its computed position.
		final GeoVector distanceToMove = new GeoVector(lowerPoints.getPointRW(index).getPosition(), newLowerPoints.get(index));
		return new ACMovePoint(actionContext, lowerPoints.getPointRW(index), distanceToMove, removeSourceAnchorings);
		
	}
	
}
