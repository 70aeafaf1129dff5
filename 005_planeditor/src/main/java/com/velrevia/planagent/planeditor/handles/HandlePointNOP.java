/*
 * Provides a handle fixed to one model point that offers no operation. It reports the point's
 * position as its location, with no pixel offset and no direction. It returns TYPE_NONE for every
 * request type and null for every command.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Point handle that performs no operation, e.g. for plan objects that can not be resized.
 */
public class HandlePointNOP extends AbstractHandle implements IHandlePoint {
	/**
	 * The model point the handle sits on; asserted non-null in the constructor.
	 */
	private final IPMPointRO point;

	
	public HandlePointNOP(final EditPart editPart, final EditMgr viewManager, final FeedbackManager feedbackManager, final IPMPointRO point, final int type) {
		super(editPart, viewManager, feedbackManager, type);
		assert (point != null);
		this.point = point;
	}

	public Point getPosition() {
		Point returnPoint;

		
		
		// Reading through getIPMPointRO means a subclass overriding that accessor also changes
		// where the handle is placed.
		returnPoint = getIPMPointRO().getPosition();
        

        return returnPoint;
	}

	

	public GeoVector getOffsetInPixels() {
		return GeoVector.NULL;
	}

	

	public GeoVector getDirection() {
		return null;
	}

	



	public int getCommandType(String requestType) {
		return AbstractCommand.TYPE_NONE;
	}

	public Command getCommand(final Request request) {
		Command returnCommand;
		// Every request gets null, so this handle never changes the plan.
		returnCommand = null;		
        
		
        return returnCommand;
	}

	protected IPMPointRO getIPMPointRO() {
		return this.point;
	}

	
}
