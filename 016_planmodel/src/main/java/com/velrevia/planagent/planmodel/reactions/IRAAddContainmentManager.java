/*
 * Contract for turning an added containment and its action context into an entry that can be
 * merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

public interface IRAAddContainmentManager {
	
	public IEntryOfCompressedList getEntryForCompressedList(final IPMContainmentRW planElementRW, final ActionContext actionContext);


}
