/*
 * Writable storage access element with a line-shape outline, a comment supplement and a writable
 * edge figure; its name and description supplement is inherited only in read-only form.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineRW;

public interface IPMPlanElementFMCBDStorageAccessRW extends IPMPlanElementWithLineShapeOutlineRW,
							IPMPlanElementWithCommentSupplementRW,
							IPMPlanElementWithNameAndDescriptionSupplementRO{

	public IPMFigureLineShapeRW getEdgeRW();

}
