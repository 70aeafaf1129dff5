package com.velrevia.planagent.planmodel.obashi.bid.relations;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;

public class OBASHIBIDRelationMatrix {

	/**
	 * True when either end is an agent; the order of the two types does not matter and a null type
	 * throws.
	 */
	public static boolean isContainment(String startPlanElementType, String endPlanElementType)
	{
		boolean isContainment = false;
		
		isContainment |= startPlanElementType.equals("obashi.bid.agent");
		isContainment |= endPlanElementType.equals("obashi.bid.agent");
		
		return isContainment;
	}
	
	/**
	 * Same rule as isContainment: true when either end is an agent, whatever the other type is.
	 */
	public static boolean isAccess(String startPlanElementType, String endPlanElementType)
	{
		boolean isAccess = false;
		
		isAccess |= startPlanElementType.equals("obashi.bid.agent");
		isAccess |= endPlanElementType.equals("obashi.bid.agent");
		
		return isAccess;
	}
	
	/**
	 * Returns -1 if the combination of line styles is not valid for a relation between the two plan elements
	 * 	Otherwise 0 for endPoint -> startPoint
	 * 		      1 for startPoint -> endPoint
	 * 		      2 for both points can be used as start point (undirected)
	 */
	public static int getDirection(
			ILineMarkerAppearanceRO lineStartMarkerAppearanceRO,
			ILineMarkerAppearanceRO lineEndMarkerAppearanceRO) {

		LineMarker startTypeStyle = lineStartMarkerAppearanceRO.getLineMarkerStyle();
		LineMarker endTypeStyle = lineEndMarkerAppearanceRO.getLineMarkerStyle();
		// A type of 1 marks an arrow-like end; the checks below compare these numbers and the
		// styles, so a marker's type and style must agree.
		int startType = lineStartMarkerAppearanceRO.getLineMarkerStyle().getType();
		int endType = lineEndMarkerAppearanceRO.getLineMarkerStyle().getType();
		
		// layer containment
		if(startType == 1 && endTypeStyle.equals(LineMarker.RHOMBUS)) return 1; // TODO valid?
		if(startTypeStyle.equals(LineMarker.RHOMBUS) && endType == 1) return 0; // TODO valid?
		
		// technology access
		if(startType == 1 && endType != 1) return 0; 
		// Order matters: the rhombus checks come first, so a type-1 start with a rhombus end
		// yields 1 here instead of 0 below.
		if(startType != 1 && endType == 1) return 1;		

		// undirected
		if(startType == endType) return 2;
		
		// no valid relation
		return -1;
	}
	
}
