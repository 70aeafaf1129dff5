package com.velrevia.planagent.controllinginterface.planagent;

import java.io.File;
import java.util.Map;

/**
 * Updates the controller pushes into a running plan agent.
 */
public interface IUpdatedPlanAgentExtension {

	void planInfoChanged(IPlanInfo planInfo);

	/**
	 * Keys are plan element UIDs.
	 */
	void setPlanElementNames(Map<String, ? extends INameAndDescriptionAndCommentAndAspectID> planElementUID2newNames);

	void planContentChanged();

	/**
	 * Only the location changed; content changes come through planContentChanged.
	 */
	void planFileLocationChanged(File newFile);

	/**
	 * Carries no names, unlike setPlanElementNames.
	 */
	void planElementNamesChanged();
}
