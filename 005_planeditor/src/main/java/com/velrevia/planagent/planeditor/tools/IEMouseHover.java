/*
 * Hover event carrying only the pointer position; GenericTool passes its state's live point, which
 * later events overwrite.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public class IEMouseHover extends IEMouse {
	
	protected IEMouseHover(Point currentPosition) {
		super(currentPosition);
	}

	public String toString(){
		return "Mouse Hover Event received at P( " + this.getCurrentPosition().x + "|" + this.getCurrentPosition().y + ")";		
	}
}
