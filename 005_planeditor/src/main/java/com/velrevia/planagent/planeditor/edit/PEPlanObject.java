/*
 * Base edit part for plan objects whose model is a PMPlanObject. PEPlanElement reads the point
 * list exposed here when building point, line and outline handles.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.appearance.IAppearanceProvider;
import com.velrevia.planagent.planmodel.implementation.PMPlanObject;
import com.velrevia.planagent.planmodel.implementation.PMPointList;

public abstract class PEPlanObject extends PEPlanEditPart implements IAppearanceProvider {
	public PEPlanObject() {
		super();
	}

	public PMPlanObject getPMPlanObject() {
		// Throws ClassCastException if the model object is not a PMPlanObject.
		return (PMPlanObject) getPMPlanModelObject();
	}

	/*
	 * PlanObjects are based on the PointList.
	 */
	public PMPointList getPMPointList() {
		final PMPlanObject modelFigure = getPMPlanObject();
		final PMPointList pointList = modelFigure.getPointList();
		return pointList;
	}
}
