/*
 * Decides which figures of this plan type may anchor to or touch each other. Each figure is
 * classed by the interface its plan element implements: edge, position (called node here) or dots
 * comment. Each of the three anchoring checks covers one destination kind (figure, point or line),
 * and the plan's anchoring decider calls whichever match the destination; the touch check decides
 * desirability. All methods are static and stateless and read the model only through read-only
 * views. An element of any other type is neither edge, node nor dots comment, so it fails every
 * check except isCombinationValid.
 */
package com.velrevia.planagent.planmodel.bpre.oc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.bpre.oc.access.readonly.IPMPlanElementBPREOCEdgeRO;
import com.velrevia.planagent.planmodel.bpre.oc.access.readonly.IPMPlanElementBPREOCPositionRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;

public class OCValidityMatrix {

    /**
     * Allowed pairs are an edge point onto a position's figure, or a dots comment point onto a
     * position or edge figure; the two OR terms are independent, so either one alone suffices.
     */
    public static boolean isPointToFigureAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationFigure destination) {
        boolean anchoringIsPossible = false;
        IPMFigureRO sourceFigure = source.getAnchoringFigure();
        IPMFigureRO destinationFigure = destination.getAnchoringFigure();
        anchoringIsPossible |= isEdge(source.getAnchoringFigure()) && isNode(destination.getAnchoringFigure());
        anchoringIsPossible |= isDotsComment(sourceFigure) && (isNode(destinationFigure) || isEdge(destinationFigure));

        return anchoringIsPossible;
    }

    /**
     * Only dots comments may anchor a point to a point, and only on a position or an edge; an edge
     * point never anchors to another point here.
     */
    public static boolean isPointToPointAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationPoint destination) {
        boolean anchoringIsPossible = false;
        IPMFigureRO sourceFigure = source.getAnchoringFigure();
        IPMFigureRO destinationFigure = destination.getAnchoringFigure();
        anchoringIsPossible |= isDotsComment(sourceFigure) && (isNode(destinationFigure) || isEdge(destinationFigure));
        return anchoringIsPossible;
    }

    /**
     * Edge-to-edge anchoring passes only when the destination edge has no points or starts at a
     * position, and that position is not the first position the source edge is anchored to.
     * Example: for a source edge anchored to position P and then Q, a destination starting at P
     * gives false, while one starting at Q gives true, because only the first position found on
     * the source is compared.
     */
    public static boolean isPointToLineAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationLine destination) {
        boolean anchoringIsPossible = false;
        IPMFigureRO sourceFigure = source.getAnchoringFigure();
        IPMFigureRO destinationFigure = destination.getAnchoringFigure();
        
        // Edge to Edge Anchoring
        anchoringIsPossible |= isEdge(sourceFigure) && isEdge(destinationFigure);
        
        // Anchoring only allowed if the first point of the destination figure is already anchored to a node
        IPMPointListRO pointList = destinationFigure.getPointListRO();
        // Stays null when the destination has no points, and in that case the shared-position test
        // below cannot reject.
        IPMFigureRO destAnchoringFigure = null;
        if(pointList.getPointCount() > 0){
            IPMPointRO point = pointList.getPointRO(0);
            if(point.getAnchoringRO() == null){
                return false;
            }
            // The first point's anchoring target must be a position; an unanchored first point, or
            // one anchored to anything else, rejects at once before the source is examined.
            destAnchoringFigure = point.getAnchoringRO().getAnchoringDestination().getAnchoringFigure();
            if(destAnchoringFigure == null || !isNode(destAnchoringFigure)){
                return false;
            }
            // A destination that starts at a position keeps the edge-to-edge result.
            anchoringIsPossible &= true;
        }

        IPMPointListRO srcPointList = sourceFigure.getPointListRO();
        IPMFigureRO srcAnchoringFigure = null;
        // Finds the first source point anchored to a position; a point anchored to a non-position
        // resets the candidate to null, so only a position can remain after the loop.
        for(int i = 0; i < srcPointList.getPointCount(); i++){
            IPMPointRO point = srcPointList.getPointRO(i);
            if(point.getAnchoringRO() != null){
            	srcAnchoringFigure = point.getAnchoringRO().getAnchoringDestination().getAnchoringFigure();
                if(srcAnchoringFigure != null && isNode(srcAnchoringFigure)){
                    break;
                } else {
                    srcAnchoringFigure = null;
                }
	        }
        }
        	
       	// Do not allow Anchorings between Edges that are connected to the same Node
       	if(srcAnchoringFigure != null && srcAnchoringFigure.equals(destAnchoringFigure)){
       		return false;
       	}
       	
       	return anchoringIsPossible;
    }

    /**
     * Symmetric: the pair is valid if either order passes the directed check, so an edge and a
     * dots comment are valid together even though only the comment-first order succeeds.
     */
    public static boolean isTouchValid(IPMFigureRO figure1, IPMFigureRO figure2) {
        boolean touchIsValid = false;
        touchIsValid |= isDirectedTouchValid(figure1, figure2);
        touchIsValid |= isDirectedTouchValid(figure2, figure1);
        return touchIsValid;
    }
    
    /**
     * Directed rule table: an edge onto a position or an edge is valid, and a dots comment onto an
     * edge or a position is valid. Every other ordered pair, including a position onto anything,
     * is invalid.
     */
    private static boolean isDirectedTouchValid(IPMFigureRO sourceFigure, IPMFigureRO destinationFigure) {
        boolean touchIsValid = true;
        IPMPlanElementRO edgePlanElement = sourceFigure.getPlanElementRO();
        IPMPlanElementRO nodePlanElement = destinationFigure.getPlanElementRO();
        
        // edgePlanElement and nodePlanElement simply hold the source and destination elements; in
        // this branch the instanceof tests match what isEdge and isNode just confirmed, so the
        // result is true.
        if (isEdge(sourceFigure) && isNode(destinationFigure)) {
            // An edge may touch a position.
            touchIsValid &= (edgePlanElement instanceof IPMPlanElementBPREOCEdgeRO) 
                            && (nodePlanElement instanceof IPMPlanElementBPREOCPositionRO); 
        }
        else if (isEdge(sourceFigure) && isEdge(destinationFigure)) {
            touchIsValid &= true;
        // Dots comments may touch edges and nodes
        } else if (isDotsComment(sourceFigure)) {
            touchIsValid &= isEdge(destinationFigure) || isNode(destinationFigure);
        } else {
            touchIsValid &= false;
        }
        
        return touchIsValid;
    }

    /**
     * Accepts every pair of figures regardless of type.
     */
    public static boolean isCombinationValid(IPMFigureRO figure1, IPMFigureRO figure2) {
       	return true;
    }
    
    
    /**
     * Classification goes by the plan element's interface; a figure whose plan element is null
     * matches none of the three kinds, since instanceof is false for null.
     */
    private static boolean isEdge(IPMFigureRO figure) {
        boolean isEdge = false;
        IPMPlanElementRO planElement = figure.getPlanElementRO();
        isEdge |= (planElement instanceof IPMPlanElementBPREOCEdgeRO);
        return isEdge;
    }

    /**
     * Positions play the node role in every rule of this class.
     */
    private static boolean isNode(IPMFigureRO figure) {
        boolean isNode = false;
        IPMPlanElementRO planElement = figure.getPlanElementRO();
        isNode |= (planElement instanceof IPMPlanElementBPREOCPositionRO);
        return isNode;
    }

    private static boolean isDotsComment(IPMFigureRO figure) {
        boolean isComment = false;
        IPMPlanElementRO planElement = figure.getPlanElementRO();
        isComment |= (planElement instanceof IPMPlanElementDotsCommentRO);
        return isComment;

    }
    
}
