package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUILineRO;

/**
 * Writable line element: named line shape outline and comment.
 */
public interface IPMPlanElementGUILineRW extends IPMPlanElementGUILineRO,
		IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW,
		IPMPlanElementWithCommentSupplementRW {
}
