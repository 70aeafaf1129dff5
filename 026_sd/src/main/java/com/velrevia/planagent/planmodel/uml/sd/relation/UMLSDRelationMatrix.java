package com.velrevia.planagent.planmodel.uml.sd.relation;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;

/**
 * Static checks on plan-element type strings and line markers for UML sequence-diagram relations;
 * no instance state is kept.
 */
public class UMLSDRelationMatrix {

	/**
	 * Either end alone suffices: true when start or end is an object or activation box. Null type
	 * strings throw.
	 */
	static public boolean isAccess( String startPlanElementType, String endPlanElementType){
		boolean isAccess = false;
		isAccess |= startPlanElementType.equals( "uml.sd.object" ) || startPlanElementType.equals( "uml.sd.activationbox" );
		isAccess |= endPlanElementType.equals( "uml.sd.object" ) || endPlanElementType.equals( "uml.sd.activationbox" );
		return isAccess;
	}

	/**
	 * True when either end is an activation box, so every containment pair is also an access pair.
	 */
	static public boolean isContainment( String startPlanElementType, String endPlanElementType){
		boolean isContainment = false;
		isContainment |= startPlanElementType.equals( "uml.sd.activationbox" );
		isContainment |= endPlanElementType.equals( "uml.sd.activationbox" );
		return isContainment;
	}

	/**
	 * Evaluates the direction of a line based on start and end marker
	 * @param 	lineStartMarkerAppearanceRO
	 * 			The start marker appearance
	 * @param 	lineEndMarkerAppearanceRO
	 * 			The end marker appearance
	 * @return	-1 if no direction was found<br>
	 * 			0  if direction goes from head to tail <br>
	 * 			1  if direction goes from tail to head <br>
	 * 			2  if direction goes from head to tail and tail to head<br>
	 */
	static public int getDirection(ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO) {
			LineMarker startTypeStyle = lineStartMarkerAppearanceRO.getLineMarkerStyle();
			LineMarker endTypeStyle = lineEndMarkerAppearanceRO.getLineMarkerStyle();
			
			final int startType = startTypeStyle.getType();
			final int endType = endTypeStyle.getType();
			
			// marker type 1 is the arrow type
			if(startType == 1) {
				if(endTypeStyle.equals(LineMarker.PEAKED_ARC)) {
					return 2;
				} else if(endTypeStyle.equals(LineMarker.ARROW)) {
					return 0;
				} 
			} 
			if(endType == 1) {
				if(startTypeStyle.equals(LineMarker.PEAKED_ARC)) {
					return 2;
				} else if(startTypeStyle.equals(LineMarker.ARROW)) {
					return 1;
				}
			}			
			// Also reached when a type-1 marker faces any other style.
			return -1;
	}

}
