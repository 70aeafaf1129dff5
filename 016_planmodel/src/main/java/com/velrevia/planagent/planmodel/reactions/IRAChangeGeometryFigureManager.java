/*
 * Contract for turning a figure's geometry change, with its position and point pairs, into an
 * entry that can be merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

import java.util.List;

public interface IRAChangeGeometryFigureManager {
	public IEntryOfCompressedList getEntryForCompressedList(final IPMFigureRW editFigure, final List<PositionAndPoint> positionsAndPoints, final ActionContext actionContext);
}
