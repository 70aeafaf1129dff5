// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.print.SWTPrinterWithImagePrintFallback (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics.print;

import com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;

/**
 * An SWT printer that, where the printer's GC cannot draw paths, transformations and alpha
 * (advanced graphics), prints each page as an image drawn on the display first.
 */
public class SWTPrinterWithImagePrintFallback extends SWTPrinter {

	/** Upper bound of the fallback image's resolution, to keep its memory bounded. */
	private static final int MAX_IMAGE_DPI = 300;

	public SWTPrinterWithImagePrintFallback(final PrinterData printerData) {
		super(printerData);
	}

	/**
	 * @param printerData null: the default printer
	 */
	public static IPrinter createSWTPrinter(final PrinterData printerData) {
		return new SWTPrinterWithImagePrintFallback(printerData);
	}

	@Override
	protected void printPage(final GC gc, final IPagePrinter pagePrinter) throws PrintingFailure {
		gc.setAdvanced(true);
		if (gc.getAdvanced()) {
			super.printPage(gc, pagePrinter);
			return;
		}
		final Printer printer = getPrinter();
		final Point dpi = printer.getDPI();
		final Rectangle client = printer.getClientArea();
		final double factorX = Math.min(1.0, (double) MAX_IMAGE_DPI / dpi.x);
		final double factorY = Math.min(1.0, (double) MAX_IMAGE_DPI / dpi.y);
		final int w = Math.max(1, (int) Math.round(client.width * factorX));
		final int h = Math.max(1, (int) Math.round(client.height * factorY));
		final Display display = Display.getDefault();
		Image pageImage = null;
		Image printerImage = null;
		try {
			pageImage = new Image(display, w, h);
			final GC imageGC = new GC(pageImage);
			final DeviceDriverSWTGC driver = new DeviceDriverSWTGC(display, imageGC, true);
			try {
				imageGC.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
				imageGC.fillRectangle(0, 0, w, h);
				pagePrinter.printPage(new Device(driver, TransformationAffiliate.newTransformationScaling(new GeoVector(factorX, factorY)).transform(
						getPageToPrinterPixels())));
			} finally {
				driver.dispose();
				imageGC.dispose();
			}
			printerImage = new Image(printer, pageImage.getImageData());
			gc.drawImage(printerImage, 0, 0, w, h, 0, 0, client.width, client.height);
		} catch (final SWTError | OutOfMemoryError e) {
			throw new PrintingFailure(e);
		} finally {
			if (pageImage != null) {
				pageImage.dispose();
			}
			if (printerImage != null) {
				printerImage.dispose();
			}
		}
	}
}
