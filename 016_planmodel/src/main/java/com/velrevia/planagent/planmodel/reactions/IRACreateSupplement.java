/*
 * Contract for creating reaction actions after graphical supplements are created, given the list
 * of new supplements and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

import java.util.List;

public interface IRACreateSupplement {

	public ActionIterator createReactionsSupplementCreated(final List<IPMGraphicalSupplementRW> supplements, final ActionContext actionContext);
	
}
