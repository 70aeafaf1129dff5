/*
 * Contract for creating reaction actions after a plan element's aspect ID is set, given the
 * element, the oldID string and the context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

public interface IRASetPlanElementAspectID {

	public ActionIterator createReactionsPlanElementAspectIDSet(final IPMPlanElementRW changedObjectPlanElement, final String oldID, final ActionContext actionContext);
	
}
