/*
 * Release of a mouse button carrying its number and position; GenericTool sends it only when no
 * click is still pending.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public class IEMouseButtonReleased extends IEMouse{
	private final int button;

	protected IEMouseButtonReleased(Point currentPosition, int button) {
		super(currentPosition);
		this.button = button;
	}

	protected int getButton() {
		return button;
	}

	public String toString(){
		return "Mouse Button " + button + " Released at P(" + this.getCurrentPosition().x + "|" + this.getCurrentPosition().y + ")";
	}
}
