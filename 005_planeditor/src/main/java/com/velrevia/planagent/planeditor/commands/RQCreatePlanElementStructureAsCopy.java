/*
 * Describes a copy of a plan element structure to be created: a creation mode fixed at
 * construction, plus an optional plan, a raw collection of content and a target position, each set
 * on its own. hasPlan lets a consumer check whether a plan was supplied before using it. The
 * position is an SWT Point, unlike the draw2d points used by other requests in this package.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

import java.util.Collection;

import org.eclipse.swt.graphics.Point;

public class RQCreatePlanElementStructureAsCopy extends AbstractRequest {
	private static final ILogger logger = Logger
			.getLogger(RQCreatePlanElementStructureAsCopy.class);
	
	public static final String REQ_CREATE_PLANELEMENT_STRUCTURE_AS_COPY = "createPlanElementStructureAsCopy";
	
	private Point position;
	private PMPlan plan;
	/**
	 * Untyped collection stored and returned as given, with no check for null or element type.
	 */
	private Collection nativeContent;
	/**
	 * Fixed by the constructor; its values are not interpreted in this class.
	 */
	private final int creationMode;
	
	public RQCreatePlanElementStructureAsCopy(int creationMode) {
		super(REQ_CREATE_PLANELEMENT_STRUCTURE_AS_COPY);
		if (logger.isTraceEnabled()) {
			logger.trace("RQCreatePlanElementStructureAsCopy() - start");
		}
		
		this.creationMode = creationMode;
		if (logger.isTraceEnabled()) {
			logger.trace("RQCreatePlanElementStructureAsCopy() - end");
		}
		
	}
	
	public void setPlan(PMPlan plan) {
		if (logger.isTraceEnabled()) {
			logger.trace("setPlan(PMPlan plan = " + plan + ") - start");
		}
		
		this.plan = plan;
		if (logger.isTraceEnabled()) {
			logger.trace("setPlan(PMPlan) - end");
		}
		
	}
	
	public PMPlan getPlan() {
		if (logger.isTraceEnabled()) {
			logger.trace("getPlan() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getPlan() - end - return value = " + plan);
		}
		return plan;
	}
	
	public void setNativeContent(Collection nativeContent) {
		this.nativeContent = nativeContent;
	}
	
	public Collection getNativeContent() {
		return nativeContent;
	}
	
	/**
	 * True only after setPlan has been given a non-null plan; false on a new instance.
	 */
	public boolean hasPlan() {
		if (logger.isTraceEnabled()) {
			logger.trace("hasPlan() - start");
		}
		
		boolean returnboolean = plan != null;
		if (logger.isTraceEnabled()) {
			logger.trace("hasPlan() - end - return value = " + returnboolean);
		}
		return returnboolean;
	}
	
	public void setPosition(Point position) {
		if (logger.isTraceEnabled()) {
			logger.trace("setPosition(Point position = " + position
					+ ") - start");
		}
		
		// Checked only with assertions enabled; otherwise a null is stored and getPosition returns
		// null.
		assert (position != null);
		this.position = position;
		if (logger.isTraceEnabled()) {
			logger.trace("setPosition(Point) - end");
		}
		
	}
	
	/**
	 * Returns the same mutable SWT Point that was passed in, not a copy, so later changes made by
	 * the caller show up here.
	 */
	public Point getPosition() {
		if (logger.isTraceEnabled()) {
			logger.trace("getPosition() - start");
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("getPosition() - end - return value = " + position);
		}
		return position;
	}
	
	public int getCreationMode() {
		return creationMode;
	}
	
}
