/*
 * Shows and removes target feedback for a pending edit command on a feedback layer.
 * showTargetFeedback drops any figure it placed before and, for an executable TransactionCommand,
 * adds one built by FeedbackCreationTool from the command's transaction. eraseTargetFeedback only
 * takes the figure away. Both go through removeFeedback, so this manager has at most one feedback
 * figure on the layer at a time.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.figures.PFDifferentLayerViewFigure;
import com.velrevia.planagent.planeditor.figures.PFPlan;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

public class FeedbackManager {

	private static final ILogger logger   = Logger.getLogger(FeedbackManager.class);

	private final EditMgr		                viewManager;
	private final PFPlan		                planFigure;
	private final IFigure						feedbackLayer;

	/**
	 * The figure this manager currently has on the layer, or null; removeFeedback relies on it to
	 * take that figure off again.
	 */
	private PFDifferentLayerViewFigure          feedback = null;

	public FeedbackManager(EditMgr viewManager, PFPlan planFigure, IFigure feedbackLayer) {

		if(logger.isTraceEnabled()) logger.trace("FeedbackManager(ViewMgr viewManager = " + viewManager + ", IFigure feedbackLayer = " + feedbackLayer + ") - start");

		// Checked only when assertions are enabled; all three references are kept for the
		// manager's whole lifetime.
		assert viewManager != null : "viewManager is null";
		assert planFigure != null : "planFigure is null";
		assert feedbackLayer != null : "feedbackLayer is null";

		this.viewManager = viewManager;
		this.planFigure = planFigure;
		this.feedbackLayer = feedbackLayer;

		if(logger.isTraceEnabled()) logger.trace("FeedbackManager(ViewMgr, IFigure) - end");
	}

	public void showTargetFeedback(Command command) {

		if(logger.isTraceEnabled()) logger.trace("showTargetFeedback(Command command = " + command + ") - start");

		// Removing first keeps the old figure from staying on the layer after the field is
		// overwritten, since nothing else would still reference it for removal.
		removeFeedback();

		this.feedback = createFeedback(command);

		if(this.feedback != null) {

			Rectangle bounds = this.feedback.getOuterBoundsBeforeAddingToLayer(this.feedbackLayer);
			// A null bounds result means the figure is never added and the field is cleared, so a
			// later removeFeedback finds nothing to remove.
			if(bounds == null) {
				this.feedback = null;
			}
			else {
				this.feedback.setBounds(bounds);
				this.feedbackLayer.add(this.feedback);
			}
		}

		if(logger.isTraceEnabled()) logger.trace("showTargetFeedback(Command) - end");
	}

	private PFDifferentLayerViewFigure createFeedback(Command command) {

		if(logger.isTraceEnabled()) logger.trace("createFeedback(Command command = " + command + ") - start");

		PFDifferentLayerViewFigure feedbackFigure = null;

		// A null command, a command of another type, or a transaction command that cannot execute
		// all give null, meaning no feedback is shown.
		if(command != null && command instanceof TransactionCommand) {
			TransactionCommand taCommand = (TransactionCommand)command;
			if(taCommand.canExecute()){
				feedbackFigure = FeedbackCreationTool.createFigure(this.viewManager, this.planFigure, taCommand.getTransaction());
			}
		}

		if(logger.isTraceEnabled()) logger.trace("createFeedback(Command) - end - return value = " + feedbackFigure);
		return feedbackFigure;
	}

	private void removeFeedback() {

		if(logger.isTraceEnabled()) logger.trace("removeFeedback() - start");

		if(this.feedback != null) {
			this.feedbackLayer.remove(this.feedback);
			this.feedback = null;
		}

		if(logger.isTraceEnabled()) logger.trace("removeFeedback() - end");
	}

	public void eraseTargetFeedback() {

		if(logger.isTraceEnabled()) logger.trace("eraseTargetFeedback() - start");

		removeFeedback();

		if(logger.isTraceEnabled()) logger.trace("eraseTargetFeedback() - end");
	}

}
