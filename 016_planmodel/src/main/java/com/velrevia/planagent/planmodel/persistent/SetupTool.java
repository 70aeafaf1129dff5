package com.velrevia.planagent.planmodel.persistent;

/**
 * Registration of all XML element name handlers.
 */
public class SetupTool {
	/**
	 * Each class must be listed here, or its XML tag fails with "EO Factory not found".
	 */
	static void setup() {

		// setupClass() are called in order to register factories which are used by PlanModelObjectFactoryDispatcher
		// in order to map XML tag names to java classes

		EOPlan.setupClass();
		EOPlanElement.setupClass();
		EOContainment.setupClass();
		EOFigurePlane.setupClass();
		EOFigureLineShape.setupClass();
		EOFigureDot.setupClass();
		EOGraphicalSupplement.setupClass();
		EOReferenceToFigure.setupClass();
		EOPointList.setupClass();
		EOPoint.setupClass();
		EOLine.setupClass();
		EOAnchor.setupClass();
		EOAnchoringPointToPoint.setupClass();
		EOAnchoringPointToLine.setupClass();
		EOAnchoringPointToFigure.setupClass();
		EOAnchoringPointToAnchor.setupClass();
		EOAnchoringLineToLine.setupClass();
		DataRootFactoryDispatcher.setupClass();
		EOGraphicalSupplementDataRoot.setupClass();
	}
}
