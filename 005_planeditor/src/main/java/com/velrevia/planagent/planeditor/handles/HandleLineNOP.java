/*
 * Base line handle that stores a read-only model line and offers no commands: getCommand returns
 * null and getCommandType returns TYPE_NONE for every request, so subclasses such as HandleLine
 * supply drag behaviour. getLine builds a new geometry line from the current positions of the
 * line's two points on each call.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Line;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class HandleLineNOP extends AbstractHandle implements IHandleLine {
	private final IPMLineRO line;

	public HandleLineNOP(EditPart editPart, EditMgr viewManager,
			FeedbackManager feedbackManager, IPMLineRO line, int type) {
		super(editPart, viewManager, feedbackManager, type);
		// The line must be non-null; this is only checked with assertions enabled, and getLine
		// would fail on a null line.
		assert line != null;
		this.line = line;
	}

	protected IPMLineRO getIPMLineRO() {
		return this.line;
	}

	public Line getLine() {
		Line l = new Line(getIPMLineRO().getPoint1stRO().getPosition(),
				getIPMLineRO().getPoint2ndRO().getPosition());
		return l;
	}

	public Command getCommand(Request request) {
		return null;
	}

	public int getCommandType(String requestType) {
		return AbstractCommand.TYPE_NONE;
	}

}
