/*
 * Contract for turning a map from each modified supplement to its PositionAndPoint list into an
 * entry that can be merged in a compressed list.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;

import java.util.List;
import java.util.Map;

public interface IRAModifySupplementManager {
	
	public IEntryOfCompressedList getEntryForCompressedList(final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> positionsAndPointsBySupplement, final ActionContext actionContext);

}
