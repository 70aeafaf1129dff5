// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.print.SWTPrinter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics.print;

import com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.print.PrintingFailure;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;

/**
 * Prints on an SWT printer. Page coordinates are millimetres from the page's upper left corner;
 * the drawing area is the part the printer can print on.
 */
public class SWTPrinter implements ISWTPrinterRequiringDispose {

	private static final double MM_PER_INCH = 25.4;
	private static final float POINTS_PER_INCH = 72;

	private final Printer printer;

	/**
	 * @param printerData the printer and its settings; null: the default printer. SWT throws an
	 *            SWTError if there is no printer.
	 */
	public SWTPrinter(final PrinterData printerData) {
		this.printer = new Printer(printerData);
	}

	protected Printer getPrinter() {
		return printer;
	}

	public Rectangle getPageSize() {
		final org.eclipse.swt.graphics.Rectangle trim = printer.computeTrim(0, 0, 0, 0);
		final org.eclipse.swt.graphics.Rectangle client = printer.getClientArea();
		final Point dpi = printer.getDPI();
		return new Rectangle(0, 0, toMM(client.width + trim.width, dpi.x), toMM(client.height + trim.height, dpi.y));
	}

	public Rectangle getDrawingArea() {
		final org.eclipse.swt.graphics.Rectangle trim = printer.computeTrim(0, 0, 0, 0);
		final org.eclipse.swt.graphics.Rectangle client = printer.getClientArea();
		final Point dpi = printer.getDPI();
		return new Rectangle(toMM(-trim.x, dpi.x), toMM(-trim.y, dpi.y), toMM(client.width - trim.x, dpi.x), toMM(client.height - trim.y, dpi.y));
	}

	private static double toMM(final int pixels, final int dpi) {
		return pixels * MM_PER_INCH / dpi;
	}

	/**
	 * Maps page millimetres to the printer's pixels, whose origin is the drawing area's corner.
	 */
	protected TransformationAffiliate getPageToPrinterPixels() {
		final Rectangle drawingArea = getDrawingArea();
		final Point dpi = printer.getDPI();
		return TransformationAffiliate.newTransformationScaling(new GeoVector(dpi.x / MM_PER_INCH, dpi.y / MM_PER_INCH))
				.transform(TransformationAffiliate.newTransformationTranslation(new GeoVector(-drawingArea.x(), -drawingArea.y())));
	}

	/**
	 * Runs the job as one SWT print job, each drawn page a printer page; on failure the job is
	 * cancelled.
	 */
	public void performJob(final String jobName, final IPrintingJobProcessor processor) throws PrintingFailure {
		if (!printer.startJob(jobName)) {
			throw new PrintingFailure(new SWTException("The print job " + jobName + " could not be started")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		final GC gc = new GC(printer);
		boolean done = false;
		try {
			processor.processPrintingJob(new IPrintingJob() {
				public void drawPage(final Rectangle totalDrawingArea, final IPagePrinter pagePrinter) throws PrintingFailure {
					if (!printer.startPage()) {
						throw new PrintingFailure(new SWTException("A page of " + jobName + " could not be started")); //$NON-NLS-1$ //$NON-NLS-2$
					}
					try {
						printPage(gc, pagePrinter);
					} finally {
						printer.endPage();
					}
				}
			});
			printer.endJob();
			done = true;
		} catch (final SWTException | SWTError e) {
			throw new PrintingFailure(e);
		} finally {
			gc.dispose();
			if (!done) {
				printer.cancelJob();
			}
		}
	}

	/**
	 * Prints one page directly on the printer's GC. SWT on GTK maps the printer GC's pixels to the
	 * page (origin at the drawing area, pixels to points) a second time once a transform is set, as
	 * the driver does for text and images; the page is drawn under a transform undoing one of them.
	 */
	protected void printPage(final GC gc, final IPagePrinter pagePrinter) throws PrintingFailure {
		final DeviceDriverSWTGC driver = new DeviceDriverSWTGC(printer, gc, true);
		final Point dpi = printer.getDPI();
		final org.eclipse.swt.graphics.Rectangle trim = printer.computeTrim(0, 0, 0, 0);
		final Transform pointsToPixels = new Transform(printer, dpi.x / POINTS_PER_INCH, 0, 0, dpi.y / POINTS_PER_INCH, trim.x, trim.y);
		gc.setTransform(pointsToPixels);
		pointsToPixels.dispose();
		try {
			pagePrinter.printPage(new Device(driver, getPageToPrinterPixels()));
		} finally {
			gc.setTransform(null);
			driver.dispose();
		}
	}

	public void dispose() {
		printer.dispose();
	}
}
