/*
 * Contract for creating reaction actions after an anchoring is created, given that anchoring and
 * the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;

public interface IRACreateAnchoring {

	public ActionIterator createReactionsAnchoringCreated(final IAnchoring anchoring, final ActionContext actionContext);
	
}
