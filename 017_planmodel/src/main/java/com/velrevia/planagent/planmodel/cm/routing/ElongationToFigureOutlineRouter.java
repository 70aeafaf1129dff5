/*
 * Routes a source point anchored to a destination line whose chain ends are anchored to a figure:
 * it picks a direction along that chain and returns an iterator that walks the point out to the
 * chain's open end, then anchors it to that end's figure. routeWhenClassesAreChecked stores the
 * source, destination and action context in fields. It then chooses PREV or NEXT from which chain
 * ends carry a point-to-figure anchoring, where the source sits and the forces involved, and
 * builds a FollowLineActionIterator. getDestinationEndPoint finds the open end of the chain in one
 * direction. The iterator reads the stored fields at every step, so they hold whatever the most
 * recent routing call set.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACCreate1Point;
import com.velrevia.planagent.planmodel.actions.ACCreateAnchoringPointToFigure;
import com.velrevia.planagent.planmodel.actions.ACSetLineForce;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedLengthActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Figure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractElongationToFigureRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

import java.util.ArrayList;

public class ElongationToFigureOutlineRouter extends AbstractElongationToFigureRouter {

	
	/**
	 * PREV follows first points and getLine1stRO, NEXT follows second points and getLine2ndRO; the
	 * route method uses -1 and 0 to mean no direction chosen yet.
	 */
	private final static int PREV = 1;
	private final static int NEXT = 2;
	/**
	 * These three fields are set on each routing call and are also read later, while the inner
	 * iterator produces its steps.
	 */
	private ActionContext actionContext;
	private IAnchoringSourcePoint sourcePoint;
	private IAnchoringDestinationLine destination;
	
	public ElongationToFigureOutlineRouter() {
		super(IAnchoringDestinationLine.class);
	}
	
	
	public ActionIterator routeWhenClassesAreChecked(IAnchoringSource source,
			IAnchoringDestination dest, ActionContext actionCntxt,
			IRoutingParameters rp, IRoutingManager rm) {

		this.sourcePoint = (IAnchoringSourcePoint) source;
		this.destination = (IAnchoringDestinationLine) dest;
		this.actionContext = actionCntxt;

		// The source force decides which axis, x or y, is compared below and which attached line
		// counts as matching.
		IAnchoringSourcePoint.Force sourcePointForce = this.sourcePoint.getForce();

		IPMPointRO firstPoint = ((IPMLineRO)this.destination).getPoint1stRO();
		IPMPointRO secondPoint = ((IPMLineRO)this.destination).getPoint2ndRO();
		
		// Either end is null when the destination's point list has no more points than lines; a
		// null end counts as not anchored.
		IPMPointRO prevPoint = getDestinationEndPoint( (IAnchoringDestinationLine)dest, PREV );
		IPMPointRO nextPoint = getDestinationEndPoint( (IAnchoringDestinationLine)dest, NEXT );
		
	
		
		
		IAnchoring prevAnchoring = null;
		IAnchoring nextAnchoring = null;
		
		if (prevPoint != null) {
			prevAnchoring = prevPoint.getIAnchoring();
		}
		if (nextPoint != null) {
			nextAnchoring = nextPoint.getIAnchoring();
		}	
		
		
		// Only point-to-figure anchorings count; an end with any other kind of anchoring is
		// treated as having none.
		boolean prevAnchoringDetected = (prevAnchoring != null) && (prevAnchoring instanceof IAnchoringPoint2Figure);
		boolean nextAnchoringDetected = (nextAnchoring != null) && (nextAnchoring instanceof IAnchoringPoint2Figure) ;



		if (prevAnchoringDetected && nextAnchoringDetected) {


			/*
			 * If the PLSourcePoint is already anchored to the destination line, it must be anchored 
			 * to one of it's end points. We will only need to create the ground lines
			 * in this direction.
			 */
			
			
			IPMPointRO point = null;

			// Exact position equality is required; a source near but not on an end point falls
			// through to the direction search below.
			if (firstPoint.getPosition().equalsPoint(this.sourcePoint.getAnchoringSourcePosition())) {
				point = firstPoint;
			} else if (secondPoint.getPosition().equalsPoint(this.sourcePoint.getAnchoringSourcePosition())) {
				point = secondPoint;
			}


			/*
			 * If the PLSourcePoint is not anchored to a line, we will anchor the PLSourcePoint to that 
			 * end point (firstPoint or secondPoint) which is located nearer to the old position of
			 * the PLSourcePoint.
			 * If this is not possible to determine, the previous end point will be used.
			 */
			if (point == null) {		
				// Stays -1 when the source lies on no line, the forces don't match, or neither end
				// point lies outside the span tested below.
				int direction = -1;
				
				Point srcPointPos = this.sourcePoint.getAnchoringSourcePosition();

				Point srcPointLineOtherEndPoint = null; 

				IPMLineRO srcPointLine1st = ((IPMPointRO) this.sourcePoint).getLine1stRO();
				IPMLineRO srcPointLine2nd = ((IPMPointRO) this.sourcePoint).getLine2ndRO();
				
				if ( srcPointLine1st != null )
				{
					// choose the position of the other end point of the line the source point is on
					srcPointLineOtherEndPoint = srcPointLine1st.getPoint1stRO().getPosition();
				}
				else
				if ( srcPointLine2nd != null )
				{
					// For line2nd the far end is its second point, mirroring the first point taken
					// for line1st.
					srcPointLineOtherEndPoint = srcPointLine2nd.getPoint2ndRO().getPosition();
				}
				
				if ( srcPointLineOtherEndPoint != null )
				{
					if ( sourcePointForce.equals(IAnchoringSourcePoint.FORCE_HORIZONTAL) )
					{
						if (((IPMLineRO)this.destination).getForce() == IPMLineRW.FORCE_H)
						{
							double firstPointX = firstPoint.getPosition().x;
							double srcPointX = srcPointPos.x;
							double srcPointLineOtherEndPointX = srcPointLineOtherEndPoint.x;
							double secondPointX = secondPoint.getPosition().x;
							
							// An end point counts as outside when it lies on the same side of both
							// the source and the other end; e.g. firstPointX 0, srcPointX 5, other
							// end 10 gives 0 < 5 and 0 < 10, so PREV, while firstPointX 7 lies
							// between them and the second point is tried.
							if (
									(firstPointX < srcPointX && firstPointX < srcPointLineOtherEndPointX) ||
									(firstPointX > srcPointX && firstPointX > srcPointLineOtherEndPointX) )
							{
								direction = PREV;
							}
							else
							if (
									( secondPointX < srcPointX && secondPointX < srcPointLineOtherEndPointX) ||
									(secondPointX > srcPointX && secondPointX > srcPointLineOtherEndPointX) )
							{
								direction = NEXT;
							}
						}
					}
					else
					if ( sourcePointForce.equals(IAnchoringSourcePoint.FORCE_VERTICAL) )
					{
						if (((IPMLineRO)this.destination).getForce() == IPMLineRW.FORCE_V)
						{
							double firstPointY = firstPoint.getPosition().y;
							double srcPointY = srcPointPos.y;
							double srcPointLineOtherEndPointY = srcPointLineOtherEndPoint.y;
							double secondPointY = secondPoint.getPosition().y;
							
							if (
									( firstPointY < srcPointY && firstPointY < srcPointLineOtherEndPointY ) ||
									( firstPointY > srcPointY && firstPointY > srcPointLineOtherEndPointY ) )
							{
								direction = PREV;
							}
							else
							if (
									( secondPointY < srcPointY && secondPointY < srcPointLineOtherEndPointY ) ||
									( secondPointY > srcPointY && secondPointY > srcPointLineOtherEndPointY ) )
							{
								direction = NEXT;
							}
						}
					}
				}
				
				// The fallback is PREV unless the next end's anchored source is strictly closer;
				// distances 4 to prev and 3 to next give NEXT, and equal distances keep PREV.
				if (direction == -1)
				{
					direction = PREV;

					if ( prevAnchoring != null && nextAnchoring != null )
					{

						// These casts require both end anchorings to have IAnchoringSourcePoint
						// sources, otherwise a ClassCastException is thrown.
						Point prevAnchoringPos = ((IAnchoringSourcePoint)prevAnchoring.getAnchoringSource()).getAnchoringSourcePosition();
						Point nextAnchoringPos = ((IAnchoringSourcePoint)nextAnchoring.getAnchoringSource()).getAnchoringSourcePosition();

					
						GeoVector source2prev = new GeoVector(prevAnchoringPos, this.sourcePoint.getAnchoringSourcePosition());
						GeoVector source2next = new GeoVector(nextAnchoringPos, this.sourcePoint.getAnchoringSourcePosition());
	
					
						if (source2next.abs() < source2prev.abs() ) {
							direction = NEXT;
						} 
					}
				}
				
					
					
				
				// The walk starts from the destination line itself and heads toward the chosen
				// end.
				ActionIterator actionIterator = new FollowLineActionIterator((IPMLineRO)destination, direction);
				return actionIterator;
			}

			
			// Here the source sits on an end point of the destination, so the line to follow is
			// taken from that point's own attached lines.
			IPMLineRO line1st = point.getLine1stRO();
			IPMLineRO line2nd = point.getLine2ndRO();
			
			int line1stForce = IPMLineRW.FORCE_NONE;
			int line2ndForce = IPMLineRW.FORCE_NONE;
			
			if ( line1st != null )
			{
				line1stForce = line1st.getForce();
			}
			if ( line2nd != null )
			{
				line2ndForce = line2nd.getForce();
			}
			
			
			
			IPMLineRO matchingLine = null;
			int direction = 0;
			
			// The first attached line whose force equals the source force wins, line1st before
			// line2nd, and line1st walks PREV while line2nd walks NEXT; a source force that is
			// neither horizontal nor vertical leaves matchingLine null.
			if ( sourcePointForce.equals(IAnchoringSourcePoint.FORCE_HORIZONTAL) )
			{
				if ( line1stForce == IPMLineRW.FORCE_H ) {
					matchingLine = line1st;
					direction = PREV;
				}
				else
				if ( line2ndForce == IPMLineRW.FORCE_H)
				{
					matchingLine = line2nd;
					direction = NEXT;
				}
			}
			else
			if ( sourcePointForce.equals(IAnchoringSourcePoint.FORCE_VERTICAL) )
			{
				if ( line1stForce == IPMLineRW.FORCE_V )
				{
					matchingLine = line1st;
					direction = PREV;
				}
				else
				if ( line2ndForce == IPMLineRW.FORCE_V )
				{
					matchingLine = line2nd;
					direction = NEXT;
				}
			}
			
			if ( matchingLine != null )
			{
				ActionIterator actionIterator = new FollowLineActionIterator(matchingLine, direction );
				return actionIterator;
			}
		} else if (prevAnchoringDetected) {
			ActionIterator actionIterator = new FollowLineActionIterator((IPMLineRO)destination, PREV);
			return actionIterator;
		} else if (nextAnchoringDetected) {
			ActionIterator actionIterator = new FollowLineActionIterator((IPMLineRO)destination, NEXT);
			return actionIterator;
		}
	
		// Reached when neither end has a point-to-figure anchoring, or when no attached line
		// matches the source force.
		return null;
	}
	
	
	
	
	/**
	 * Returning the current position makes each move vector in the iterator run from where the
	 * point is now to the next missing point.
	 */
	protected Point getFigurePoint(IAnchoringSourcePoint srcPoint, IAnchoringDestination dest) {
		return srcPoint.getAnchoringSourcePosition();
	}
	
	
	
	protected boolean justElongatesForcedLines() {
		return true;
	}
	
	/**
	 * Recurses line by line, through the first point's line1st for PREV or the second point's
	 * line2nd for NEXT, until a point has no further line. Returns null for a null destination, a
	 * direction other than PREV or NEXT, or a point list without more points than lines.
	 */
	private IPMPointRO getDestinationEndPoint( IAnchoringDestinationLine dest, int direction )
	{
		IPMPointRO firstPoint = null;
		if (dest != null) {
			IPMLineRO line = (IPMLineRO) dest;
			
			// only point lists with more points than lines have end points
			if ( direction == PREV )
			{
				IPMPointListRO pointList = line.getPointListRO();
				if ( pointList.getPointCount() > pointList.getLineCount() )
				{
					firstPoint = line.getPoint1stRO();
					if ( firstPoint.getLine1stRO() != null)
					{
						firstPoint = getDestinationEndPoint( firstPoint.getLine1stRO(), direction);
					}
				}
			}
			else if ( direction == NEXT )
			{
				IPMPointListRO pointList = line.getPointListRO();
				if ( pointList.getPointCount() > pointList.getLineCount() )
				{
					firstPoint = line.getPoint2ndRO();
					if ( firstPoint.getLine2ndRO() != null)
					{
						firstPoint = getDestinationEndPoint( firstPoint.getLine2ndRO(), direction);
					}
				}
			}
			
		}
		return firstPoint;
	}


	private class FollowLineActionIterator extends PredeterminedLengthActionIterator
	{
		/**
		 * The total step count is the number of missing points times this, plus one final
		 * anchoring step.
		 */
		private final static int NUMBER_OF_STEPS_NEEDED_PER_POINT = 3;
		
		private  int noOfActionSteps;
		private final IPMLineRO lineToFollow;
		private final int direction;
		/**
		 * Filled in walk order, so index k holds the target of the k-th move.
		 */
		private Points missingPoints;
		
		
		public FollowLineActionIterator(IPMLineRO line, int direction)
		{
			super();
			
			this.lineToFollow = line;
			this.direction = direction;			
			// This must run in the constructor, because both hasNextAfter and createNextAction
			// rely on noOfActionSteps and missingPoints.
			calcMissingPoints();
		}
		
		
		
		public Action createNextAction(ArrayList<Action> previousActions, int stepIndex) {
			Action action = null;


			int lineForce = IPMLineRW.FORCE_NONE;
			IPMLineRW lineToSplit = null;


			// The line to split is re-read from the source point at every step rather than cached:
			// line1st if present, else line2nd.
			if ( ((IPMPointRW) sourcePoint).getLine1stRW() != null)
			{
				lineToSplit = ((IPMPointRW) sourcePoint).getLine1stRW();
			}
			else
				if ( ((IPMPointRW) sourcePoint).getLine2ndRW() != null )
				{
					lineToSplit = ((IPMPointRW) sourcePoint).getLine2ndRW();
				}	

			// When the source point has no line to split, every step before the last returns null.
			if ( lineToSplit != null && stepIndex < noOfActionSteps )
			{
				// each missing point needs three steps: split the line, set the new line's force, move the point
				int stepInCycle;
				// Below three, the modulo gives the same value, so both branches agree; e.g.
				// stepIndex 4 gives 4 % 3 = 1.
				if ( stepIndex < NUMBER_OF_STEPS_NEEDED_PER_POINT )
				{
					stepInCycle = stepIndex;
				}
				else
				{
					stepInCycle = stepIndex%NUMBER_OF_STEPS_NEEDED_PER_POINT;
				}
				switch (stepInCycle)
				{
					case 0:
						action = new ACCreate1Point(actionContext, (IPMPointRW)sourcePoint, lineToSplit);
						break;
					case 1:
						// This relies on previousActions holding the point creation from step 0 of
						// the same cycle at index stepIndex - 1.
						ACCreate1Point create1PointAction = (ACCreate1Point) previousActions.get(stepIndex - 1);

						// The new line is forced perpendicular to the split line, H giving V and V
						// giving H; any other force leaves FORCE_NONE.
						switch ( lineToSplit.getForce() )
						{
							case IPMLineRW.FORCE_H:
								lineForce = IPMLineRW.FORCE_V;
								break;
							case IPMLineRW.FORCE_V:
								lineForce = IPMLineRW.FORCE_H;
								break;
						}
						action = new ACSetLineForce(actionContext, create1PointAction.getCreatedLine(), lineForce);
						break;
					case 2:
						// Picks the missing point for this cycle: stepIndex 2 gives (2+1)/3-1 = 0
						// and stepIndex 5 gives 6/3-1 = 1, so each cycle moves to the next point
						// in walk order.
						action = (Action) ActionFactory.createACMovePoint(actionContext, sourcePoint , new GeoVector(getFigurePoint (sourcePoint, destination), missingPoints.get( (stepIndex+1)/NUMBER_OF_STEPS_NEEDED_PER_POINT-1) ), true);
						break;
				}	
			} else if (stepIndex == noOfActionSteps) {

				// The final step looks up the end of the stored destination, not of lineToFollow,
				// and anchors the source to the figure that end is anchored to.
				IPMPointRO point = getDestinationEndPoint(destination, direction );

				action = new ACCreateAnchoringPointToFigure (actionContext, (IPMPointRW)sourcePoint, (IPMFigureRW)point.getAnchoringRO().getAnchoringDestination().getAnchoringFigure());

			}
			return action;
		}
		
		/**
		 * Returns true up to and including noOfActionSteps, so the last index is the anchoring
		 * step; e.g. two missing points give steps 0–5 and anchoring at 6.
		 */
		public boolean hasNextAfter(int stepIndex) {
			if (stepIndex <= noOfActionSteps) {
				return true;
			} 
			return false;
		}
		
		/**
		 * Collects the far point of each line along the chain: NEXT takes each second point and
		 * continues with its line2nd, PREV takes each first point and its line1st. A single line
		 * gives one point and three steps.
		 */
		private void calcMissingPoints() {
			missingPoints = new Points();
			
			IPMLineRO line = this.lineToFollow;

			if (this.direction == NEXT)
			{
				IPMPointRO point;
				while (line != null) {
					point = line.getPoint2ndRO();
					missingPoints.add(point.getPosition());
					line = point.getLine2ndRO();
				}
			}
			else
			{
				IPMPointRO point;
				while (line != null) {
					point = line.getPoint1stRO();
					missingPoints.add(point.getPosition());
					line = point.getLine1stRO();
				}
			}
			noOfActionSteps = missingPoints.size() * NUMBER_OF_STEPS_NEEDED_PER_POINT;
		}		
	}


}
