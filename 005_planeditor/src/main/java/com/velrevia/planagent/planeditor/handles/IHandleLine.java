package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Line;

/**
 * Interface to handles that are located on a {@link Line}
 */
public interface IHandleLine extends IHandle{

	/**
	 * 
	 * @return A line object describing the handles position
	 */
	public Line getLine();
}
