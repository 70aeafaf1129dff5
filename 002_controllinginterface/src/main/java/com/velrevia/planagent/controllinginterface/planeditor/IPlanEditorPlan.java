/*
 * Plan that also gives access to its plan editor controller extension.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlan;

public interface IPlanEditorPlan extends IPlanAgentPlan {

	IPlanEditorControllerExtension getPlanEditorControllerExtension();

}
