package com.velrevia.planagent.planmodel.implementation;

/**
 * Class that must be called in order to set up the plan model object classes,
 * e.g. to register their factories in the factory dispatchers.
 */
public class SetupTool {
	/**
	 * The order here sets the order of registration, and each class's setupClass is expected to
	 * register its factory. A type left out here cannot be loaded, because the dispatcher reports
	 * that no factory was found.
	 */
	static void setup() {
		PMPlan.setupClass();
		
		PMPlanElement.setupClass();
		PMContainment.setupClass();
		
		PMFigurePlane.setupClass();
		PMFigureLineShape.setupClass();
		PMFigureDot.setupClass();
		
		PMGraphicalSupplement.setupClass();
		PMReferenceGraphicalSupplementToFigure.setupClass();
		
		PMPointList.setupClass();
		PMPoint.setupClass();
		
		PMLine.setupClass();
		
		PMAnchor.setupClass();		
		PMAnchoringPointToAnchor.setupClass();
		PMAnchoringPointToFigure.setupClass();
		PMAnchoringPointToLine.setupClass();
		PMAnchoringPointToPoint.setupClass();
		PMAnchoringLineToLine.setupClass();
		
	}
}
