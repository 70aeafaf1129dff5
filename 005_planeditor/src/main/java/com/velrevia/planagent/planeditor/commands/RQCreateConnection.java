/*
 * Holds the state of a connection being created: the points clicked so far, the target object and
 * the latest pointer position. Draw2d points passed in are copied into the geometry library's
 * Point type before they are stored. No method here clears the clicked points or the target, so
 * they build up over the life of one instance.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

public class RQCreateConnection extends AbstractRequest {
	private static final ILogger logger = Logger.getLogger(RQCreateConnection.class);
	
	public static final String REQ_CREATE_CONNECTION = "createConnection";
	
	/**
	 * Final, and getClickedPoints returns this same instance, so a caller that changes the
	 * returned list changes this request's state.
	 */
	private final Points clickedPoints = new Points();
	
	/**
	 * Null until setTarget is called; any object type is accepted.
	 */
	private Object target;
	private Point lastPosition;
	
	public RQCreateConnection() {
		super(REQ_CREATE_CONNECTION);
		if (logger.isTraceEnabled()) {
			logger.trace("RQCreateConnection() - start");
		}
		if (logger.isTraceEnabled()) {
			logger.trace("RQCreateConnection() - end");
		}
		
	}
	
	/**
	 * The assert runs only with assertions enabled; without them a null argument throws
	 * NullPointerException at point.x. A new Point is built from x and y, so later changes to the
	 * draw2d point do not reach the stored one.
	 */
	public void addClickedPoint(org.eclipse.draw2d.geometry.Point point) {
		if (logger.isTraceEnabled()) {
			logger.trace("addClickedPoint(org.eclipse.draw2d.geometry.Point point = " + point + ") - start");
		}
		
		assert point != null : "point is null";
		clickedPoints.add(new Point(point.x, point.y));
		if (logger.isTraceEnabled()) {
			logger.trace("addClickedPoint(org.eclipse.draw2d.geometry.Point) - end");
		}
		
	}
	
	public Points getClickedPoints() {
		if (logger.isTraceEnabled()) {
			logger.trace("getClickedPoints() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getClickedPoints() - end - return value = " + clickedPoints);
		}
		return clickedPoints;
	}
	
	public Object getTarget() {
		if (logger.isTraceEnabled()) {
			logger.trace("getTarget() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getTarget() - end - return value = " + target);
		}
		return target;
	}
	
	public void setTarget(Object object) {
		if (logger.isTraceEnabled()) {
			logger.trace("setTarget(Object object = " + object + ") - start");
		}
		
		this.target = object;
		if (logger.isTraceEnabled()) {
			logger.trace("setTarget(Object) - end");
		}
		
	}
	
	/**
	 * Returns null until setLastPosition has been called.
	 */
	public Point getLastPosition() {
		if (logger.isTraceEnabled()) {
			logger.trace("getLastPosition() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getLastPosition() - end - return value = " + lastPosition);
		}
		return lastPosition;
	}
	
	public void setLastPosition(org.eclipse.draw2d.geometry.Point point) {
		if (logger.isTraceEnabled()) {
			logger.trace("setLastPosition(org.eclipse.draw2d.geometry.Point point = " + point + ") - start");
		}
		
		assert point != null : "point is null";
		// Stores a copy, so it is independent of the caller's draw2d point in the same way as the
		// clicked points.
		this.lastPosition = new Point(point.x, point.y);
		if (logger.isTraceEnabled()) {
			logger.trace("setLastPosition(org.eclipse.draw2d.geometry.Point) - end");
		}
		
	}
	
}
