/*
 * Contract for creating reaction actions after a containment is removed, given that containment
 * and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

public interface IRARemoveContainment {
	public ActionIterator createReactionsContainmentRemoved(final IPMContainmentRW containment, final ActionContext context);
}
