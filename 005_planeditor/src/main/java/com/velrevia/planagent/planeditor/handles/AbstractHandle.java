/*
 * Base for handles bound to one GEF edit part. It holds the edit part, the edit manager and the
 * feedback manager, shows target feedback through the feedback manager, and maps window points to
 * plan coordinates through the edit manager. The command that getCommand returns for a request is
 * what the feedback manager is given to show. The type code is set once in the constructor and
 * read back by getType.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.PlanEditorEditDomain;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

public abstract class AbstractHandle implements IHandle {

	private static final ILogger logger = Logger.getLogger(AbstractHandle.class);

	private final EditPart editPart;

	private final EditMgr viewManager;
	private final FeedbackManager feedbackManager;
	/**
	 * Handle kind code, given at construction; it is protected, so subclasses can read or change
	 * it.
	 */
	protected int type;

	protected AbstractHandle(EditPart editPart, EditMgr viewManager, 
			FeedbackManager feedbackManager, int type) {
		super();

		// The trace flag is read once, so the start and end messages are either both logged or
		// both skipped.
		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.trace("AbstractHandle(EditPart editPart = " + editPart //$NON-NLS-1$
					+ ", ViewMgr viewManager = " + viewManager //$NON-NLS-1$
					+ ", FeedbackManager feedbackManager = " + feedbackManager //$NON-NLS-1$
					+ ", int type = " + type + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert editPart != null : "editPart is null"; //$NON-NLS-1$
		assert viewManager != null : "viewManager is null"; //$NON-NLS-1$
		assert feedbackManager != null : "feedbackManager is null"; //$NON-NLS-1$
	
		this.editPart = editPart;
		this.viewManager = viewManager;
		this.feedbackManager = feedbackManager;
		this.type = type;

		if (isTraceEnabled) {
			logger.trace("AbstractHandle(EditPart, ViewMgr, FeedbackManager, int) - end"); //$NON-NLS-1$
		}
	}

	public void showTargetFeedback(Request request) {

		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.trace("showTargetFeedback(Request request = " + request + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
					
		// The feedback shown depends on the command this handle would make for the request, not on
		// the request itself.
		feedbackManager.showTargetFeedback(getCommand(request));

		if (isTraceEnabled) {
			logger.trace("showTargetFeedback(Request) - end"); //$NON-NLS-1$
		}
	}
	
	public void eraseTargetFeedback(Request request) {

		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.trace("eraseTargetFeedback(Request request = " + request + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}		

		// Erasing needs no command, so the request is used only in the trace message.
		feedbackManager.eraseTargetFeedback();
		
		if (isTraceEnabled) {
			logger.trace("eraseTargetFeedback(Request) - end"); //$NON-NLS-1$
		}
	}

	public int getType() {
		return type;
	}

	protected Point transformToPlanCoordinates(org.eclipse.draw2d.geometry.Point pointToTransform) {

		assert pointToTransform != null : "pointToTransform is null"; //$NON-NLS-1$

		// Copies the draw2d point field by field into the geometry library's Point so that both
		// overloads share one conversion; for example, draw2d (10, 20) becomes Point(10, 20)
		// before it is mapped.
		Point point = new Point(pointToTransform.x, pointToTransform.y);
		return transformToPlanCoordinates(point);
	}

	protected Point transformToPlanCoordinates(Point pointToTransform) {

		// The root of this handle's edit part is the reference that the edit manager maps window
		// coordinates against.
		return viewManager.transformWindowToPlanCoordinates(pointToTransform, getEditPart().getRoot(), false);
	}

	/**
	 * @return The edit domain of the view manager of this handle.
	 */
	protected PlanEditorEditDomain getEditDomain() {

		return viewManager.getEditDomain();
	}

	/**
	 * @return The edit part associated with this handle.
	 */
	protected EditPart getEditPart() {

		return editPart;
	}
}
