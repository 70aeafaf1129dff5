/*
 * Read access to keyboard modifier and mouse button state plus the pointer position; getCopy
 * returns another IInputState.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public interface IInputState {

	public IInputState getCopy();
	
	public Point getMousePosition();
	
	public boolean isShiftKeyDown();
	public boolean isAltKeyDown();
	public boolean isControlKeyDown();
	public boolean isAnyMouseButtonBown();
	public boolean isMouseButtonDown(int button);
}
