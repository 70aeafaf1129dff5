package com.velrevia.planagent.planeditor;

import com.velrevia.planagent.controllinginterface.planeditor.IInvalidPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.ISelectionRequest;

import java.util.List;

/**
 * What external components may ask of the plan shown in an editor.
 */
public interface IProjector {

	/**
	 * Each request names elements of the shown plan to select.
	 */
	void selectElements(List<? extends ISelectionRequest> selectionRequests);

	/**
	 * Marks the given elements as invalid in the shown plan.
	 */
	void setInvalidPlanElements(List<? extends IInvalidPlanElement> invalidPlanElements);

	void updateDecorators();
}
