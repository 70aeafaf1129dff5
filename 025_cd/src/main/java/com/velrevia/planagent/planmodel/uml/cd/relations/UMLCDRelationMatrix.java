/*
 * Classifies pairs of class-diagram element type keys and derives a relation's direction from its
 * two end markers, with no shared state between calls.
 */
package com.velrevia.planagent.planmodel.uml.cd.relations;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;

public class UMLCDRelationMatrix {

	/**
	 * True when either end's key is "uml.cd.entity": ("uml.cd.entity", "x") gives true, ("x", "x")
	 * gives false. A null argument throws NullPointerException.
	 */
	public static boolean isAccess(final String startPlanElementType, final String endPlanElementType) {

		boolean isAccess = false;

		isAccess |= startPlanElementType.equals("uml.cd.entity");
		isAccess |= endPlanElementType.equals("uml.cd.entity");

		return isAccess;
	}

	/**
	 * Uses the same either-end entity test as isAccess, so both methods answer alike for every
	 * input.
	 */
	public static boolean isContainment(final String startPlanElementType, final String endPlanElementType) {

		boolean isContainment = false;

		isContainment |= startPlanElementType.equals("uml.cd.entity");
		isContainment |= endPlanElementType.equals("uml.cd.entity");

		return isContainment;
	}

	// Returns 0 or 1 for a directed relation, 2 if both ends are marker type 1, -1 otherwise.
	public static int getDirection(ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO){
		LineMarker startTypeStyle = lineStartMarkerAppearanceRO.getLineMarkerStyle();
		LineMarker endTypeStyle = lineEndMarkerAppearanceRO.getLineMarkerStyle();
		int startType = startTypeStyle.getType();
		int endType = endTypeStyle.getType();
		
		// The first match wins. A type-1 start with a TRIANGLE end gives 0, and the mirrored pair
		// gives 1. RHOMBUS gives 0 at the start and 1 at the end. Both type 1 is tested last.
		if (startType== 1 && endTypeStyle.equals(LineMarker.TRIANGLE) ) {
			return 0;
		}
		if (startTypeStyle.equals(LineMarker.TRIANGLE) && endType== 1 ) {
			return 1;
		}
		if (startTypeStyle.equals(LineMarker.RHOMBUS) && endType== 1 ) {
			return 0;
		}
		if (startType== 1 && endTypeStyle.equals(LineMarker.RHOMBUS) ) {
			return 1;
		}
		if (startType== 1 && endType== 1 ) {
			return 2;
		}

		return -1;
	}

}
