/*
 * Contract for turning summed figure movements into an entry that can be merged in a compressed
 * list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;

public interface IRAMoveFigureManager {

	public IEntryOfCompressedList getEntryForCompressedList(final FigureMovements figureMovements, final ActionContext actionContext);

}
