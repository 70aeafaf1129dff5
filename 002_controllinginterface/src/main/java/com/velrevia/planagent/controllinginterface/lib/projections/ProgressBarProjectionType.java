/*
 * Registers the simple progress bar under the ID its projection returns and supplies
 * DTProgressBarProjection as its data type.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

public class ProgressBarProjectionType implements IProjectionType {
	
	public final static String PROJECTION_TYPE_ID = "progressBar";

	public String getID() {
		return PROJECTION_TYPE_ID;
	}
	
	public IDataType getProjectionDataType() {
		return DTProgressBarProjection.getInstance();
	}

}
