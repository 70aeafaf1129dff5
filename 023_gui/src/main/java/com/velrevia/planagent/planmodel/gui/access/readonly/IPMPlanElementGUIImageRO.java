/*
 * Read-only image element that joins the image supplement view with the comment supplement view,
 * with no outline or naming supplement.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;

public interface IPMPlanElementGUIImageRO extends
		IPMPlanElementWithImageSupplementRO,
		IPMPlanElementWithCommentSupplementRO {
}
