/*
 * Contract for creating reaction actions after a plan element's description is set, given the
 * element, the string passed as oldID and the context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

public interface IRASetPlanElementDescription {

	public ActionIterator createReactionsPlanElementDescriptionSet(final IPMPlanElementRW changedObjectPlanElement, final String oldID, final ActionContext actionContext);
	
}
