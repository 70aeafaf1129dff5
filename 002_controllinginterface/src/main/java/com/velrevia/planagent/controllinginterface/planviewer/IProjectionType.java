package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.data.IDataType;

/**
 * Type of a projection.<br><br>
 * A projection type provides an ID ({@link #getID()})
 * and the {@link IDataType} of the according {@link IProjection} ({@link #getProjectionDataType()}).<br>
 * <br>
 * The {@link IDataType} provided here is used to import and export the {@link IProjection} of this type.
 */
public interface IProjectionType {

	/**
	 * Returns the ID. 
	 * @return ID of this type
	 */
	String getID();

	/**
	 * Returns the {@link IDataType} of the {@link IProjection} of this type.
	 * @return {@link IDataType} of the {@link IProjection} of this type
	 */
	IDataType getProjectionDataType();
}
