package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithImageSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIImageRO;

/**
 * Writable image element: image supplement and comment.
 */
public interface IPMPlanElementGUIImageRW extends IPMPlanElementGUIImageRO,
		IPMPlanElementWithImageSupplementRW,
		IPMPlanElementWithCommentSupplementRW {
}
