/*
 * Edit handle for a single model point that turns requests into point commands. A drag either
 * moves the point or, in copy mode, duplicates it, and a delete request removes it. The command
 * class is chosen by whether the point ends one line or joins two, and whether both those lines
 * carry a force. Copying a corner picks the adjoining line to split from the sector around the
 * corner that the drop position falls in. An optional forceForce value limits moves to one axis
 * and also decides the type getCommandType reports.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Sector;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.commands.CMDeleteEndHandle;
import com.velrevia.planagent.planeditor.commands.CMDeleteForcedCornerHandle;
import com.velrevia.planagent.planeditor.commands.CMDeleteUnforcedCornerHandle;
import com.velrevia.planagent.planeditor.commands.CMDuplicateEndHandle;
import com.velrevia.planagent.planeditor.commands.CMDuplicateForcedCornerHandle;
import com.velrevia.planagent.planeditor.commands.CMDuplicateUnforcedCornerHandle;
import com.velrevia.planagent.planeditor.commands.CMMovePoint;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.implementation.PMLine;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class HandlePoint extends HandlePointNOP {

	/**
	 * Optional axis constraint, null when not given; when set it replaces the line-based diagonal
	 * analysis in getCommandType and projects the translation in createHandleMoveCommand.
	 */
	private final Integer forceForce;


	public HandlePoint(EditPart editPart, EditMgr viewManager, FeedbackManager feedbackManager, IPMPointRO point, int type) {
		super(editPart, viewManager, feedbackManager, point, type);
		forceForce = null;
	}
	
	public HandlePoint(EditPart editPart, EditMgr viewManager, FeedbackManager feedbackManager, IPMPointRO point, int type, int forceForce) {
		super(editPart, viewManager, feedbackManager, point, type);
		this.forceForce = forceForce;
	}

	/**
	 * The copy flag on the drag request selects duplicate instead of move; requests of any other
	 * kind return null.
	 */
	public Command getCommand(Request request) {
		Command returnCommand = null;

		if (request instanceof RQDragNDropHandle) {

			if (!((RQDragNDropHandle) request).getCopy()) {
				returnCommand = createHandleMoveCommand((RQDragNDropHandle) request);
			} else {
				returnCommand = createHandleCopyCommand(request);
			}
		} else if (request instanceof RQDelete) {
			
			returnCommand = createDeletePointCommand();
		}
		return returnCommand;
	}

	private Command createDeletePointCommand() {
		Command returnCommand = null;

		IPMLineRO firstLine = getIPMPointRO().getLine1stRO();
		IPMLineRO secondLine = getIPMPointRO().getLine2ndRO();
		
		// Points outside a figure get no delete command. For figures, two adjoining lines make a
		// corner, treated as forced only if both forces differ from FORCE_NONE; one line makes an
		// end, and no line leaves null.
		if (!(getIPMPointRO().getPlanObjectRO() instanceof IPMFigureRO)) {
			// do nothing
		} else {
			if ((firstLine != null) && (secondLine != null)) {
				
				if (firstLine.getForce() != PMLine.FORCE_NONE && secondLine.getForce() != PMLine.FORCE_NONE) {
					
					returnCommand = createHandleDeleteCommandForForcedCornerHandles();
				} else {
					returnCommand = createHandleDeleteCommandForUnforcedCornerHandles();
				}
			} else if (firstLine != null || secondLine != null) {
				returnCommand = createHandleDeleteCommandForEndHandles();
			}
		}
				
		return returnCommand;
	}

	private Command createHandleDeleteCommandForUnforcedCornerHandles() {
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMDeleteUnforcedCornerHandle(getIPMPointRO(), pEPlanEditPart.getCommandContext());
	}

	private Command createHandleDeleteCommandForForcedCornerHandles() {
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMDeleteForcedCornerHandle(getIPMPointRO(), pEPlanEditPart.getCommandContext());
	}

	private Command createHandleDeleteCommandForEndHandles() {
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMDeleteEndHandle(getIPMPointRO(), pEPlanEditPart.getCommandContext());
	}

	/**
	 * Builds the plan-space drag vector and, when forceForce is set, drops the off-axis part: with
	 * FORCE_H a vector (5,3) becomes (5,0), with FORCE_V it becomes (0,3). Any other forceForce
	 * value leaves the vector unchanged. HandlePointDiagonal replaces this method.
	 */
	protected Command createHandleMoveCommand(RQDragNDropHandle request) {

		Point fromScreen = request.getFrom();
		Point toScreen = request.getTo();
		com.velrevia.lib.geometry.Point from = transformToPlanCoordinates(fromScreen);
		com.velrevia.lib.geometry.Point to = transformToPlanCoordinates(toScreen);
		GeoVector translation = new GeoVector(from, to);

		if (forceForce != null) {
			if (forceForce == PMLine.FORCE_H) {
				translation = new GeoVector(translation.x, 0);
			} else if (forceForce == PMLine.FORCE_V) {
				translation = new GeoVector(0, translation.y);
			}
		}

		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMMovePoint(translation, getIPMPointRO(), pEPlanEditPart.getCommandContext());
	}

	/**
	 * An end point is duplicated straight to the drop position; no sector test is done since only
	 * one line adjoins it.
	 */
	private Command createHandleCopyCommandForEndHandles(RQDragNDropHandle rq) {
		Point toScreen = rq.getTo();
		com.velrevia.lib.geometry.Point to = transformToPlanCoordinates(toScreen);
		
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMDuplicateEndHandle(getIPMPointRO(), to, pEPlanEditPart.getCommandContext());
		
	}

	/**
	 * Both adjoining lines are forced here. The first line counts as horizontal only if it is
	 * FORCE_H; otherwise the second line does. The drop position then decides which line gets
	 * split and which point stays fixed.
	 */
	private Command createHandleCopyCommandForForcedCornerHandles(RQDragNDropHandle rq) {		

		Point toScreen = rq.getTo();
		com.velrevia.lib.geometry.Point to = transformToPlanCoordinates(toScreen);

		IPMLineRO lineToSplit = null;
		IPMPointRO fixPoint = null;
		com.velrevia.lib.geometry.Point newPosition = to;
		IPMLineRO horizontalLine;
		IPMPointRO horizontalPoint;
		IPMLineRO verticalLine;
		IPMPointRO verticalPoint;
		
		IPMLineRO firstLine = getIPMPointRO().getLine1stRO();
		IPMLineRO secondLine = getIPMPointRO().getLine2ndRO();
		
		// The far ends used are the first point of the first line and the second point of the
		// second line; neither line is null-checked, so the caller must have confirmed the point
		// joins two lines.
		IPMPointRO firstPoint = firstLine.getPoint1stRO();
		IPMPointRO secondPoint = secondLine.getPoint2ndRO();

		if (firstLine.getForce() == PMLine.FORCE_H) {
			horizontalLine = firstLine;
			horizontalPoint = firstPoint;
			verticalLine = secondLine;
			verticalPoint = secondPoint;
		} else {
			horizontalLine = secondLine;
			horizontalPoint = secondPoint;
			verticalLine = firstLine;
			verticalPoint = firstPoint;
		}
		// now we try to find out to which sector the handle moved

		GeoVector vectorHorizontal = new GeoVector(getIPMPointRO().getPosition(), horizontalPoint.getPosition());
		GeoVector vectorVertical = new GeoVector(getIPMPointRO().getPosition(), verticalPoint.getPosition());

		// A neighbour lying on the corner gives a zero vector with no usable direction, so null is
		// returned and no command is made.
		if ((vectorHorizontal.abs() < 1e-10) || (vectorVertical.abs() < 1e-10)) {
			return null;
		}

		// The sum of the two unit edge vectors, turned around, points away from the corner's
		// inside: corner (0,0) with horizontal neighbour (10,0) and vertical neighbour (0,10)
		// gives a sum of (1,1), so fourtyFive is (-1,-1).
		GeoVector fourtyFive = GeoVector.add(vectorHorizontal.scaleToLength(1), vectorVertical.scaleToLength(1)).turn180();
		GeoVector invHorizontal = vectorHorizontal.turn180();
		GeoVector invVertical = vectorVertical.turn180();

		// Five sectors share the corner as apex and chain edge to edge: horizontal to vertical
		// edge, vertical edge to reversed horizontal, reversed horizontal to the outer diagonal,
		// outer diagonal to reversed vertical, and reversed vertical back to the horizontal edge,
		// closing the circle.
		Sector ninetyInside = new Sector(getIPMPointRO().getPosition(), vectorHorizontal.getDirection(), vectorVertical.getDirection());
		Sector backVertical = new Sector(getIPMPointRO().getPosition(), vectorVertical.getDirection(), invHorizontal.getDirection());
		Sector moreHorizontal = new Sector(getIPMPointRO().getPosition(), invHorizontal.getDirection(), fourtyFive.getDirection());
		Sector moreVertical = new Sector(getIPMPointRO().getPosition(), fourtyFive.getDirection(), invVertical.getDirection());
		Sector backHorizontal = new Sector(getIPMPointRO().getPosition(), invVertical.getDirection(), vectorHorizontal.getDirection());

		// Tests run in this order, so a position on a shared border goes to the first sector
		// listed. Only moreVertical splits the vertical line; it and moreHorizontal keep this
		// point fixed, while the other three keep the horizontal neighbour fixed.
		if (ninetyInside.isInside(newPosition)) {
			lineToSplit = horizontalLine;
			fixPoint = horizontalPoint;
		} else if (moreHorizontal.isInside(newPosition)) {
			lineToSplit = horizontalLine;
			fixPoint = getIPMPointRO();
		} else if (moreVertical.isInside(newPosition)) {
			lineToSplit = verticalLine;
			fixPoint = getIPMPointRO();
		} else if (backVertical.isInside(newPosition)) {
			lineToSplit = horizontalLine;
			fixPoint = horizontalPoint;
		} else if (backHorizontal.isInside(newPosition)) {
			lineToSplit = horizontalLine;
			fixPoint = horizontalPoint;
		} else {
			assert false : " point is not in any of the sectors, but sectors should sum to 360°"; //$NON-NLS-1$
		}
		
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();		
		return new CMDuplicateForcedCornerHandle(lineToSplit, fixPoint, newPosition, pEPlanEditPart.getCommandContext());
		
	}

	/**
	 * Corner whose lines are not both forced: the edge directions and the line through their sum
	 * cut the space into four sectors, and the drop position chooses which adjoining line to
	 * split, keeping that line's far point fixed.
	 */
	private Command createHandleCopyCommandForUnforcedCornerHandles(RQDragNDropHandle rq) {
		Point toScreen = rq.getTo();
		com.velrevia.lib.geometry.Point to = transformToPlanCoordinates(toScreen);
			
		IPMLineRO lineToPass = null;	
		IPMPointRO fixedPoint = null;
		com.velrevia.lib.geometry.Point newPosition = to;
		
		// now we have to find, on which sector our movement point lies

		IPMLineRO firstLine = getIPMPointRO().getLine1stRO();
		IPMLineRO secondLine = getIPMPointRO().getLine2ndRO();
		IPMPointRO firstPoint = firstLine.getPoint1stRO();
		IPMPointRO secondPoint = secondLine.getPoint2ndRO();

		GeoVector firstVector = new GeoVector(getIPMPointRO().getPosition(), firstPoint.getPosition());
		GeoVector secondVector = new GeoVector(getIPMPointRO().getPosition(), secondPoint.getPosition());

		if ((Math.abs(firstVector.abs()) < 1e-10) || (Math.abs(secondVector.abs()) < 1e-10)) {
			return null;
		}

		// calculate direction, to split the space into two parts
		GeoVector half = GeoVector.add(firstVector, secondVector);

		// half is the unscaled sum, so its direction leans toward the longer edge: edges (10,0)
		// and (0,5) give half (10,5) and reversed half (-10,-5), and these with the two edge
		// directions bound the sectors.
		Sector oneOne = new Sector(getIPMPointRO().getPosition(), firstVector.getDirection(), half.turn180().getDirection());

		Sector twoOne = new Sector(getIPMPointRO().getPosition(), half.turn180().getDirection(), secondVector.getDirection());

		Sector oneTwo = new Sector(getIPMPointRO().getPosition(), secondVector.getDirection(), half.getDirection());

		Sector twoTwo = new Sector(getIPMPointRO().getPosition(), half.getDirection(), firstVector.getDirection());

		// Both sectors that touch the second edge pick the second line and point; they are tested
		// first, so a position on a border is sent to the second line.
		if (oneTwo.isInside(newPosition) || twoOne.isInside(newPosition)) {
			lineToPass = secondLine;
			fixedPoint = secondPoint;
		} else if (oneOne.isInside(newPosition) || twoTwo.isInside(newPosition)) {
			lineToPass = firstLine;
			fixedPoint = firstPoint;
		} else {
			assert false : " point is not in any of the sectors, but sectors should sum to 360°"; //$NON-NLS-1$
		}
		
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMDuplicateUnforcedCornerHandle(lineToPass, fixedPoint, newPosition, pEPlanEditPart.getCommandContext());
		
	}

	/**
	 * Only figure points are copied, with the same corner and end dispatch as deletion; other
	 * points, and points with no adjoining line, yield null.
	 */
	private Command createHandleCopyCommand(Request request) {
		Command returnCommand = null;
		if (getIPMPointRO().getPlanObjectRO() instanceof IPMFigureRO) {

			RQDragNDropHandle requestDnD = (RQDragNDropHandle) request;

			IPMLineRO firstLine = getIPMPointRO().getLine1stRO();
			IPMLineRO secondLine = getIPMPointRO().getLine2ndRO();

			if ((firstLine != null) && (secondLine != null)) {
				
				if (firstLine.getForce() != PMLine.FORCE_NONE && secondLine.getForce() != PMLine.FORCE_NONE) {
					returnCommand = createHandleCopyCommandForForcedCornerHandles(requestDnD);					
				} else {				
					returnCommand = createHandleCopyCommandForUnforcedCornerHandles(requestDnD);
				}
			} else if (firstLine != null || secondLine != null) {
				returnCommand = createHandleCopyCommandForEndHandles(requestDnD);
			}
		}
		return returnCommand;

	}

	public GeoVector getDirection() {
		return null;
	}

	/**
	 * For "drag handle" the default is a plain move; a corner with both lines forced and no
	 * forceForce gets a diagonal type from its edge angles, and a set forceForce gives horizontal
	 * or vertical. For "copy handle" only figure points report TYPE_DRAW; other request types
	 * report TYPE_NONE.
	 */
	public int getCommandType(String requestType) {
		int commandType = AbstractCommand.TYPE_NONE;
		
		if ("drag handle".equals(requestType)) {
			commandType = AbstractCommand.TYPE_MOVE;
			IPMLineRO line1st = getIPMPointRO().getLine1stRO();
			IPMLineRO line2nd = getIPMPointRO().getLine2ndRO();
			if ((line1st != null) && (line2nd != null)) {
				if (forceForce == null) {
					int lineForce1st = line1st.getForce();
					int lineForce2nd = line2nd.getForce();
					if ((lineForce1st != PMLine.FORCE_NONE) && (lineForce2nd != PMLine.FORCE_NONE)) {

						com.velrevia.lib.geometry.Point v1Start = getIPMPointRO().getPosition();
						com.velrevia.lib.geometry.Point v1End = line1st.getPoint1stRO().getPosition();
						com.velrevia.lib.geometry.Point v2Start = getIPMPointRO().getPosition();
						com.velrevia.lib.geometry.Point v2End = line2nd.getPoint2ndRO().getPosition();

						// A zero-length edge leaves the type at TYPE_MOVE.
						if (GeoVector.getDistance(v1Start, v1End) > 1e-10 && GeoVector.getDistance(v2Start, v2End) > 1e-10) {
								
							double angleSum = GeoVector.getDifferenceVectorAngle(v1Start, v1End) + GeoVector.getDifferenceVectorAngle(v2Start, v2End);
							// Mean of the two edge angles: angles 0 and 90 give 45, hence
							// TYPE_MOVE_DIAGONAL_LL2UR, while 90 and 180 give 135, hence UL2LR. A
							// mean of exactly 0, 90, -90 or 180 matches no branch and keeps
							// TYPE_MOVE.
							double angle = angleSum / 2.0;
						
							if (90.0 < angle && angle < 180.0) {
								commandType = AbstractCommand.TYPE_MOVE_DIAGONAL_UL2LR;
							} else if (0.0 < angle && angle < 90.0) {
								commandType = AbstractCommand.TYPE_MOVE_DIAGONAL_LL2UR;
							} else if (-90.0 < angle && angle < 0.0) {
								commandType = AbstractCommand.TYPE_MOVE_DIAGONAL_UL2LR;
							} else if (-180.0 < angle && angle < -90.0) {
								commandType = AbstractCommand.TYPE_MOVE_DIAGONAL_LL2UR;
							}
						}
					}
				} else {
					// Values other than FORCE_H and FORCE_V keep TYPE_MOVE.
					int lineForce = forceForce;
					if (lineForce == PMLine.FORCE_H) {
						commandType = AbstractCommand.TYPE_MOVE_HORIZONTAL;
					} else if (lineForce == PMLine.FORCE_V) {
						commandType = AbstractCommand.TYPE_MOVE_VERTICAL;
					}
				}
			} else if (line1st != null || line2nd != null) {
				// An end point reports a plain move here, whatever forceForce holds.
				commandType = AbstractCommand.TYPE_MOVE;
			}
		} else if ("copy handle".equals(requestType)) {			
			if (getIPMPointRO().getPlanObjectRO() instanceof IPMFigureRO) {
				commandType = AbstractCommand.TYPE_DRAW;
			}
				
		}
		return commandType;
	}

}
