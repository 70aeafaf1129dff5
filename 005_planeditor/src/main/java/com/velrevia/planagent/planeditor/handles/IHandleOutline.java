package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Points;

/**
 * Interface to handles that are located on the outline of a figure
 */
public interface IHandleOutline extends IHandle{

	/**
	 * The position of the handle.
	 * 
	 * @return the points describing the position of the handle
	 */
	public Points getPosition();

	/**
	 * @return <code>false</code> will create an open area handle 
	 */
	public boolean isClosedDraw();
}
