/*
 * Composes a view from an optional root part and a list of child parts. When a root is set,
 * drawing opens one device sub-element with the root's name, type ID, ID and optional
 * transformation, then draws the root part and every child in insertion order inside it, so
 * children share the root's transformation; bounds follow the same structure.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.device.IDeviceRunnable;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PVView extends PVPlanViewPart {

	private PVRootPlanViewPart rootView = null;
	/**
	 * Raw list holding PVPlanViewPart elements in insertion order; addChild appends duplicates as
	 * given.
	 */
	private final List childPlanViewParts = new ArrayList();
	

	public void addChild(PVPlanViewPart view) {
		assert view != null;
		childPlanViewParts.add(view);
	}
	
	/**
	 * Replaces any previous root; a null optionalTransformation leaves the bounds untransformed.
	 */
	public void setRoot(PVPlanViewPart view, String elementName, String elementTypeID, String elementID, TransformationAffiliate optionalTransformation) {
		assert view != null;
		rootView = new PVRootPlanViewPart(view, elementName, elementTypeID, elementID, optionalTransformation);
	}

	public void drawFigure(final Device device) {
		if(rootView != null) {
			device.subElement(rootView.elementName, rootView.elementTypeID, rootView.elementID, rootView.optionalTransformation,
				new IDeviceRunnable<RuntimeException>() {
					public void run() {
						rootView.planViewPart.drawFigure(device);
						drawContent(device);
					}
				}
			);
		} else {
			drawContent(device);
		}
	}

	private void drawContent(final Device device) {
		Iterator i = childPlanViewParts.iterator();
		while (i.hasNext()) {
			PVPlanViewPart child = (PVPlanViewPart) i.next();

			child.drawFigure(device);
		}
	}

	/**
	 * Unions the root part's bounds with each child's, then applies the root transformation,
	 * matching how drawFigure nests children in the root sub-element; example: no root and
	 * children with bounds A and B give A ∪ B, and no root with no children gives null.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		Rectangle thisBounds;
		if(rootView != null) {
			thisBounds = rootView.planViewPart.getOuterBoundsWithoutChildren();
		} else {
			thisBounds = null;
		}
		Iterator i = childPlanViewParts.iterator();
		while (i.hasNext()) {
			PVPlanViewPart child = (PVPlanViewPart) i.next();
			Rectangle childBounds = null;
			childBounds = child.getOuterBoundsWithoutChildren();
			if (thisBounds == null) {
				thisBounds = childBounds;
			} else {
				thisBounds = thisBounds.union(childBounds);
			}
		}
		if(thisBounds != null && rootView != null) {
			TransformationAffiliate transformation = rootView.optionalTransformation;
			if(transformation != null) {
				thisBounds = thisBounds.transform(transformation);
			}
		}
		return thisBounds;
	}

	/**
	 * Measures what drawing actually produces, through a bounds driver and the identity
	 * transformation, rather than the declared bounds of getOuterBoundsWithoutChildren; the driver
	 * is disposed after the result is read.
	 */
	public Rectangle calculateBounds() {
		DeviceDriverGetBounds deviceDriverGetBounds = new DeviceDriverGetBounds();
		Device dummyDevice = new Device(deviceDriverGetBounds, Transformation.NOP);
		drawFigureForGetBounds(dummyDevice);
		Rectangle bounds = deviceDriverGetBounds.getBounds();
		deviceDriverGetBounds.dispose();
		return bounds;
	}
	
	private static class PVRootPlanViewPart {
	
		public PVPlanViewPart planViewPart;
		public String elementName;
		public String elementTypeID;
		public String elementID;
		public TransformationAffiliate optionalTransformation;
		
		public PVRootPlanViewPart(PVPlanViewPart planViewPart, String elementName, String elementTypeID, String elementID, TransformationAffiliate optionalTransformation) {
			super();
			this.planViewPart = planViewPart;
			this.elementName = elementName;
			this.elementTypeID = elementTypeID;
			this.elementID = elementID;
			this.optionalTransformation = optionalTransformation;
		}
	
	}
}
