/*
 * Base for mouse input events, holding the pointer position given at construction; the point is
 * stored as passed, not copied.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public abstract class IEMouse extends InputEvent {
	private final Point currentPosition;

	protected IEMouse(Point currentPosition) {
		super();
		assert currentPosition != null : "currentPosition is null";

		this.currentPosition = currentPosition;
	}

	protected Point getCurrentPosition() {
		return currentPosition;
	}
}
