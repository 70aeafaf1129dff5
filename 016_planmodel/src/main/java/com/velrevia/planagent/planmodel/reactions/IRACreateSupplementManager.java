/*
 * Contract for turning a list of created graphical supplements and the action context into an
 * entry that can be merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

import java.util.List;

public interface IRACreateSupplementManager {
	
	public IEntryOfCompressedList getEntryForCompressedList(final List<IPMGraphicalSupplementRW> supplements, final ActionContext actionContext);

}
