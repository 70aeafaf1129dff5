// Stand-in for the maker's library interface com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.io.OutputStream;

import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.PrintingFailure;

/**
 * A driver recording a vector picture file of a given size.
 */
public interface IDeviceDriverMetafile extends IDeviceDriver {

	/**
	 * Starts a new, empty picture of that size; what was recorded before is dropped.
	 */
	void startImage(double widthInMM, double heightInMM);

	/**
	 * Driver units per millimetre of the picture started last.
	 */
	double getUnitsPerMM();

	/**
	 * Writes the picture as a file.
	 */
	void saveImageDirectly(OutputStream out) throws PrintingFailure, EXEmptyResult;
}
