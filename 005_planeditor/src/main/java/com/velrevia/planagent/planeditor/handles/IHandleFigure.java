package com.velrevia.planagent.planeditor.handles;

/**
 * Represents a Draw2D Figure that represents an {@link IHandle}
 */
public interface IHandleFigure {

	/**
	 *
	 * @return The responsible IHandle
	 */
	IHandle getHandle();
}
