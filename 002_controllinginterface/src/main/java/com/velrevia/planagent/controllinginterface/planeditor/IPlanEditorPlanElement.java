/*
 * Plan element that also gives access to the controller extension handling plan editor requests.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;

public interface IPlanEditorPlanElement extends IPlanAgentPlanElement {

	public IPlanEditorControllerExtension getPlanEditorControllerExtension();
	
}
