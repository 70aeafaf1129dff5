/*
 * Read-only view of a plan element that carries a comment text supplement, with a nested provider
 * for the comment's default alignment.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

public interface IPMPlanElementWithCommentSupplementRO extends
		IPMPlanElementRO {
	
	public interface ICommentAlignmentProvider {
		
		Alignment getDefaultCommentAlignment();
	};
	
	public IPMGraphicalSupplementTextRO getCommentRO();

}
