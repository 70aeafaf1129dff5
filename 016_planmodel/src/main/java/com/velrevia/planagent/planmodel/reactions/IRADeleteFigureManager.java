/*
 * Contract for turning a list of deleted figures and the command context into an entry that can be
 * merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

import java.util.List;

public interface IRADeleteFigureManager {
	public IEntryOfCompressedList getEntryForCompressedList(final List<IPMFigureRW> figures, final ActionContext commandContext);

}
