// Stand-in for the maker's library interface com.velrevia.lib.graphics.print.IPrinter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.device.Device;

/**
 * Prints pages onto some output. Page coordinates are millimetres from the page's upper left
 * corner.
 */
public interface IPrinter {

	Rectangle getPageSize();

	/**
	 * The printable part of the page.
	 */
	Rectangle getDrawingArea();

	/**
	 * Runs one printing job; the processor draws its pages through the job.
	 */
	void performJob(String jobName, IPrintingJobProcessor processor) throws PrintingFailure;

	interface IPrintingJobProcessor {
		void processPrintingJob(IPrintingJob printingJob) throws PrintingFailure;
	}

	interface IPrintingJob {
		/**
		 * Prints one page; totalDrawingArea is where the page printer will draw, in page
		 * coordinates.
		 */
		void drawPage(Rectangle totalDrawingArea, IPagePrinter pagePrinter) throws PrintingFailure;
	}

	interface IPagePrinter {
		void printPage(Device page) throws PrintingFailure;
	}
}
