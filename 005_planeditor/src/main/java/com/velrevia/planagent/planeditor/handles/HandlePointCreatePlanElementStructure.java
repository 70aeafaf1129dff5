/*
 * Builds the GEF command behind a creation handle on a plan element: a click or drag-and-drop on
 * the handle duplicates a template plan structure and anchors it to the element. getCommand first
 * picks the anchor point on the element's outline facing the handle direction. It then resizes the
 * duplicated template against an outline found by walking incoming edges backwards, and computes
 * the template's translation plus the extra offset that places its remaining elements, wrapping
 * all of it in one command. setDirection must be called before the first request; the anchor point
 * and direction are then kept between requests.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.CMCreatePlanElementStructureByShortcutHandle;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.commands.RQSelectionByClickHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.transactions.TAMovePoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Holds per-handle state (direction, cached anchor point, drawing position) and the template that
 * supplies the image, the tooltip, the standard control-flow length and the duplicated structure.
 */
public class HandlePointCreatePlanElementStructure extends AbstractHandle implements
		IHandlePointWithImageAndToolTip {
	
	/**
	 * Gap in plan units that is added after an existing element or connected point when a new
	 * structure is placed beside it.
	 */
	private static final int DISTANCE_BETWEEN_PLANELEMENTS = 10;
	private static final ILogger logger = Logger.getLogger(HandlePointCreatePlanElementStructure.class);
	
	private final HandleTemplate template;
	/**
	 * Anchor point on the element's outline, computed lazily on the first request and reused
	 * afterwards; only the click flip in getCommand replaces it.
	 */
	private Point whereToAnchor = null;
	/**
	 * Drawing position and pixel offset of the handle itself, set together through setPosition and
	 * only read back by the getters; neither is used when building commands.
	 */
	private Point position;
	private GeoVector offsetInPixels;
	/**
	 * Side of the element the handle serves, expected to be one of the four axis angles; the
	 * comparisons below treat ANGLE_90 as decreasing y and ANGLE_270 as increasing y. It must be
	 * set before any request, because the click path calls methods on it.
	 */
	private Direction direction;
	/**
	 * When true, a click may add a structure at a point that already has outgoing edges, and for
	 * ANGLE_0 without existing edges the new block goes below the anchor instead of to its right.
	 */
	private final boolean allowMultipleAnchoringsForClickEvent;
	/**
	 * Elements on the current recursion path of getRelevantOutline, shared by all recursion levels
	 * and cleared at the start of each top-level search.
	 */
	private final Set<IPMPlanElementRO> planElementsOnSearchPath = new HashSet<IPMPlanElementRO>();
	
	
	
	/**
	 * The edit part must be a PEPlanElement, because getPEPlanElement casts it; the handle is
	 * registered as a creation handle.
	 */
	public HandlePointCreatePlanElementStructure(PEPlanElement editPart, EditMgr viewManager,
			FeedbackManager feedbackManager, HandleTemplate template, boolean allowMultipleAnchoringsForClickEvent) {
		super(editPart, viewManager, feedbackManager, IHandle.TYPE_CREATION);
		// Checked only when assertions are enabled; otherwise a null template fails later in
		// getCommand, getImage or getToolTip.
		assert template != null : "template object is null";
		
		this.template = template;
		this.allowMultipleAnchoringsForClickEvent = allowMultipleAnchoringsForClickEvent;
	}
	
	private PEPlanElement getPEPlanElement() {
		return (PEPlanElement) getEditPart();
	}
	
	/**
	 * Returns the same sentinel for every request type.
	 */
	@Override
	public int getCommandType(String requestType) {
		return Integer.MIN_VALUE;
	}
	
	/**
	 * Only click and drag-and-drop requests can yield a command; other requests, a refused click,
	 * an empty template result and a failed duplication all return null.
	 */
	@Override
	public Command getCommand(Request request) {
		Command command = null;
		
		if (request instanceof RQSelectionByClickHandle
				|| request instanceof RQDragNDropHandle) {
			
			// Cached after the first request; if no usable line was found the value stays null and
			// is searched again on the next request.
			if(whereToAnchor == null)
				whereToAnchor = findPointWhereToAnchor(this.direction);
			
			boolean createCommand = false;
			if (request instanceof RQSelectionByClickHandle) {
				
				// Only outgoing-edge anchorings are counted, so incoming edges meeting at the same
				// point neither block nor redirect a click.
				List<IPMAnchoringRO> anchorings = getAnchoringsFromPlanElement(getPEPlanElement().getPMPlanElement(), false);
				
				int anchorCountAtWhereToAnchor = getAnchorCountAtPoint(anchorings, whereToAnchor);
				// For horizontal directions the opposite side is tried as well: if it carries
				// fewer outgoing anchors, direction and anchor point switch for good. Example: 2
				// anchors on the right and 0 on the left turn ANGLE_0 into ANGLE_180. Vertical
				// directions never flip.
				if(anchorCountAtWhereToAnchor > 0 && allowMultipleAnchoringsForClickEvent) {
										
					if(direction.equalsDirection(Direction.ANGLE_0) || direction.equalsDirection(Direction.ANGLE_180)) {
						
						Point whereToAnchorTurned180 = findPointWhereToAnchor(direction.turn180());
						int anchorCountAtWhereToAnchorTurned180 = getAnchorCountAtPoint(anchorings, whereToAnchorTurned180);
						
						if(anchorCountAtWhereToAnchor > anchorCountAtWhereToAnchorTurned180) {
							direction = direction.turn180();
							whereToAnchor = whereToAnchorTurned180;
						}
					}
					
					createCommand = true;
					
				} else if (anchorCountAtWhereToAnchor > 0 && !allowMultipleAnchoringsForClickEvent) {
					// Outgoing anchors already exist at the point and multiple anchorings are not
					// allowed, so the click produces no command.
					createCommand = false;
				} else {
					createCommand = true;
				}
			} else {
				// always create command here, even if there is already an anchor for the outgoing edges
				createCommand = true;
			}
			
			if(createCommand) {
				try {
					// The template is duplicated anew on each request; each returned point lies in
					// the duplicate and is to be anchored to the target, but only the first one
					// defines the translation.
					List<IPMPointRO> pointsToAnchorInDuplicatedTemplate = template.duplicatePlanAndFindPointsToAnchor();
					if(pointsToAnchorInDuplicatedTemplate.size() > 0) {
						IPMPointRO pointToAnchorInDuplicatedTemplate = pointsToAnchorInDuplicatedTemplate.get(0);
						// The duplicate plan is reached through the first point's plan element;
						// calculatePlanElementsToMoveOuterBounds reaches it the same way.
						IPMPlanRO templatePlan = pointToAnchorInDuplicatedTemplate.getPlanElementRO().getPlanRO();
						// Runs before the translation and bounds below are read, so those values
						// reflect the resized element.
						adaptGeometryOfTemplatePlan(templatePlan);
	
						// Vector from the template's anchor point to the chosen anchor point on
						// the target element, passed to the command together with the extra offset
						// computed below.
						GeoVector translation = new GeoVector(pointToAnchorInDuplicatedTemplate.getPosition(), whereToAnchor);
						
						// Filled by the next call with every template element that owns no anchor
						// point; these are the elements placed as one block.
						List<IPMPlanElementRO> peToMove = new ArrayList<IPMPlanElementRO>();
						Rectangle peToMoveOuterBounds = calculatePlanElementsToMoveOuterBounds(pointsToAnchorInDuplicatedTemplate, peToMove);
						
						// Target of that block, expressed relative to translation; it depends on
						// the request kind, the direction and any existing outgoing edges.
						GeoVector distanceToDestinationInTargetPlan = getDistanceToDestinationInTargetPlan(request, translation, peToMoveOuterBounds);
						
						// Drag-and-drop results snap, clicks do not.
						boolean snap = true;
						if(request instanceof RQSelectionByClickHandle) {
							snap = false;
						}
						
						// The target plan and command context come from the edit part; the empty
						// list and null are fixed arguments.
						command = new CMCreatePlanElementStructureByShortcutHandle((IPMPlanRW)templatePlan, translation, getPEPlanElement().getPMPlanElement().getPlanRW(), Collections.emptyList(), null, getPEPlanElement().getCommandContext(), distanceToDestinationInTargetPlan, peToMove, snap);
					}
				} catch (EXPlanCreationException e) {
					// A failed duplication is logged, and the request yields no command instead of
					// propagating the exception.
					logger.error("copy of plan structure template couldn't be created", e);
				} catch (IllegalArgumentException e) {
					// An IllegalArgumentException from anywhere in the block is handled the same
					// way, leaving command null.
					logger.error(e.getMessage(), e);
				}
				
			}
		}
		
		// A null result marks the request as not executable.
		return command;
	}
	
	/**
	 * Picks a reference point on the bounds of the block and a destination in target-plan
	 * coordinates, then returns the vector between them combined with translation through
	 * GeoVector.sub. When the block has no bounds, whereToAnchor serves as the reference point.
	 */
	private GeoVector getDistanceToDestinationInTargetPlan(Request request, GeoVector translation, Rectangle peToMoveOuterBounds) {
		assert request instanceof RQSelectionByClickHandle || request instanceof RQDragNDropHandle : "wrong request";
		
		Point peToMoveOuterCenter;
		Point destinationInTargetPlanCoordinates;
		if(request instanceof RQSelectionByClickHandle) {
			// ANGLE_0 (towards larger x): the reference is the block's upper-left corner when
			// multiple anchorings are allowed, otherwise the middle of its left side.
			if(direction.equalsDirection(Direction.ANGLE_0)) {
				if(peToMoveOuterBounds != null) {
					if(this.allowMultipleAnchoringsForClickEvent)
						peToMoveOuterCenter = peToMoveOuterBounds.upperLeft;
					else
						peToMoveOuterCenter = new Point(peToMoveOuterBounds.upperLeft.x, peToMoveOuterBounds.center().y);
				}
				else
					peToMoveOuterCenter = Point.getAsPoint(whereToAnchor);
				
				List<IPMAnchoringRO> anchoringsFromOutgoingEdges = getAnchoringsFromPlanElement(getPEPlanElement().getPMPlanElement(), false);
				// With no outgoing edge at the anchor, the block goes one standard length away:
				// anchor (200,80) and length 40 give (200,120) when multiple anchorings are
				// allowed, otherwise (250,80), which includes the 10-unit gap.
				if(getAnchorCountAtPoint(anchoringsFromOutgoingEdges, whereToAnchor) == 0) {
					if(this.allowMultipleAnchoringsForClickEvent)
						destinationInTargetPlanCoordinates = new Point(whereToAnchor.x, whereToAnchor.y + template.getStandardControlFlowLength());
					else
						destinationInTargetPlanCoordinates = new Point(whereToAnchor.x + template.getStandardControlFlowLength() + DISTANCE_BETWEEN_PLANELEMENTS, whereToAnchor.y);
				} else {
					// Otherwise the destination lies one gap beyond the furthest point those
					// outgoing edges already reach in this direction.
					Point furthestConnectedPoint = findFurthestConnectedPoint(anchoringsFromOutgoingEdges);
					
					destinationInTargetPlanCoordinates = furthestConnectedPoint.movePoint(new GeoVector(DISTANCE_BETWEEN_PLANELEMENTS, this.direction));
				}
			} else if(direction.equalsDirection(Direction.ANGLE_90)) {
				// ANGLE_90 (towards smaller y): the reference is the middle of the block's bottom
				// side, and the destination is one standard length above the anchor, whatever
				// edges already exist.
				if(peToMoveOuterBounds != null)
					peToMoveOuterCenter = new Point(peToMoveOuterBounds.center().x, peToMoveOuterBounds.lowerRight.y);
				else
					peToMoveOuterCenter = Point.getAsPoint(whereToAnchor);
				destinationInTargetPlanCoordinates = new Point(whereToAnchor.x, whereToAnchor.y - template.getStandardControlFlowLength());
			} else if(direction.equalsDirection(Direction.ANGLE_180)) {
				// ANGLE_180 (towards smaller x): the reference is the block's upper-right corner.
				if(peToMoveOuterBounds != null)
					peToMoveOuterCenter = new Point(peToMoveOuterBounds.lowerRight.x, peToMoveOuterBounds.upperLeft.y);
				else
					peToMoveOuterCenter = Point.getAsPoint(whereToAnchor);
				
				List<IPMAnchoringRO> anchoringsFromOutgoingEdges = getAnchoringsFromPlanElement(getPEPlanElement().getPMPlanElement(), false);
				// Without an outgoing edge at the anchor the destination is one standard length
				// below the anchor, not further left; with edges it is one gap beyond the furthest
				// connected point.
				if(getAnchorCountAtPoint(anchoringsFromOutgoingEdges, whereToAnchor) == 0) {
					destinationInTargetPlanCoordinates = new Point(whereToAnchor.x, whereToAnchor.y + template.getStandardControlFlowLength());
				} else {
					Point furthestConnectedPoint = findFurthestConnectedPoint(anchoringsFromOutgoingEdges);
					
					destinationInTargetPlanCoordinates = furthestConnectedPoint.movePoint(new GeoVector(DISTANCE_BETWEEN_PLANELEMENTS, this.direction));
				}
			} else {
				assert direction.equalsDirection(Direction.ANGLE_270);
				// ANGLE_270 (towards larger y): the reference is the middle of the block's top
				// side, and the destination is one standard length below the anchor.
				if(peToMoveOuterBounds != null)
					peToMoveOuterCenter = new Point(peToMoveOuterBounds.center().x, peToMoveOuterBounds.upperLeft.y);
				else
					peToMoveOuterCenter = Point.getAsPoint(whereToAnchor);
				destinationInTargetPlanCoordinates = new Point(whereToAnchor.x, whereToAnchor.y + template.getStandardControlFlowLength());
			}
		} else {
			assert request instanceof RQDragNDropHandle;
			// Drag-and-drop: the block's center is aimed at the mouse position.
			if(peToMoveOuterBounds != null)
				peToMoveOuterCenter = peToMoveOuterBounds.center();
			else
				peToMoveOuterCenter = Point.getAsPoint(whereToAnchor);
			RQDragNDropHandle requestDnD = (RQDragNDropHandle)request;
			org.eclipse.draw2d.geometry.Point mouseInScreenCoordinates = requestDnD.getTo();
			// The request carries screen coordinates; transformToPlanCoordinates maps them into
			// the target plan's space.
			destinationInTargetPlanCoordinates = transformToPlanCoordinates(mouseInScreenCoordinates);
		}
		
		return GeoVector.sub(new GeoVector(peToMoveOuterCenter, destinationInTargetPlanCoordinates), translation);
	}
	
	/**
	 * Examines the far end of each outgoing edge and keeps the point furthest along direction. A
	 * loose end contributes its own position; an end anchored elsewhere contributes a point on the
	 * destination figure's bounding box: upper-right for ANGLE_0, top center for ANGLE_90,
	 * upper-left for ANGLE_180, bottom center for ANGLE_270. The list must not be empty, and the
	 * result is null only when direction is none of the four axis angles.
	 */
	private Point findFurthestConnectedPoint(List<IPMAnchoringRO> anchoringsFromOutgoingEdges) {
		assert anchoringsFromOutgoingEdges != null && anchoringsFromOutgoingEdges.size() > 0 : "list of anchorings must not be empty";

		Point furthestConnectedPoint = null;
		for(IPMAnchoringRO anchoringRO : anchoringsFromOutgoingEdges) {
			// The edge is the figure that owns the anchoring's source point.
			IPMFigureRO figureRO = anchoringRO.getAnchoringSource().getAnchoringFigure();
			IPMPointRO startPoint = figureRO.getPointListRO().getPointRO(0);
			IPMPointRO endPoint = figureRO.getPointListRO().getPointRO(figureRO.getPointListRO().getPointCount()-1);
			
			IPMAnchoringRO connectedAnchoring = startPoint.getAnchoringRO();
			
			Point potentialFurthestConnectedPoint = null;
			
			// If this anchoring sits on the start point, the far end is the end point; otherwise
			// the start point is taken as the far end, with whatever anchoring it has.
			if(anchoringRO.equals(connectedAnchoring)) {
				connectedAnchoring = endPoint.getAnchoringRO();
				if(connectedAnchoring == null) {
					potentialFurthestConnectedPoint = endPoint.getPosition();
				}
			} else {
				if(connectedAnchoring == null) {
					potentialFurthestConnectedPoint = startPoint.getPosition();
				}
			}
			
			// Example for ANGLE_0: loose ends at x=120 and x=150 leave the point at x=150.
			if(connectedAnchoring == null) {
				if(potentialFurthestConnectedPoint != null) {
					if(this.direction.equalsDirection(Direction.ANGLE_0)) {
						if(furthestConnectedPoint == null || furthestConnectedPoint.x < potentialFurthestConnectedPoint.x) 
							furthestConnectedPoint = potentialFurthestConnectedPoint;
					} else if(this.direction.equalsDirection(Direction.ANGLE_90)) {
						if(furthestConnectedPoint == null || furthestConnectedPoint.y > potentialFurthestConnectedPoint.y)
							furthestConnectedPoint = potentialFurthestConnectedPoint;
					} else if(this.direction.equalsDirection(Direction.ANGLE_180)) {
						if(furthestConnectedPoint == null || furthestConnectedPoint.x > potentialFurthestConnectedPoint.x)
							furthestConnectedPoint = potentialFurthestConnectedPoint;
					} else if(this.direction.equalsDirection(Direction.ANGLE_270)) {
						if(furthestConnectedPoint == null || furthestConnectedPoint.y < potentialFurthestConnectedPoint.y)
							furthestConnectedPoint = potentialFurthestConnectedPoint;
					}
				}
			} else {
				// For an anchored far end, the destination figure's point bounds stand for the
				// connected element.
				IPMFigureRO destinationFigure = connectedAnchoring.getAnchoringDestination().getAnchoringFigure();
				Rectangle rectangle = destinationFigure.getPointListRO().getPoints().getBounds();
				if(this.direction.equalsDirection(Direction.ANGLE_0)) {
					Point newPoint = new Point(rectangle.lowerRight.x, rectangle.upperLeft.y);
					if(furthestConnectedPoint == null || furthestConnectedPoint.x < newPoint.x)
						furthestConnectedPoint = newPoint;
				} else if(this.direction.equalsDirection(Direction.ANGLE_90)) {
					Point newPoint = new Point(rectangle.center().x, rectangle.upperLeft.y);
					if(furthestConnectedPoint == null || furthestConnectedPoint.y > newPoint.y)
						furthestConnectedPoint = newPoint;
				} else if(this.direction.equalsDirection(Direction.ANGLE_180)) {
					Point newPoint = Point.getAsPoint(rectangle.upperLeft);
					if(furthestConnectedPoint == null || furthestConnectedPoint.x > newPoint.x)
						furthestConnectedPoint = newPoint;
				} else if(this.direction.equalsDirection(Direction.ANGLE_270)) {
					Point newPoint = new Point(rectangle.center().x, rectangle.lowerRight.y);
					if(furthestConnectedPoint == null || furthestConnectedPoint.y < newPoint.y)
						furthestConnectedPoint = newPoint;
				}
			}
			
		}
		
		return furthestConnectedPoint;
	}
	

	/**
	 * Resizes the one template element flagged for geometry adaption to match the outline found
	 * from the target element, applying the point moves as a transaction on the duplicate plan.
	 * Templates with zero or several such elements, and targets without a relevant outline, stay
	 * unchanged.
	 */
	private void adaptGeometryOfTemplatePlan(IPMPlanRO templatePlan) {
		
		Map<IPMPointRW, GeoVector> geometryAdaptations = new HashMap<IPMPointRW, GeoVector>();
		
		List<IPMPlanElementWithPlaneOutlineAndNameSupplementRO> geometryAdaptees = getGeometryAdapteesFromTemplate(templatePlan);
		
		if(geometryAdaptees.size() == 1) { // only handle templates with one relevant geometry adaptee
			Rectangle sourceOutline = getRelevantOutline(getPEPlanElement().getPMPlanElement());
			
			if(sourceOutline != null) { // only handle source plan elements for which the relevant geometry could be found
				for(IPMPlanElementWithPlaneOutlineAndNameSupplementRO adaptee : geometryAdaptees)
					geometryAdaptations.putAll(calculateGeometryAdaptations(sourceOutline, adaptee));
				
				// The edit domain's action parameters go into the transaction, and it runs only
				// when it reports itself valid.
				ActionParameters actionParameters = getEditDomain().getActionParameters();
				
				TAMovePoints geometryAdaptionTransaction = new TAMovePoints((IPMPlanRW)templatePlan, geometryAdaptations, actionParameters);
				if(geometryAdaptionTransaction.isValid()) {
					geometryAdaptionTransaction.dodo();
				}
			}
		}
	}
	
	/**
	 * Counts anchorings whose source is a point lying exactly at the given position; other source
	 * kinds are ignored. Example: two edges starting at (100,25) give 2 for (100,25) and 0 for
	 * (100,26).
	 */
	private static int getAnchorCountAtPoint(List<IPMAnchoringRO> anchorings, Point point) {
		int anchorCount = 0;
		for(IPMAnchoringRO anchoring : anchorings) {
			IAnchoringSource source = anchoring.getAnchoringSource();
			if(source instanceof IPMPointRO) {
				IPMPointRO sourcePoint = ((IPMPointRO) source);
				if(point.equalsPoint(sourcePoint.getPosition())) {
					anchorCount++;
				}
			}
		}
		
		return anchorCount;
	}
	
	/**
	 * Collects the anchorings attached to each figure of the element and, for line-shaped figures,
	 * the anchorings held by their points, ordered figure by figure.
	 */
	private static List<IPMAnchoringRO> getAnchoringsFromPlanElement(IPMPlanElementRO planElement) {
		List<IPMAnchoringRO> listOfAllAnchoringsFromPlanElement = new ArrayList<IPMAnchoringRO>();
		for(int i=0; i<planElement.getFigureCount(); i++) {
			IPMFigureRO figure = planElement.getFigureRO(i);
			for(int j=0; j<figure.getAnchoringCount(); j++) {
				listOfAllAnchoringsFromPlanElement.add(figure.getAnchoringRO(j));
			}
			if(figure instanceof IPMFigureLineShapeRO) {
				IPMPointListRO pointList = figure.getPointListRO();
				for(int j=0; j<pointList.getPointCount(); j++) {
					IPMPointRO point = pointList.getPointRO(j);
					IPMAnchoringRO anchoringRO = point.getAnchoringRO();
					
					if(anchoringRO != null) {
						listOfAllAnchoringsFromPlanElement.add(anchoringRO);
					}
				}
			}
		}
		
		return listOfAllAnchoringsFromPlanElement;
	}
	
	/** Returns all anchorings from incoming or outgoing edges to/ from the given plan element.
	 * An edge counts as incoming if its anchored end carries the line marker of type 3
	 * or its other end carries the line marker of type 2.
	 */
	private static List<IPMAnchoringRO> getAnchoringsFromPlanElement(IPMPlanElementRO planElement, boolean forIncomingEdges) {
		// Starts with every anchoring counted as outgoing and moves those on edges that match the
		// marker rule into the incoming list.
		List<IPMAnchoringRO> listOfAllAnchoringsFromPlanElement = getAnchoringsFromPlanElement(planElement);
		List<IPMAnchoringRO> anchoringsFromOutgoingEdges = new ArrayList<IPMAnchoringRO>();
		anchoringsFromOutgoingEdges.addAll(listOfAllAnchoringsFromPlanElement);
		List<IPMAnchoringRO> anchoringsFromIncomingEdges = new ArrayList<IPMAnchoringRO>();
		
		for(IPMAnchoringRO anchoring : listOfAllAnchoringsFromPlanElement) {
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			// Anchorings whose source figure does not belong to an edge element are dropped from
			// both lists.
			if(figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) { // must be an edge
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO) figure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				// Anchorings from edges are cast to point anchorings; any other kind would fail
				// here.
				IPMPointRO anchorPoint = ((IPMAnchoringPointRO) anchoring).getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO startPoint = edgePoints.getPointRO(0);
				IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount()-1);
				// An edge that does not match the marker rule at its anchored end stays in the
				// outgoing list.
				if(startPoint.equals(anchorPoint) // anchorPoint of anchoring is start point of edge
						&& (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle().getType() == 3
								|| edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle().getType() == 2)) {
					anchoringsFromIncomingEdges.add(anchoring);
					anchoringsFromOutgoingEdges.remove(anchoring);
				} else if(endPoint.equals(anchorPoint) // anchorPoint of anchoring is end point of edge
						&& (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle().getType() == 3
								|| edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle().getType() == 2)) {
					anchoringsFromIncomingEdges.add(anchoring);
					anchoringsFromOutgoingEdges.remove(anchoring);
					
				}
			} else {
				anchoringsFromOutgoingEdges.remove(anchoring);
			}
		}
		
		if(forIncomingEdges)
			return anchoringsFromIncomingEdges;
		else
			return anchoringsFromOutgoingEdges;
	}
	
	/**
	 * Splits the duplicated template into elements that own an anchor point and all others,
	 * appends the others to peToMove in plan order, and returns the union of their point bounds.
	 * The list must hold at least one point; the result is null when none of the other elements
	 * has bounds.
	 */
	private static Rectangle calculatePlanElementsToMoveOuterBounds(List<IPMPointRO> pointsToAnchorInDuplicatedTemplate, List<IPMPlanElementRO> peToMove) {
		Set<IPMPlanElementRO> anchoringControlFlows = new HashSet<IPMPlanElementRO>();
		IPMPlanRO templatePlan = pointsToAnchorInDuplicatedTemplate.get(0).getPlanElementRO().getPlanRO();
		
		for(IPMPointRO point : pointsToAnchorInDuplicatedTemplate) {
			anchoringControlFlows.add(point.getPlanElementRO());
		}
		
		Rectangle peToMoveOuterBounds = null;
		for (int i = 0; i < templatePlan.getPlanElementCount(); i++) {
			IPMPlanElementRO pe = templatePlan.getPlanElementRO(i);
			if(!anchoringControlFlows.contains(pe)) {
				peToMove.add(pe);

				// Elements without point bounds are still added to peToMove but do not widen the
				// union.
				Rectangle outerbounds = pe.calculatePointUnion();
				if (outerbounds != null) {
					if (peToMoveOuterBounds == null)
						peToMoveOuterBounds = outerbounds;
					else
						peToMoveOuterBounds = peToMoveOuterBounds.union(outerbounds);
				}
			}
		}
		return peToMoveOuterBounds;
	}
	
	/**
	 * Computes point moves that give the adaptee the source outline's size. The direction in which
	 * the anchored edges leave picks the side they attach to; a copy of the bounds is shifted so
	 * that side's center matches the source's, and the two corners opposite that side get
	 * translations towards the source corners. Returns an empty map when sizes already match, when
	 * edges leave in zero or several axis directions, or when the expected corner points are
	 * missing.
	 */
	private static Map<IPMPointRW, GeoVector> calculateGeometryAdaptations(Rectangle sourceBounds, IPMPlanElementWithPlaneOutlineAndNameSupplementRO adaptee) {
		IPMFigureRO adapteeFigure = adaptee.getOutlineFigureRO();
		
		// positions of the geometry adaptees need to be changed, that the width or height corresponds to the one of the related plan element
		// translations of the adaptee points which must be moved
		Map<IPMPointRW, GeoVector> adaptations = new HashMap<IPMPointRW, GeoVector>();
		
		IPMPointListRO adapteePointList = adapteeFigure.getPointListRO();
		Rectangle adapteeBounds = adapteePointList.getPoints().getBounds();
		
		// Width and height are compared as a pair; equal dimensions leave nothing to do.
		Dimension adapteeDimension = new Dimension(adapteeBounds.w(), adapteeBounds.h());
		Dimension sourceDimension = new Dimension(sourceBounds.w(), sourceBounds.h());
		
		if(!adapteeDimension.equalsDimension(sourceDimension)) {
			Set<Integer> listOfDirectionsInWhichTheAnchoringEdgesLie = new HashSet<Integer>();
			List<IPMAnchoringRO> anchorings = HandlePointCreatePlanElementStructure.getAnchoringsFromPlanElement(adaptee);
			for(IPMAnchoringRO anchoringRO : anchorings) {
				IPMAnchoringPointToFigureRO anchoringPointToFigure = (IPMAnchoringPointToFigureRO) anchoringRO;
				IAnchoringSourcePoint anchoringSourcePoint = anchoringPointToFigure.getAnchoringSourcePoint();
				Point anchoringPoint = anchoringSourcePoint.getAnchoringSourcePosition();
				
				IPMPointListRO anchoringEdgePointList = anchoringSourcePoint.getAnchoringFigure().getPointListRO();
				Point neighbourPoint = null;
				// The neighbour of the anchored point along the edge is the next point when it is
				// the first point, otherwise the previous one, so the vector points away from the
				// adaptee along the edge.
				int i = anchoringEdgePointList.getFirstPointIndex((IPMPointRO) anchoringSourcePoint); 
				if(anchoringSourcePoint.equals(anchoringEdgePointList.getPointRO(0))) {
					neighbourPoint = anchoringEdgePointList.getPointRO(i+1).getPosition();
				} else {
					neighbourPoint = anchoringEdgePointList.getPointRO(i-1).getPosition();
				}
				
				// Only axis-aligned directions are recorded; a diagonal first segment adds nothing
				// to the set.
				GeoVector vector = new GeoVector(anchoringPoint, neighbourPoint);
				Direction directionInWhichTheAnchoringEdgeLies = vector.getDirection();
				
				if(directionInWhichTheAnchoringEdgeLies.equalsDirection(Direction.ANGLE_0)) {
					listOfDirectionsInWhichTheAnchoringEdgesLie.add(0);
				} else if(directionInWhichTheAnchoringEdgeLies.equalsDirection(Direction.ANGLE_90)) {
					listOfDirectionsInWhichTheAnchoringEdgesLie.add(90);
				} else if(directionInWhichTheAnchoringEdgeLies.equalsDirection(Direction.ANGLE_180)) {
					listOfDirectionsInWhichTheAnchoringEdgesLie.add(180);
				} else if(directionInWhichTheAnchoringEdgeLies.equalsDirection(Direction.ANGLE_270)) {
					listOfDirectionsInWhichTheAnchoringEdgesLie.add(270);
				}
			}
			
			// check if all anchoring connections lie in one direction
			
			if(listOfDirectionsInWhichTheAnchoringEdgesLie.size() == 1) {
				
				// With exactly one recorded direction, exactly one branch below runs and sets both
				// points and both translations.
				IPMPointRW point1 = null;
				IPMPointRW point2 = null;
				GeoVector point1Translation = null;
				GeoVector point2Translation = null;
				
				if(listOfDirectionsInWhichTheAnchoringEdgesLie.contains(0)) {
					Point ul = adapteeBounds.upperLeft;
					Point ll = new Point(adapteeBounds.upperLeft.x, adapteeBounds.lowerRight.y); // lower left
					Point sourceUL = sourceBounds.upperLeft;
					Point sourceLL = new Point(sourceBounds.upperLeft.x, sourceBounds.lowerRight.y);
					
					// The corner points must sit exactly on the bounding-box corners; a shape
					// without points there gets no adaptation.
					for(int i=0; i<adapteePointList.getPointCount(); i++) {
						IPMPointRO point = adapteePointList.getPointRO(i);
						Point pointPos = point.getPosition();
						
						if(pointPos.equalsPoint(ul))
							point1 = (IPMPointRW) point;
						else if(pointPos.equalsPoint(ll))
							point2 = (IPMPointRW) point;
					}
					
					// if the adaptee doesn't have the assumed corner points, just return the empty map
					if(point1 == null || point2 == null)
						return Collections.emptyMap();
					
					// than move the plan element in this direction
					// mid point from the right
					Point rightCenter = new Point(adapteeBounds.lowerRight.x, adapteeBounds.center().y);
					Point sourceRightCenter = new Point(sourceBounds.lowerRight.x, sourceBounds.center().y);
					
					// translation of the plan element
					adapteeBounds = adapteeBounds.move(new GeoVector(rightCenter, sourceRightCenter));
					
					// upper-left and lower-left point has changed
					ul = adapteeBounds.upperLeft;
					ll = new Point(adapteeBounds.upperLeft.x, adapteeBounds.lowerRight.y);
					// The second corner is first shifted along x to the source's left edge, so its
					// translation keeps only the y component. Example: adaptee (0,0)-(40,20),
					// source (100,100)-(160,130); right centers (40,10) and (160,115) shift the
					// copy to (120,105)-(160,125); ll becomes (120,125), then (100,125), so point1
					// moves by (-20,-5) and point2 by (0,5).
					ll = ll.movePoint(new GeoVector(ul, new Point(sourceUL.x, ul.y)));
					
					// calculate the new translation for each direction
					point1Translation = new GeoVector(ul, sourceUL);
					point2Translation = new GeoVector(ll, sourceLL);
				} else if(listOfDirectionsInWhichTheAnchoringEdgesLie.contains(90)) {
					// ANGLE_90: edges leave upwards, so the top center is aligned and the
					// lower-left and lower-right corners are moved.
					Point lr = adapteeBounds.lowerRight;
					Point ll = new Point(adapteeBounds.upperLeft.x, adapteeBounds.lowerRight.y);
					Point sourceLR = sourceBounds.lowerRight;
					Point sourceLL = new Point(sourceBounds.upperLeft.x, sourceBounds.lowerRight.y);
					
					for(int i=0; i<adapteePointList.getPointCount(); i++) {
						IPMPointRO point = adapteePointList.getPointRO(i);
						Point pointPos = point.getPosition();
						
						if(pointPos.equalsPoint(ll))
							point1 = (IPMPointRW) point;
						else if(pointPos.equalsPoint(lr))
							point2 = (IPMPointRW) point;
					}
					
					// if the adaptee doesn't have the assumed corner points, just return the empty map
					if(point1 == null || point2 == null)
						return Collections.emptyMap();
					
					// than move the plan element in this direction
					// mid point from the top
					Point upperCenter = new Point(adapteeBounds.center().x, adapteeBounds.upperLeft.y);
					Point sourceUpperCenter = new Point(sourceBounds.center().x, sourceBounds.upperLeft.y);
					
					// translation of the plan element
					adapteeBounds = adapteeBounds.move(new GeoVector(upperCenter, sourceUpperCenter));
					
					// lower-right and lower-left point has changed
					lr = adapteeBounds.lowerRight;
					ll = new Point(adapteeBounds.upperLeft.x, adapteeBounds.lowerRight.y);
					// Same pattern as the ANGLE_0 case: lr first takes the source's bottom y, so
					// its translation keeps only the x component.
					lr = lr.movePoint(new GeoVector(ll, new Point(ll.x, sourceLL.y)));

					// calculate the new translation for each direction
					point1Translation = new GeoVector(ll, sourceLL);
					point2Translation = new GeoVector(lr, sourceLR);
				} else if(listOfDirectionsInWhichTheAnchoringEdgesLie.contains(180)) {
					// ANGLE_180: edges leave to the left, so the left center is aligned and the
					// upper-right and lower-right corners are moved.
					Point lr = adapteeBounds.lowerRight;
					Point ur = new Point(adapteeBounds.lowerRight.x, adapteeBounds.upperLeft.y);
					Point sourceLR = sourceBounds.lowerRight;
					Point sourceUR = new Point(sourceBounds.lowerRight.x, sourceBounds.upperLeft.y);
					
					for(int i=0; i<adapteePointList.getPointCount(); i++) {
						IPMPointRO point = adapteePointList.getPointRO(i);
						Point pointPos = point.getPosition();
						
						if(pointPos.equalsPoint(ur))
							point1 = (IPMPointRW) point;
						else if(pointPos.equalsPoint(lr))
							point2 = (IPMPointRW) point;
					}
					
					// if the adaptee doesn't have the assumed corner points, just return the empty map
					if(point1 == null || point2 == null)
						return Collections.emptyMap();
					
					// than move the plan element in this direction
					// mid point from the left
					Point leftCenter = new Point(adapteeBounds.upperLeft.x, adapteeBounds.center().y);
					Point sourceLeftCenter = new Point(sourceBounds.upperLeft.x, sourceBounds.center().y);
					
					// translation of the plan element
					adapteeBounds = adapteeBounds.move(new GeoVector(leftCenter, sourceLeftCenter));
					
					// lower-right and upper-right point has changed
					lr = adapteeBounds.lowerRight;
					ur = new Point(adapteeBounds.lowerRight.x, adapteeBounds.upperLeft.y);
					// lr first takes the source's right x, so its translation keeps only the y
					// component.
					lr = lr.movePoint(new GeoVector(ur, new Point(sourceUR.x, ur.y)));
					
					// calculate the new translation for each direction
					point1Translation = new GeoVector(ur, sourceUR);
					point2Translation = new GeoVector(lr, sourceLR);
				} else if(listOfDirectionsInWhichTheAnchoringEdgesLie.contains(270)) {
					// ANGLE_270: edges leave downwards, so the bottom center is aligned and the
					// upper-left and upper-right corners are moved.
					Point ul = adapteeBounds.upperLeft;
					Point ur = new Point(adapteeBounds.lowerRight.x, adapteeBounds.upperLeft.y);
					Point sourceUL = sourceBounds.upperLeft;
					Point sourceUR = new Point(sourceBounds.lowerRight.x, sourceBounds.upperLeft.y);
					
					for(int i=0; i<adapteePointList.getPointCount(); i++) {
						IPMPointRO point = adapteePointList.getPointRO(i);
						Point pointPos = point.getPosition();
						
						if(pointPos.equalsPoint(ul))
							point1 = (IPMPointRW) point;
						else if(pointPos.equalsPoint(ur))
							point2 = (IPMPointRW) point;
					}
					
					// if the adaptee doesn't have the assumed corner points, just return the empty map
					if(point1 == null || point2 == null)
						return Collections.emptyMap();
					
					// than move the plan element in this direction
					// mid point from the bottom
					Point lowerCenter = new Point(adapteeBounds.center().x, adapteeBounds.lowerRight.y);
					Point sourceLowerCenter = new Point(sourceBounds.center().x, sourceBounds.lowerRight.y);
					
					// translation of the plan element
					adapteeBounds = adapteeBounds.move(new GeoVector(lowerCenter, sourceLowerCenter));
					
					// upper-left and upper-right point has changed
					ul = adapteeBounds.upperLeft;
					ur = new Point(adapteeBounds.lowerRight.x, adapteeBounds.upperLeft.y);
					// ur first takes the source's top y, so its translation keeps only the x
					// component.
					ur = ur.movePoint(new GeoVector(ul, new Point(ul.x, sourceUL.y)));

					// calculate the new translation for each direction
					point1Translation = new GeoVector(ul, sourceUL);
					point2Translation = new GeoVector(ur, sourceUR);
				}
				
				// Both points come from the adaptee's point list and are cast to the read-write
				// type that TAMovePoints is keyed by.
				adaptations.put(point1, point1Translation);
				adaptations.put(point2, point2Translation);
			}
		}
		
		return adaptations;
	}
	
	
	/**
	 * Starts the search with a fresh storage whose minimal depth is -1 (nothing found yet) and an
	 * empty search path; depth -1 is passed so the element itself is at depth 0.
	 */
	private Rectangle getRelevantOutline(IPMPlanElementRO planElement) {
		HandlePointCreatePlanElementStructureStorage storage = new HandlePointCreatePlanElementStructureStorage();
		planElementsOnSearchPath.clear();
		return getRelevantOutline(planElement, -1, null, storage);
	}
	
	/**
	 * Depth-first walk backwards along incoming edges. A qualifying element ends its branch and
	 * records its depth, and any element at that depth or deeper is returned without being
	 * examined, so the shallowest qualifying element wins and ties keep the first found. Example:
	 * a hit at depth 3 is replaced by a later hit at depth 1, after which every element at depth 1
	 * or more is pruned.
	 */
	private Rectangle getRelevantOutline(IPMPlanElementRO planElement, int currentDepth, Rectangle nearestRelevantOutline, HandlePointCreatePlanElementStructureStorage storage) {
		
		// depth of current plan element
		int newCurrentDepth = currentDepth + 1;
		
		// check if the relevant outline has already been found in a shorter distance
		if(storage.getMinimalDepth() == -1 || newCurrentDepth < storage.getMinimalDepth()) {
			
			if(planElement instanceof IPMPlanElementWithPlaneOutlineAndNameSupplementRO) {
				IPMPlanElementWithPlaneOutlineAndNameSupplementRO relevantPlanElement = (IPMPlanElementWithPlaneOutlineAndNameSupplementRO) planElement;
				if(relevantPlanElement.hasRelevantGeometryAdaption()) {
					// Elements that can carry a shadow qualify only when they currently have no
					// shadow figures.
					if(!(relevantPlanElement instanceof IPMPlanElementWithOptionalShadowRO)) {
						PMFigure outlineFigure = (PMFigure) relevantPlanElement.getOutlineFigureRO();
						// Recording the depth before returning is what prunes deeper and
						// equal-depth branches elsewhere in the search.
						storage.setMinimalDepth(newCurrentDepth);
						return outlineFigure.getPointUnionWithoutChildren();
					} else {
						IPMPlanElementWithOptionalShadowRO planElementWithOptionalShadow = (IPMPlanElementWithOptionalShadowRO) relevantPlanElement;
						if(planElementWithOptionalShadow.getShadowFigures().equals(Collections.emptyList())) {
							PMFigure outlineFigure = (PMFigure) relevantPlanElement.getOutlineFigureRO();
							storage.setMinimalDepth(newCurrentDepth);
							return outlineFigure.getPointUnionWithoutChildren();
						}
					}
				}
			}
			
			// Starts from the best outline found so far, so a branch that finds nothing passes it
			// through unchanged.
			Rectangle relevantOutline = nearestRelevantOutline;
			
			// Only incoming edges lead to further candidates, so the search runs upstream.
			List<IPMAnchoringRO> anchorings = getAnchoringsFromPlanElement(planElement, true);
			planElementsOnSearchPath.add(planElement);
	
			// For each incoming edge, the anchoring at its other end is looked up, and that
			// anchoring's destination element becomes the next candidate.
			for(int i=0; i<anchorings.size();) {
				IPMAnchoringRO arcAnchoring = anchorings.get(i++);
				IPMPlanElementRO anchoringControlFlow = arcAnchoring.getAnchoringSource().getAnchoringFigure().getPlanElementRO();
				IPMAnchoringRO rootAnchoring = null;
				// The break leaves only the point loop, so a later figure of the edge with another
				// anchored point replaces an earlier find.
				for(int j=0; j<anchoringControlFlow.getFigureCount(); j++) {
					IPMFigureRO figure = anchoringControlFlow.getFigureRO(j);
					IPMPointListRO pointList = figure.getPointListRO();
					
					for(int k=0; k<pointList.getPointCount(); k++) {
						IPMPointRO point = pointList.getPointRO(k);
						IPMAnchoringRO anchoringRO = point.getAnchoringRO();
						
						if(anchoringRO != null && !anchoringRO.equals(arcAnchoring)) {
							rootAnchoring = anchoringRO;
							break;
						}
					}
				}
				// Elements already on the current path are skipped, which stops cyclic flows from
				// recursing endlessly.
				if(rootAnchoring != null) {
					IPMPlanElementRO alternativeSource = rootAnchoring.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
					if(!planElementsOnSearchPath.contains(alternativeSource))
						relevantOutline = getRelevantOutline(alternativeSource, newCurrentDepth, relevantOutline, storage);
				}
			}
			// Removing the element again lets other branches reach it through a different path.
			planElementsOnSearchPath.remove(planElement);
			
			return relevantOutline;
		} else {
			// At or below the best depth found so far, the branch is pruned without examining this
			// element.
			return nearestRelevantOutline;
		}
	}
	
	/**
	 * Returns the template elements that have a plane outline with name supplement and report
	 * hasRelevantGeometryAdaption, in plan order.
	 */
	private static List<IPMPlanElementWithPlaneOutlineAndNameSupplementRO> getGeometryAdapteesFromTemplate(IPMPlanRO templatePlan) {
		List<IPMPlanElementWithPlaneOutlineAndNameSupplementRO> adaptees = new ArrayList<IPMPlanElementWithPlaneOutlineAndNameSupplementRO>();
		for(int i=0; i<templatePlan.getPlanElementCount(); i++) {
			IPMPlanElementRO potentialAdaptee = templatePlan.getPlanElementRO(i);
			
			if(potentialAdaptee instanceof IPMPlanElementWithPlaneOutlineAndNameSupplementRO) {
				IPMPlanElementWithPlaneOutlineAndNameSupplementRO pe = (IPMPlanElementWithPlaneOutlineAndNameSupplementRO) potentialAdaptee;
				if(pe.hasRelevantGeometryAdaption())
					adaptees.add(pe);
			}
		}
		
		return adaptees;
	}
	
	/**
	 * determine position where the control flow can be anchored
	 * @param dir Direction where to search
	 * @return point
	 */
	private Point findPointWhereToAnchor(Direction dir) {
		IPMPlanElementRO targetPlanElement = getPEPlanElement().getPMPlanElement();
		
		Line anchorLine = null;
		Point tmpWhereToAnchor = null;
		
		for(int i=0; i<targetPlanElement.getFigureCount(); i++) {
			IPMFigureRO figure = targetPlanElement.getFigureRO(i);
			IPMPointListRO pointList = figure.getPointListRO();
			
			for(int j=0; j<pointList.getLineCount();j++) {
				IPMLineRO planLine = pointList.getLineRO(j);
				Line line = new Line(planLine.getPoint1stRO().getPosition(), planLine.getPoint2ndRO().getPosition());
				
				// Zero-length segments are skipped, so an element made only of such segments
				// yields null.
				if(!line.isZeroLengthLine()) {
					Point potentialAnchorPoint = line.getCenter();
					boolean pointFound = false;
					
					// Keeps the line center furthest along dir: largest x for ANGLE_0, smallest y
					// for ANGLE_90, smallest x for ANGLE_180, largest y for ANGLE_270. Example: a
					// rectangle (0,0)-(100,50) with ANGLE_0 has centers (50,0), (100,25), (50,50)
					// and (0,25) and yields (100,25).
					if(tmpWhereToAnchor == null
							|| ( dir.equalsDirection(Direction.ANGLE_0) && tmpWhereToAnchor.x < potentialAnchorPoint.x)
							|| ( dir.equalsDirection(Direction.ANGLE_90) && tmpWhereToAnchor.y > potentialAnchorPoint.y)
							|| ( dir.equalsDirection(Direction.ANGLE_180) && tmpWhereToAnchor.x > potentialAnchorPoint.x)
							|| ( dir.equalsDirection(Direction.ANGLE_270) && tmpWhereToAnchor.y < potentialAnchorPoint.y)) {
						
						tmpWhereToAnchor = potentialAnchorPoint;
						anchorLine = line;																			
						pointFound = true;
					}
					
					// A tie on that coordinate prefers the longer line; at equal length the center
					// with larger x or larger y wins, and anchorLine is left as it was.
					if(!pointFound
							&& (( dir.equalsDirection(Direction.ANGLE_0) && tmpWhereToAnchor.x == potentialAnchorPoint.x)
							|| ( dir.equalsDirection(Direction.ANGLE_90) && tmpWhereToAnchor.y == potentialAnchorPoint.y)
							|| ( dir.equalsDirection(Direction.ANGLE_180) && tmpWhereToAnchor.x == potentialAnchorPoint.x)
							|| ( dir.equalsDirection(Direction.ANGLE_270) && tmpWhereToAnchor.y == potentialAnchorPoint.y))) {
						
						if(anchorLine != null && line.arcLength() > anchorLine.arcLength()) {
							tmpWhereToAnchor = potentialAnchorPoint;
							anchorLine = line;
						} else if(anchorLine != null && line.arcLength() == anchorLine.arcLength() && (potentialAnchorPoint.x > tmpWhereToAnchor.x || potentialAnchorPoint.y > tmpWhereToAnchor.y)) {
							tmpWhereToAnchor = potentialAnchorPoint;
						}
					}
				}
			}
		}
		
		// null when the element has no line of non-zero length.
		return tmpWhereToAnchor;
	}
	
	@Override
	public Point getPosition() {
		return position;
	}
	
	@Override
	public GeoVector getOffsetInPixels() {
		return offsetInPixels;
	}

	/**
	 * Always returns null; the direction field is not turned into a vector here.
	 */
	@Override
	public GeoVector getDirection() {
		return null;
	}
	
	/**
	 * Package-private; position and offset are always replaced together.
	 */
	void setPosition(Point position, GeoVector offsetInPixels) {
		this.position = position;
		this.offsetInPixels = offsetInPixels;
	}
	
	/**
	 * Sets the side used by the anchor search and the layout; whereToAnchor is computed only once,
	 * so calls after the first request change the layout direction but not the cached anchor
	 * point.
	 */
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	/**
	 * Image and tooltip come directly from the template, so handles built on the same template
	 * show the same ones.
	 */
	@Override
	public IOffscreenBitmap getImage() {
		return template.getImage();
	}
	
	@Override
	public Label getToolTip() {
		return template.getToolTip();
	}
}
