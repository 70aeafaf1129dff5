/*
 * Contract for creating reaction actions from the summed per-figure movements in a FigureMovements
 * and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

public interface IRAMoveFigure {

	public ActionIterator createReactionsFiguresMoved(final FigureMovements figureMovements, final ActionContext actionContext);
	
}
