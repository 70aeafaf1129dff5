/*
 * Asks for a list of edit parts to be moved by an integer x and y offset, with flags to also move
 * children and to create a copy. The list and both flags are fixed at construction. The offsets
 * can be replaced later through setMoveX and setMoveY.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;

import java.util.List;

public class RQMove extends AbstractRequest {
	private static final ILogger logger = Logger.getLogger(RQMove.class);
	
	public static final String REQ_MOVE = "move";
	
	private final List<PEPlanEditPart> elements;
	
	/**
	 * Package-private, so other classes in this package can read and write these fields directly,
	 * bypassing the getters and setters; the zero initializers are always overwritten by the
	 * constructor.
	 */
	int movex = 0;
	int movey = 0;
	boolean moveChildrenAlso;
	boolean createCopy;
	
	public RQMove(int movex, int movey, List<PEPlanEditPart> elements, boolean moveChildrenAlso, boolean createCopy) {
		super(REQ_MOVE);
		if (logger.isTraceEnabled()) {
			logger.trace("RQDragNDrop(GeoVector movex = " + movex + ", movey = " + movey
					+ ", List elements = " + elements + ") - start");
		}
		
		// The elements list is kept by reference, and the null check runs only with assertions
		// enabled.
		assert elements != null : "elements is null";
		this.movex = movex;
		this.movey = movey;
		this.elements = elements;
		this.moveChildrenAlso = moveChildrenAlso;
		this.createCopy = createCopy;
		if (logger.isTraceEnabled()) {
			logger.trace("RQDragNDrop(Point, Point, List) - end");
		}
		
	}
	
	public List<PEPlanEditPart> getElements() {
		if (logger.isTraceEnabled()) {
			logger.trace("getElements() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getElements() - end - return value = " + elements);
		}
		return elements;
	}
	
	public int getMoveX() {
		return movex;
	}
	
	public int getMoveY() {
		return movey;
	}
	
	public boolean getMoveChildrenAlso() {
		return moveChildrenAlso;
	}
	
	public boolean getCreateCopy() {
		return createCopy;
	}
	
	/**
	 * Replaces the offset given to the constructor with no range check; the element list and flags
	 * stay unchanged.
	 */
	public void setMoveX(int moveX) {
		this.movex = moveX;
	}
	
	public void setMoveY(int moveY) {
		this.movey = moveY;
	}
	
}
