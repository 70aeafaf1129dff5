// Stand-in for the maker's library class com.velrevia.lib.graphics.print.VariablePageSizePrinter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;

/**
 * Prints into a metafile driver whose picture takes the size of the page description; each
 * page starts a new picture.
 */
public class VariablePageSizePrinter extends AbstractPrinter {

	private final IDeviceDriverMetafile driver;

	public VariablePageSizePrinter(IDeviceDriverMetafile driver, IPageDescription pageDescription) {
		super(pageDescription);
		this.driver = driver;
	}

	public IDeviceDriver getVariablePageSizeDeviceDriver() {
		return driver;
	}

	protected void printPage(Rectangle totalDrawingArea, IPagePrinter pagePrinter) throws PrintingFailure {
		Dimension d = pageDescription.getPageDimension();
		driver.startImage(d.width, d.height);
		double units = driver.getUnitsPerMM();
		pagePrinter.printPage(new Device(driver, TransformationAffiliate.newTransformationScaling(new GeoVector(units, units))));
	}

	/**
	 * Ends the printer's use of the driver; the driver itself stays with its owner.
	 */
	public void dispose() {
	}
}
