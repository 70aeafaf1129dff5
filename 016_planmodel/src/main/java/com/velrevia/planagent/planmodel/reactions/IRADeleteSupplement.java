/*
 * Contract for creating reaction actions after graphical supplements are deleted, given the list
 * of deleted supplements and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

import java.util.List;

public interface IRADeleteSupplement {

	public ActionIterator createReactionsSupplementsDeleted(final List<IPMGraphicalSupplementRW> supplements, final ActionContext actionContext);

}
