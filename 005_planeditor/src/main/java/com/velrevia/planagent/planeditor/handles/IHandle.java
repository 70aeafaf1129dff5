package com.velrevia.planagent.planeditor.handles;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * The handle type constants separate main, special and creation handles.
 */
public interface IHandle {
	
	/**
	 * Identifier for the main handle
	 */
	int TYPE_MAIN 		= 1;
	/**
	 * identifier for a handle that invokes special functions
	 */
	int TYPE_SPECIAL 	= 2;
	/**
	 * identifier for a handle that is used for creating stuff
	 */
	int TYPE_CREATION 	= 3;

	/**
	 * Method to be implemented to retrieve the type of tool/operation this
	 * handle invokes
	 *
	 * @return type of this handle
	 */
	int getType();

	/**
	 * Supplies the command type for different command objects
	 *
	 * @param requestType  for which command type should we return a CT-Type
	 * @return             The commandType value
	 */
	int getCommandType( String requestType );

	/**
	 * Returns a Command that has to be performed to execute the handles function for the
	 * {@code request}
	 */
	Command getCommand(final Request request);

	/**
	 * Shows some feedback as to what will happen when {@code request} is executed.
	 */
	void showTargetFeedback(Request request);

	/**
	 * Erases the feedback projected by the handle in {@link #showTargetFeedback(Request)}
	 */
	void eraseTargetFeedback(Request request);

}
