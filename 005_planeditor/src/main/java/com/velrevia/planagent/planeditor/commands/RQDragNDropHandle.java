/*
 * Describes dragging a handle from one point to another, optionally with a list of elements, a
 * copy flag and a flag to move children too. Every field is filled through setters after
 * construction, and the getters return null or false until then. The constructor always passes
 * REQ_DRAG_HANDLE; setCopy changes only the flag and leaves the request type as it is.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.handles.IHandle;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;

public class RQDragNDropHandle extends AbstractRequest {
	private static final ILogger logger = Logger
			.getLogger(RQDragNDropHandle.class);
	
	public static final String REQ_DRAG_HANDLE = "drag handle";
	public static final String REQ_COPY_HANDLE = "copy handle";
	
	/**
	 * Both points are draw2d points stored by reference, not copied, so later changes by the
	 * caller show through getFrom and getTo.
	 */
	private Point from;
	private Point to;
	private IHandle handle;
	private List elements;
	/**
	 * Copy starts false explicitly; moveChildrenAlso starts false by Java default.
	 */
	private boolean copy = false;
	private boolean moveChildrenAlso;
	
	public RQDragNDropHandle() {
		super(REQ_DRAG_HANDLE);
		if (logger.isTraceEnabled()) {
			logger.trace("RQDragNDropHandle() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("RQDragNDropHandle() - end");
		}
		
	}
	
	public Point getFrom() {
		if (logger.isTraceEnabled()) {
			logger.trace("getFrom() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getFrom() - end - return value = " + from);
		}
		return from;
	}
	
	public IHandle getHandle() {
		if (logger.isTraceEnabled()) {
			logger.trace("getHandle() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getHandle() - end - return value = " + handle);
		}
		return handle;
	}
	
	public Point getTo() {
		if (logger.isTraceEnabled()) {
			logger.trace("getTo() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getTo() - end - return value = " + to);
		}
		return to;
	}
	
	public void setFrom(Point point) {
		if (logger.isTraceEnabled()) {
			logger.trace("setFrom(Point point = " + point + ") - start");
		}
		
		// From, to and handle reject null only when assertions are enabled; setElements below has
		// no such check.
		assert point != null : "point is null";
		this.from = point;
		if (logger.isTraceEnabled()) {
			logger.trace("setFrom(Point) - end");
		}
		
	}
	
	public void setHandle(IHandle handle) {
		if (logger.isTraceEnabled()) {
			logger.trace("setHandle(IHandle handle = " + handle
					+ ") - start");
		}
		
		assert handle != null : "handle is null";
		this.handle = handle;
		if (logger.isTraceEnabled()) {
			logger.trace("setHandle(IHandle) - end");
		}
		
	}
	
	public void setTo(Point point) {
		if (logger.isTraceEnabled()) {
			logger.trace("setTo(Point point = " + point + ") - start");
		}
		
		assert point != null : "point is null";
		this.to = point;
		if (logger.isTraceEnabled()) {
			logger.trace("setTo(Point) - end");
		}
		
	}
	
	public void setMoveChildrenAlso(boolean moveChildrenAlso) {
		this.moveChildrenAlso = moveChildrenAlso;
	}
	
	public boolean getMoveChildrenAlso() {
		return this.moveChildrenAlso;
	}
	
	public List getElements() {
		if (logger.isTraceEnabled()) {
			logger.trace("getElements() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getElements() - end - return value = " + elements);
		}
		return elements;
	}
	
	/**
	 * Stored without a copy or null check; getElements returns null until this is called.
	 */
	public void setElements(List elements) {
		this.elements = elements;
	}
	
	public void setCopy(boolean copy) {
		this.copy = copy;
	}
	
	public boolean getCopy() {
		return this.copy;
	}
	
}
