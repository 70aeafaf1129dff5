/*
 * Registers the dimensioned progress bar under the ID its projection returns and supplies
 * DTDimensionedProgressBarProjection as its data type.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

public class DimensionedProgressBarProjectionType implements IProjectionType {
	
	public final static String PROJECTION_TYPE_ID = "dimensionedProgressBar";

	public String getID() {
		return PROJECTION_TYPE_ID;
	}
	
	public IDataType getProjectionDataType() {
		return DTDimensionedProgressBarProjection.getInstance();
	}

}
