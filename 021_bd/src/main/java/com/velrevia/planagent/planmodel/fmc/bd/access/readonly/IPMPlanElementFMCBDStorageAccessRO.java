/*
 * Read-only view of a storage access element whose outline is a line shape, with comment and name
 * and description supplements, plus a single edge figure returned in read-only form.
 */
package com.velrevia.planagent.planmodel.fmc.bd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameAndDescriptionSupplementRO;

public interface IPMPlanElementFMCBDStorageAccessRO extends IPMPlanElementWithLineShapeOutlineRO,
									IPMPlanElementWithCommentSupplementRO,
									IPMPlanElementWithNameAndDescriptionSupplementRO {
	
	public IPMFigureLineShapeRO getEdgeRO();
}
