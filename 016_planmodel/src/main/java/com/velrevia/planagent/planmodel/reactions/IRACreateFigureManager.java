/*
 * Contract for turning a list of created figures and the action context into an entry that can be
 * merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

import java.util.List;

public interface IRACreateFigureManager {

	public IEntryOfCompressedList getEntryForCompressedList(final List<IPMFigureRW> figures, final ActionContext actionContext);
}
