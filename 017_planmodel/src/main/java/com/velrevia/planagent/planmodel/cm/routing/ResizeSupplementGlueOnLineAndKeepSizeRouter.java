/*
 * Computes move actions for a rectangular graphical supplement attached to a figure after the
 * figure's geometry changes. calculateReactionsFigureGeometryChanged hands off to addFixActions,
 * which gets the supplement from the subclass hook findSupplementToFix and then picks one of two
 * strategies. In the first, a text supplement with a corner on the line's start or end point
 * (which end depends on supplementRole) follows that end and turns with the line's end segment. In
 * the second, which covers every other case, edges that coincided with moved figure points follow
 * them. Pre-change positions come from the oldGeometry list, and post-change positions are read
 * from the figure itself.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PMPointList;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses only supply findSupplementToFix. Which placement strategy applies is decided here
 * from the supplement type, the role string and the pre- and post-change figure geometry.
 */
public abstract class ResizeSupplementGlueOnLineAndKeepSizeRouter extends
		AbstractResizeSupplementRouter {

	private static final ILogger logger = Logger
			.getLogger(ResizeSupplementGlueOnLineAndKeepSizeRouter.class);

	/**
	 * Compared literally with "startcardinality" and "endcardinality" in addFixActions. Any other
	 * value, including the empty string set by the no-argument constructor, means no corner is
	 * looked for on the line ends, so the edge-following branch always runs.
	 */
	private final String supplementRole;
	
	public ResizeSupplementGlueOnLineAndKeepSizeRouter(String supplementRole){
		super();
		this.supplementRole = supplementRole;
	}

    public ResizeSupplementGlueOnLineAndKeepSizeRouter(){
		super();
		this.supplementRole = "";
	}

	/**
	 * Collects the move actions produced by addFixActions and returns null instead of an empty
	 * iterator, so callers must treat null as "no reaction". oldGeometry must list the figure's
	 * points in order, each with its position before the change.
	 */
	public ActionIterator calculateReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {

		if (logger.isTraceEnabled()) {
			logger.trace("RAFixAnchoringsAfterFigureModify createReactions("
					+ figure + ") - start");
		}

		// The capacity is only a size hint; addFixActions adds either two actions or none.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(6);
	
		addFixActions(figure, oldGeometry, actionContext, actions);

		// optimize return value
		if(actions.isEmpty()){ 
			actions = null;
		} 

		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = "
					+ actions);
		}
		return actions;
	}

	/**
	 * Each geometry_pre entry pairs a figure point with its position before the change. For a
	 * PMFigureLineShape the first and last entries are taken as the line's start and end, so the
	 * list must not be empty.
	 */
	private void addFixActions(IPMFigureRW figure, List<PositionAndPoint> geometry_pre, ActionContext actionContext,
			PredeterminedActionIterator actions) {

		IPMGraphicalSupplementRW supplement = findSupplementToFix(figure);
		if(supplement == null){
			//there is no supplement, so there is nothing to calculate
			return;
		}

		// The corner search and the diagonal-corner walk below assume a four-line rectangle; this
		// check only runs when assertions are enabled.
		assert (supplement.getPointListRW().getLineCount() == 4); // we have a
																	// rectangle

		//find upper left and lower right point of supplement
		IPMPointRW ul = null; // upperleft
		IPMPointRW lr = null; // lowerright
		// Picks ul as the corner with the smallest y, ties broken by the smaller x, and lr as the
		// corner with the largest y, ties broken by the larger x. The 1e-10 offsets and Geo.equals
		// keep rounding noise from changing the choice. For corners (0,0), (10,0), (10,5), (0,5),
		// ul is (0,0) and lr is (10,5).
		for (int i = 0; i < supplement.getPointListRW().getPointCount(); i++) {
			IPMPointRW currentPoint = supplement.getPointListRW().getPointRW(i);
			// adjust upper left point
			if (ul == null) {
				ul = currentPoint;
			} else {
                // compare with a small tolerance
                if ( currentPoint.getPosition().y + 1e-10 < ul.getPosition().y) {
                    ul = currentPoint;
                } else if (Geo.equals(currentPoint.getPosition().y , ul.getPosition().y)) {
                    if (currentPoint.getPosition().x - 1e-10 < ul.getPosition().x) {
                        ul = currentPoint;
                    }                
                }
			}
			// adjust lower right point
			if (lr == null) {
				lr = currentPoint;
			} else {
                // compare with a small tolerance
                if (currentPoint.getPosition().y - 1e-10 > lr.getPosition().y) {
                    lr = currentPoint;
                } else if (Geo.equals(currentPoint.getPosition().y , lr.getPosition().y)) {
                    if (currentPoint.getPosition().x - 1e-10 > lr.getPosition().x) {
                        lr = currentPoint;
                    }                
                }
			}
		}

		
		IPMPointRW supplementIntersectionPoint = null;
		PMPoint startPoint_post = null;
		PMPoint endPoint_post = null;
		Point positionOfStartPoint_pre = null;
		Point positionOfEndPoint_pre = null;
		// Records which end of the line the glued corner belongs to; this sets the direction of
		// both neighbour searches below.
		boolean startPointWasSubtended = false;

		// we need to declare these variable out of "if (figure instanceof..."
		// in order to use this variable outside this if block
		// value should only be used if supplementIntersectionPoint != null
		Point positionOfFigureIntersectionPoint_pre = null;
		
		// Only line-shaped figures are searched for a glued corner. For any other figure
		// supplementIntersectionPoint stays null, so the edge-following branch runs.
		if (figure instanceof PMFigureLineShape) {

			PMFigureLineShape figureLineShape = (PMFigureLineShape) figure;

			PMPointList pointListOfFigure_post = figureLineShape.getPointList();

			startPoint_post = pointListOfFigure_post.getPoint(0);
			endPoint_post = pointListOfFigure_post.getPoint(pointListOfFigure_post.getPointCount() - 1);

			// The pre-change end positions come from the first and last geometry entries, while
			// the post-change end points are read from the figure's current point list.
			positionOfStartPoint_pre = geometry_pre.get(0).getPosition();
			positionOfEndPoint_pre = geometry_pre.get(geometry_pre.size()-1).getPosition();

			//find the pre position of the end point for which the supplement should be placed appropriately.
			for (int i = 0; i < supplement.getPointListRW().getPointCount(); i++) {
				IPMPointRW currentPoint = supplement.getPointListRW().getPointRW(i);
				//subtender cardinality check
				if(supplementRole.equals("startcardinality")){
					if (currentPoint.getPosition().equalsPoint(positionOfStartPoint_pre)){
		                positionOfFigureIntersectionPoint_pre = currentPoint.getPosition();
		                supplementIntersectionPoint = currentPoint;
		                startPointWasSubtended = true;
					}
				}else if (supplementRole.equals("endcardinality")){
					if (currentPoint.getPosition().equalsPoint(positionOfEndPoint_pre)){
		                positionOfFigureIntersectionPoint_pre = currentPoint.getPosition();
		                supplementIntersectionPoint = currentPoint;
		                startPointWasSubtended = false;
					}
				}					
			}
		}
		
		// The rotating placement needs both a text supplement and a glued corner; every other
		// combination falls to the else branch. The opposite corner is reached by stepping back
		// two corners along the outline via getLine1stRW and getPoint1stRW, which on the four-line
		// rectangle gives the diagonal corner.
		if(supplement.getType().equals("text")
			&& supplementIntersectionPoint != null){
			
			// special case for text supplement

			IPMPointRW supplementPointAcrossFromSupplementIntersectionPoint = 
				supplementIntersectionPoint.getLine1stRW().getPoint1stRW()
				.getLine1stRW().getPoint1stRW();

						
			// check direction of figure subtended or inter-case
			// adjust supplement position in order to keep gap while
			// subtending

			PMPoint figureIntersectionPoint_post;
			PMPoint figureNeighbourPoint_post;
			
			// Walks forward along the line past post-change points that share the start position,
			// so a duplicated start point does not produce a zero-length direction. The walk stops
			// at the last point, where getLine2nd is null.
			if(startPointWasSubtended){
				// sub-case: figure was subtended via start point

				// determine start point and neighbour point:
				figureIntersectionPoint_post = startPoint_post;
				figureNeighbourPoint_post = startPoint_post;

				assert(startPoint_post != null):"startPoint_post is null";

				while (figureNeighbourPoint_post.getPosition()
						.equalsPoint(startPoint_post.getPosition())
						&& figureNeighbourPoint_post.getLine2nd() != null) {
					figureNeighbourPoint_post = figureNeighbourPoint_post
							.getLine2nd().getPoint2nd();
				}

			} else {
				
				// Mirror of the start case: walks backwards from the end point past points at the
				// same position, stopping at the first point.
				figureIntersectionPoint_post = endPoint_post;
				figureNeighbourPoint_post = endPoint_post;

				assert(endPoint_post != null):"startPoint_post is null";

				while (figureNeighbourPoint_post.getPosition()
						.equalsPoint(endPoint_post.getPosition())
						&& figureNeighbourPoint_post.getLine1st() != null) {
					figureNeighbourPoint_post = figureNeighbourPoint_post
							.getLine1st().getPoint1st();
				}	
			}

			
			// If every point walked over shares the end position, no direction can be formed, so
			// no action is added and the supplement stays where it is.
			if (!figureIntersectionPoint_post.getPosition().equalsPoint(
					figureNeighbourPoint_post.getPosition())) {

				// normal case: 
				// start point and neighbour point are not
				// in the same position, calculate and move the supplement points

				GeoVector figureVector_post = new GeoVector(
						figureIntersectionPoint_post.getPosition(), 
						figureNeighbourPoint_post.getPosition());
				Direction figureDirection_post = figureVector_post.getDirection();

				// the goal is: keep the old distance and the old angle
				// between the supplement and the line
				
				GeoVector supplementVector_pre = new GeoVector(supplementIntersectionPoint
						.getPosition(),
						supplementPointAcrossFromSupplementIntersectionPoint.getPosition());

				// The pre-change neighbour is found with the same duplicate-skipping walk, but
				// over geometry_pre indices, because the figure's points already hold their
				// post-change positions.
				Point positionOfFigureNeighbourPoint_pre = null;
				
				if (startPointWasSubtended){

					//using indices to search for neighbour point if there are multiple
					//points at start of line which happens to be at the same position
					int indexOfFigureIntersectionPointInGeometry_pre = 0;
					int indexOfFigureNeighbourPoint_pre = indexOfFigureIntersectionPointInGeometry_pre;
					while(getPosition(geometry_pre, indexOfFigureIntersectionPointInGeometry_pre).equalsPoint(
							getPosition(geometry_pre, indexOfFigureNeighbourPoint_pre))
						&& indexOfFigureNeighbourPoint_pre < geometry_pre.size() - 1){
							indexOfFigureNeighbourPoint_pre++;
					}
					positionOfFigureNeighbourPoint_pre = getPosition(geometry_pre, indexOfFigureNeighbourPoint_pre);
				} else {

					//using indices to search for neighbour point if there are multiple
					//points at end of line which happens to be at the same position					
					int indexOfFigureIntersectionPointInGeometry_pre = geometry_pre.size() - 1;
					int indexOfFigureNeighbourPoint_pre = indexOfFigureIntersectionPointInGeometry_pre;
					while(getPosition(geometry_pre, indexOfFigureIntersectionPointInGeometry_pre).equalsPoint(
								getPosition(geometry_pre, indexOfFigureNeighbourPoint_pre))
							&& indexOfFigureNeighbourPoint_pre > 0){
						indexOfFigureNeighbourPoint_pre--;
					}						
					positionOfFigureNeighbourPoint_pre = getPosition(geometry_pre, indexOfFigureNeighbourPoint_pre);
				}
				
				// The glued corner moves by exactly the displacement of the line end, so it stays
				// on that end.
				GeoVector moveVectorForSupplementIntersectionPoint = new GeoVector(
						positionOfFigureIntersectionPoint_pre, figureIntersectionPoint_post.getPosition());

				GeoVector figureVectorOfPreSituation = new GeoVector(
						positionOfFigureIntersectionPoint_pre, positionOfFigureNeighbourPoint_pre );				
				Direction figureDirection_pre = figureVectorOfPreSituation.getDirection();

				// A null direction is treated as angle 0 so that the angle difference can still be
				// formed.
				if(figureDirection_pre == null){
					figureDirection_pre = Direction.ANGLE_0;
				}
				if(figureDirection_post == null){
					figureDirection_post = Direction.ANGLE_0;
				}
				
				// Turning the old vector from the glued corner to its diagonal corner by the
				// change in the segment's angle keeps the supplement's angle to the line and its
				// diagonal length. For example, if the end segment turned by a quarter turn, the
				// diagonal turns by the same amount, and the diagonal corner lands at the new end
				// position plus the turned vector.
				double angleBetweenPreAndPost = 
					figureDirection_post.getAngle() - figureDirection_pre.getAngle(); 

				GeoVector supplementVector_post = supplementVector_pre.turn(angleBetweenPreAndPost);

				Point positionOfSupplementPointAccrossIntersectionPoint_pre = supplementPointAcrossFromSupplementIntersectionPoint.getPosition(); 
				Point positionOfSupplementPointAccrossIntersectionPoint_post = 
							figureIntersectionPoint_post.getPosition().movePoint(supplementVector_post);
				
				GeoVector moveVectorForSupplementPointAccrossIntersectionPoint = new GeoVector(
						positionOfSupplementPointAccrossIntersectionPoint_pre, 
						positionOfSupplementPointAccrossIntersectionPoint_post);

				// Move actions are created only for the glued corner and its diagonal corner; the
				// other two corners are not addressed here.
				ACMovePoint moveIntersectionPoint = ActionFactory.createACMovePoint(actionContext, supplementIntersectionPoint, moveVectorForSupplementIntersectionPoint, false);
				actions.addAction(moveIntersectionPoint);
				ACMovePoint movePointAcrossFromIntersectionPoint = ActionFactory.createACMovePoint(actionContext, supplementPointAcrossFromSupplementIntersectionPoint, moveVectorForSupplementPointAccrossIntersectionPoint, false);
				actions.addAction(movePointAcrossFromIntersectionPoint);											

			}
		} else {
			
			// normal case:
			// no subtended point, keep supplement position
			
			assert ul != null : "ul is null";
			assert lr != null : "lr is null";

			// The upper-right and lower-left corners are derived from ul and lr, which treats the
			// supplement as an axis-aligned rectangle.
			Point oldul = ul.getPosition();
			Point oldlr = lr.getPosition();
			Point oldur = new Point(oldlr.x,oldul.y); // upperright
			Point oldll = new Point(oldul.x,oldlr.y); // lowerleft
			
			double oldX1 = oldul.x;
            double oldY1 = oldul.y;
            double oldX2 = oldlr.x;
            double oldY2 = oldlr.y;
			
			ArrayList<Double> newX1Proposals = new ArrayList<Double>(geometry_pre.size());
			ArrayList<Double> newX2Proposals = new ArrayList<Double>(geometry_pre.size());
			ArrayList<Double> newY1Proposals = new ArrayList<Double>(geometry_pre.size());
			ArrayList<Double> newY2Proposals = new ArrayList<Double>(geometry_pre.size());

			// first of all, we collect all proposals for new positions of the supplement
			// corners resulting from old position and new position of the figure point.
			// We accumulate all for multiple occurance
			for (int i = 0; i<geometry_pre.size()	; i++) {
                // Only entries whose point still belongs to the figure are used. A point whose old
                // position sat on a corner proposes new values for the two edges meeting there;
                // for example, a point on the old upper-right corner proposes its new x for the
                // right edge and its new y for the top edge.
                PositionAndPoint pap = geometry_pre.get(i); // point of the connection, not of the notie.
                if(figure.getPointListRW().getPointIndex(pap.getPoint()) != -1){
    				Point oldPosition = 
    					pap.getPosition();
    				Point newPosition = 
    					pap.getPoint().getPosition();
    				if (oldPosition.equalsPoint(oldul)) {
    					newX1Proposals.add(new Double(newPosition.x));
    					newY1Proposals.add(new Double(newPosition.y));
    				}
    				if (oldPosition.equalsPoint(oldur)) {
    					newX2Proposals.add(new Double(newPosition.x));
    					newY1Proposals.add(new Double(newPosition.y));
    				}
    				if (oldPosition.equalsPoint(oldll)) {
    					newX1Proposals.add(new Double(newPosition.x));
    					newY2Proposals.add(new Double(newPosition.y));
    				}
    				if (oldPosition.equalsPoint(oldlr)) {
    					newX2Proposals.add(new Double(newPosition.x));
    					newY2Proposals.add(new Double(newPosition.y));
    				}
                }
			}
			
			// An edge gets a value only if all its proposals agree within Geo tolerance, so
			// conflicting proposals count the same as none.
			Double newX1proposal = accumulateProposals(newX1Proposals); 
			Double newY1proposal = accumulateProposals(newY1Proposals); 
			Double newX2proposal = accumulateProposals(newX2Proposals); 
			Double newY2proposal = accumulateProposals(newY2Proposals);
			
			// Swapping keeps x1 <= x2 and y1 <= y2 when the glued points have crossed each other.
			if (newX1proposal != null && newX2proposal != null) {
				if (newX1proposal > newX2proposal) {
					Double temp = newX2proposal;
					newX2proposal = newX1proposal;
					newX1proposal = temp;
				}
			}

			if (newY1proposal != null && newY2proposal != null) {
				if (newY1proposal > newY2proposal) {
					Double temp = newY2proposal;
					newY2proposal = newY1proposal;
					newY1proposal = temp;
				}
			}

			// if only one side has a proposal, keep the old width or height
			double newX1;
			double newX2;
			// Example: old box (0,0)-(10,5), and a figure point that was at (10,5) moves to
			// (14,7). Only x2=14 and y2=7 are proposed, so x1 becomes 14-10=4 and y1 becomes
			// 7-5=2, which shifts the box by (4,2) and keeps its size. When both edges of an axis
			// have proposals, the box is resized to them instead.
			if(newX1proposal == null && newX2proposal == null){
				newX1 = oldX1;
				newX2 = oldX2;
			} else if(newX1proposal == null && newX2proposal != null){
				double width = oldX2 - oldX1;
				newX2 = newX2proposal.doubleValue();
				newX1 = newX2 - width;
			} else if(newX1proposal != null && newX2proposal == null){
				double width = oldX2 - oldX1;
				newX1 = newX1proposal.doubleValue();
				newX2 = newX1 + width;
			} else {
				assert(newX1proposal != null);
				assert(newX2proposal != null);
				newX1 = newX1proposal.doubleValue();
				newX2 = newX2proposal.doubleValue();
			}
			double newY1;
			double newY2;
			if(newY1proposal == null && newY2proposal == null){
				newY1 = oldY1;
				newY2 = oldY2;
			} else if(newY1proposal == null && newY2proposal != null){
				double height = oldY2 - oldY1;
				newY2 = newY2proposal.doubleValue();
				newY1 = newY2 - height;
			} else if(newY1proposal != null && newY2proposal == null){
				double height = oldY2 - oldY1;
				newY1 = newY1proposal.doubleValue();
				newY2 = newY1 + height;
			} else {
				assert(newY1proposal != null);
				assert(newY2proposal != null);
				newY1 = newY1proposal.doubleValue();
				newY2 = newY2proposal.doubleValue();
			}

			// Only ul and lr get move actions, each by the vector from its current position to its
			// new corner.
			ACMovePoint moveUl = ActionFactory.createACMovePoint(actionContext, ul, new GeoVector(ul.getPosition(), new Point(newX1, newY1)), false);
			actions.addAction(moveUl);
			ACMovePoint moveLr = ActionFactory.createACMovePoint(actionContext, lr, new GeoVector(lr.getPosition(), new Point(newX2, newY2)), false);
			actions.addAction(moveLr);				
			
		}
	}

	/**
	 * Returns the pre-change position stored at idx; idx must lie within the list.
	 */
	private Point getPosition(List<PositionAndPoint> positionAndPoints, int idx){
		PositionAndPoint positionAndPoint = positionAndPoints.get(idx);
		return  positionAndPoint.getPosition();
	}

	/**
	 * accumulate all proposals being equal, null if none
	 * 
	 * @param proposals
	 * @return null if proposals don't match, otherwise any accumulated proposal
	 */
	private Double accumulateProposals(List<Double> proposals){
		
		Double accumualatedProposal;
		if(proposals.isEmpty()) {
			accumualatedProposal = null;
		} else {
			Iterator<Double> i = proposals.iterator();
			accumualatedProposal = i.next();
			// Every value is compared with the first one, and the loop stops at the first
			// mismatch. For example, [3.0, 3.0] gives 3.0 and [3.0, 4.0, 3.0] gives null.
			while(accumualatedProposal!=null && i.hasNext()){
				Double otherProposal = i.next();
				if(!Geo.equals(accumualatedProposal.doubleValue(), otherProposal.doubleValue())){
					accumualatedProposal = null;
				}
			}
		}
		return accumualatedProposal;
	}
	
	/**
	 * Returns the supplement to place for the figure, or null when there is none, in which case no
	 * actions are produced.
	 */
	protected abstract IPMGraphicalSupplementRW findSupplementToFix(IPMFigureRW figure);
}
