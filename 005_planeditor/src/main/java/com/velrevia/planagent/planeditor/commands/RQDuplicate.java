/*
 * Asks for a fixed list of edit parts to be duplicated, with a position that is set later.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;

public class RQDuplicate extends AbstractRequest {

	private static final ILogger logger = Logger.getLogger(RQDuplicate.class);

	public final static String REQ_DUPLICATE = "duplicate";

	private final List<PEPlanEditPart> elements;
	/**
	 * Null until setPosition is called, so getPosition can return null.
	 */
	private Point point;

	public RQDuplicate(List<PEPlanEditPart> elements) {
		super(REQ_DUPLICATE);
		// The list is stored by reference; the null check runs only with assertions enabled.
		assert elements != null : "elements is null";
		this.elements = elements;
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

	public Point getPosition() {
		return point;
	}

	public void setPosition(Point position) {
		assert position != null;
		// The draw2d Point is kept as passed, not copied.
		this.point = position;
	}

}
