/*
 * Contract for creating reaction actions after figures are deleted, given the list of deleted
 * figures and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

import java.util.List;

public interface IRADeleteFigure {

	public ActionIterator createReactionsFiguresDeleted(final List<IPMFigureRW> figures, final ActionContext actionContext);

}
