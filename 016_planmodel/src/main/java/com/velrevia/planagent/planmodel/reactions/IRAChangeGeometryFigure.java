/*
 * Contract for creating reaction actions after a figure's geometry changes, given the figure, its
 * changed positions paired with points, and the context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

import java.util.List;

public interface IRAChangeGeometryFigure {

	public ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW editFigure, final List<PositionAndPoint> positionsAndPoints, final ActionContext actionContext);
	
}
