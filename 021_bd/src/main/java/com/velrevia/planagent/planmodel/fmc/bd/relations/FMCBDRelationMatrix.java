/*
 * Static helpers that classify a line between plan elements, either by the type strings at its two
 * ends or by a direction code taken from its start and end marker style types.
 */
package com.velrevia.planagent.planmodel.fmc.bd.relations;

import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;

public class FMCBDRelationMatrix {
	
	/**
	 * Returns true when either end type is "fmc.bd.agent" or "fmc.bd.storage". Both arguments must
	 * be non-null, because equals is called on them.
	 */
	public static boolean isAccess(String startPlanElementType, String endPlanElementType) {
		
		boolean isAccess = false;		
		isAccess |= startPlanElementType.equals("fmc.bd.agent") || startPlanElementType.equals("fmc.bd.storage");
		isAccess |= endPlanElementType.equals("fmc.bd.agent") || endPlanElementType.equals("fmc.bd.storage");
		return isAccess;
	}

	public static int getDirection(ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO) {

		int startType = lineStartMarkerAppearanceRO.getLineMarkerStyle().getType();
		int endType = lineEndMarkerAppearanceRO.getLineMarkerStyle().getType();
		
		// equal marker types at both ends yield 2, mixed types 0 or 1, anything else -1
		if((startType == 1 && endType == 1)||(startType == 3 && endType == 3))
			return 2;
		
		if(startType == 1 && endType == 3)
			return 0;
		
		if(startType == 3 && endType == 1)
			return 1;
		
		// Any other pairing ends here; for example, types 1 and 2 give -1.
		return -1;
	}
}
