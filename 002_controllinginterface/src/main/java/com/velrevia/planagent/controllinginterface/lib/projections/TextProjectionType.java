/*
 * Returns the ID constant that TextProjection reports, together with the single shared
 * DTTextProjection instance as the data type belonging to it.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

/**
 * Binds the "text" type ID to its data type.
 */
public class TextProjectionType implements IProjectionType {

	public final static String PROJECTION_TYPE_ID = "text";

	public String getID() {
		return PROJECTION_TYPE_ID;
	}

	public IDataType getProjectionDataType() {
		return DTTextProjection.getInstance();
	}

}
