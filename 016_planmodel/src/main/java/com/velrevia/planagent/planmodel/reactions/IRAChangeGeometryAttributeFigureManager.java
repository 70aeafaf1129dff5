/*
 * Contract for turning an edited figure and the action context into an entry that can be merged in
 * a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

public interface IRAChangeGeometryAttributeFigureManager {
	public IEntryOfCompressedList getEntryForCompressedList(final IPMFigureRW editFigure, final ActionContext actionContext);
}
