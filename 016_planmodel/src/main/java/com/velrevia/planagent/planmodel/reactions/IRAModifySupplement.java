/*
 * Contract for creating reaction actions after graphical supplements are modified, given a map
 * from each supplement to its list of PositionAndPoint entries, and the action context.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;

import java.util.List;
import java.util.Map;

public interface IRAModifySupplement {

	public ActionIterator createReactionsSupplementsModified(final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> positionsAndPointsBySupplement, final ActionContext actionContext);
	
}
