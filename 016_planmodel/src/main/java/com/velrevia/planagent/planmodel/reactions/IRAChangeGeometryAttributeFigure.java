/*
 * Contract for creating reaction actions after a figure's geometry attribute changes, given the
 * edited figure and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

public interface IRAChangeGeometryAttributeFigure {

	public ActionIterator createReactionsFigureGeometryAttributeChanged(final IPMFigureRW editFigure, final ActionContext actionContext);
	
}
