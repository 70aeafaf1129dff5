/*
 * Static rules for links between org-chart concepts. Containment and access are allowed whenever
 * either end is a position. A direction code is derived from the line marker appearances at the
 * two ends.
 */
package com.velrevia.planagent.planmodel.bpre.oc.relations;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.oc.implementation.PMPlanElementBPREOCPosition;

public class BPREOCRelationMatrix {

	/**
	 * Example: ("bpre.oc.position", any type) gives true, while two types that are not positions
	 * give false. Both arguments are dereferenced, so null throws a NullPointerException.
	 */
	static public boolean isContainment(String sourceConceptType, String targetConceptType) {
		boolean allowed = false;
		allowed |= sourceConceptType.equals(PMPlanElementBPREOCPosition.XML_TYPE);
		allowed |= targetConceptType.equals(PMPlanElementBPREOCPosition.XML_TYPE);

		return allowed;
	}

	static public boolean isAccess(String sourceConceptType, String targetConceptType) {
		boolean allowed = false;
		allowed |= sourceConceptType.equals(PMPlanElementBPREOCPosition.XML_TYPE);
		allowed |= targetConceptType.equals(PMPlanElementBPREOCPosition.XML_TYPE);
		return allowed;
	}

	/**
	 * Returns 1, 0, 2 or -1. The two rhombus cases are tested first and take precedence over the
	 * general rules. After them, if only the start type is 1 the result is 0, and if only the end
	 * type is 1 it is 1. Equal types give 2, and anything else gives -1.
	 */
	static public int getDirection(ILineMarkerAppearanceRO startTypeAppearanceRO, ILineMarkerAppearanceRO endTypeAppearanceRO) {
		final LineMarker startTypeStyle = startTypeAppearanceRO.getLineMarkerStyle();
		final LineMarker endTypeStyle = endTypeAppearanceRO.getLineMarkerStyle();
		// The styles are fetched again here; these ints are the same styles' getType() values.
		final int startType = startTypeAppearanceRO.getLineMarkerStyle().getType();
		final int endType = endTypeAppearanceRO.getLineMarkerStyle().getType();

		if (startType == 1 && endTypeStyle.equals(LineMarker.RHOMBUS))
			return 1;
		else if (startTypeStyle.equals(LineMarker.RHOMBUS) && endType == 1)
			return 0;
		else if (startType == 1 && endType != 1)
			return 0;
		else if (startType != 1 && endType == 1)
			return 1;
		else if (startType == endType)
			return 2;
		else
			return -1;
	}

}
