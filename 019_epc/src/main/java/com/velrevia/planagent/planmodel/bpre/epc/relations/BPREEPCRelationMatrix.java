/*
 * Classifies pairs of EPC plan element type strings and pairs of line marker types, with no shared
 * state between the static checks. isCausality and isAccess test whether the start and end types
 * both belong to a fixed set of type strings. getDirection maps the two marker style types to a
 * direction code.
 */
package com.velrevia.planagent.planmodel.bpre.epc.relations;

import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;

public class BPREEPCRelationMatrix {
	
	public static boolean isCausality( String startPlanElementType, String endPlanElementType ) {
		
		boolean isCausality = false;
		
		// The start type must be one of the five flow types listed here; a null type string throws
		// NullPointerException at the first equals call.
		isCausality |= 
			startPlanElementType.equals( "bpre.epc.event" ) ||
			startPlanElementType.equals( "bpre.epc.function" ) ||
			startPlanElementType.equals( "bpre.epc.and" ) ||
			startPlanElementType.equals( "bpre.epc.or" ) ||
			startPlanElementType.equals( "bpre.epc.xor" );

		// Using &= keeps the result false whenever the start check failed, so both ends must
		// match; for example event to xor gives true, while event to storage gives false.
		isCausality &= 
			endPlanElementType.equals( "bpre.epc.event" ) ||
			endPlanElementType.equals( "bpre.epc.function" ) ||
			endPlanElementType.equals( "bpre.epc.and" ) ||
			endPlanElementType.equals( "bpre.epc.or" ) ||
			endPlanElementType.equals( "bpre.epc.xor" );

		return isCausality;		
		
	}

	public static boolean isAccess( String startPlanElementType, String endPlanElementType ) {

		boolean isAccess = false;
		
		isAccess |= 
			startPlanElementType.equals( "bpre.epc.storage" ) ||
			startPlanElementType.equals( "bpre.epc.function" ) ||
			startPlanElementType.equals( "bpre.epc.competency" );
		
		// Storage, function and competency are accepted at either end, so storage to storage,
		// function to function and similar pairs also pass.
		isAccess &=
			endPlanElementType.equals( "bpre.epc.function" ) ||
			endPlanElementType.equals( "bpre.epc.storage" ) ||
			endPlanElementType.equals( "bpre.epc.competency" );
		
		return isAccess; 
	}

	// Derives the direction from the marker types at both ends: equal markers give 2,
	// mixed markers give 0 or 1, any other combination gives -1.
	public static int getDirection( 
		final ILineMarkerAppearanceRO lineStartMarkerAppearanceRO, 
		final ILineMarkerAppearanceRO lineEndMarkerAppearanceRO ) {
		
		int startType = lineStartMarkerAppearanceRO.getLineMarkerStyle().getType();
		int endType = lineEndMarkerAppearanceRO.getLineMarkerStyle().getType();
			
		if((startType == 1 && endType == 1) ||
				(startType == 3 && endType == 3)){
			return 2;
		} else
			if(startType == 1 && endType == 3){
				return 0;
			} else
				if(startType == 3 && endType == 1){
					return 1;
				} 

		return -1;
	}
		
}
