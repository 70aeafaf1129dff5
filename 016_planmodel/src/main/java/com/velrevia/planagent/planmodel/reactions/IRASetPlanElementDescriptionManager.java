/*
 * Contract for turning a plan element and the string passed as oldID into an entry that can be
 * merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

public interface IRASetPlanElementDescriptionManager {

	public IEntryOfCompressedList getEntryForCompressedList(final IPMPlanElementRW changedObjectPlanElement, final String oldID, final ActionContext actionContext);

}
