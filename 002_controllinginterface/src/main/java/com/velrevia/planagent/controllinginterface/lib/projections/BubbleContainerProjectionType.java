/*
 * Ties the "bubbleContainer" type ID, which BubbleContainerProjection also reports, to the data
 * type that encodes and rebuilds such projections.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

public class BubbleContainerProjectionType implements IProjectionType {

	public static final String PROJECTION_TYPE_ID = "bubbleContainer";
	
	public String getID() {
		return PROJECTION_TYPE_ID;
	}
	
	public IDataType getProjectionDataType() {
		return DTBubbleContainerProjection.getInstance();
	}

}
