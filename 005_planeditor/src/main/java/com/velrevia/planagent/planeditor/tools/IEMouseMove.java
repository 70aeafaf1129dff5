/*
 * Pointer-move event holding the new position as its current position and the position before the
 * move, both kept as passed; toString prints them as origin O and destination D.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public class IEMouseMove extends IEMouse{
	private final Point oldPosition;
	
	protected IEMouseMove(Point newPosition, Point oldPosition) {
		super(newPosition);
		assert oldPosition != null : "oldPosition is null";
		
		this.oldPosition = oldPosition;
	}

	protected Point getLastPosition() {
		return this.oldPosition;
	}
	
	public String toString(){
		return "Mouse moved from O( " + this.oldPosition.x + "|" + this.oldPosition.y + ") to D(" + this.getCurrentPosition().x + "|" + this.getCurrentPosition().y + ")";

	}
}
