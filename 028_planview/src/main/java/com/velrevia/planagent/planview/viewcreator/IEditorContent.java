/*
 * Supplies the plan model and plan info that ViewCreator turns into a framed plan view.
 */
package com.velrevia.planagent.planview.viewcreator;

import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;

public interface IEditorContent {
	public IPlanInfo getPlanInfo();
	public IPMPlanRO getPlanModel();
}
