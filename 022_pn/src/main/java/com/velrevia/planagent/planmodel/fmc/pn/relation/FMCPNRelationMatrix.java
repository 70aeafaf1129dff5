package com.velrevia.planagent.planmodel.fmc.pn.relation;

import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;

public class FMCPNRelationMatrix {
	
	/**
	 * True when either end is a place or a transition; both ends need not be.
	 */
	public static boolean isCausality(String startPlanElementType, String endPlanElementType) {

		boolean isCausality = false;
		isCausality |= startPlanElementType.equals("fmc.pn.place") || 
				startPlanElementType.equals("fmc.pn.transition");
		isCausality |= endPlanElementType.equals("fmc.pn.place") || 
				endPlanElementType.equals("fmc.pn.transition");
		return isCausality;
	}

	/**
	 * 
	 * @return 
	 *   0 if the start marker type is 1 and the end marker type is 3
	 *   1 if the start marker type is 3 and the end marker type is 1
	 *  -1 otherwise
	*/  

	public static int getRelationDirection(final ILineMarkerAppearanceRO lineStartMarkerAppearanceRO, final ILineMarkerAppearanceRO lineEndMarkerAppearanceRO) {
		
		int startType = lineStartMarkerAppearanceRO.getLineMarkerStyle().getType();
		int endType = lineEndMarkerAppearanceRO.getLineMarkerStyle().getType();
		if(startType == 1 && endType == 3) return 0;
		if(startType == 3 && endType == 1) return 1;
		return -1;
	}
}
