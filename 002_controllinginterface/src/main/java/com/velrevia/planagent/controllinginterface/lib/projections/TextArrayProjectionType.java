/*
 * Registers the text array projection under the ID its projection returns and supplies
 * DTTextArrayProjection as its data type.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

public class TextArrayProjectionType implements IProjectionType {
	
	public final static String PROJECTION_TYPE_ID = "textArray";

	public String getID() {
		return PROJECTION_TYPE_ID;
	}
	
	public IDataType getProjectionDataType() {
		return DTTextArrayProjection.getInstance();
	}

}
