/*
 * Contract for turning a newly created anchoring and the action context into an entry that can be
 * merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;

public interface IRACreateAnchoringManager {
	
	public IEntryOfCompressedList getEntryForCompressedList(final IAnchoring anchoring, final ActionContext actionContext);

}
