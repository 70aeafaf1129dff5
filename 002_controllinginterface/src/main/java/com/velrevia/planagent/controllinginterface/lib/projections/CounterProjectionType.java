/*
 * Links the "counter" type ID, which CounterProjection reports, to the data type that encodes and
 * rebuilds counter projections.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

public class CounterProjectionType implements IProjectionType {

	public static final String PROJECTION_TYPE_ID = "counter";
	
	public String getID() {
		return PROJECTION_TYPE_ID;
	}

	public IDataType getProjectionDataType() {
		return DTCounterProjection.getInstance();
	}

}
