/*
 * Returns the ID constant that WarningSignProjection reports, together with the single shared
 * DTWarningSignProjection instance as the data type belonging to it.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

/**
 * Binds the "warningSign" type ID to its data type.
 */
public class WarningSignProjectionType implements IProjectionType {

	public final static String PROJECTION_TYPE_ID = "warningSign";

	public String getID() {
		return PROJECTION_TYPE_ID;
	}

	public IDataType getProjectionDataType() {
		return DTWarningSignProjection.getInstance();
	}

}
