/*
 * Writable counterpart for comment supplements: it returns the editable comment text, the role
 * string naming it, and the figure the comment belongs to.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;

public interface IPMPlanElementWithCommentSupplementRW extends IPMPlanElementRW {
	
	public IPMGraphicalSupplementTextRW getCommentRW();
	public String getCommentTextRole();
	public IPMFigureRW getFigureToCommentRW();
}
