// Stand-in for the maker's library class com.velrevia.lib.graphics.print.AbstractPrinter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;

/**
 * A printer whose pages are given by a page description; subclasses print single pages.
 */
public abstract class AbstractPrinter implements IPrinter {

	protected final IPageDescription pageDescription;

	protected AbstractPrinter(IPageDescription pageDescription) {
		this.pageDescription = pageDescription;
	}

	public Rectangle getPageSize() {
		Dimension d = pageDescription.getPageDimension();
		return new Rectangle(0, 0, d.width, d.height);
	}

	public Rectangle getDrawingArea() {
		Dimension d = pageDescription.getPageDimension();
		Insets i = pageDescription.getPrintAreaInsets();
		return new Rectangle(i.leftInset, i.upperInset, d.width - i.rightInset, d.height - i.lowerInset);
	}

	public void performJob(String jobName, IPrintingJobProcessor processor) throws PrintingFailure {
		processor.processPrintingJob(new IPrintingJob() {
			public void drawPage(Rectangle totalDrawingArea, IPagePrinter pagePrinter) throws PrintingFailure {
				printPage(totalDrawingArea, pagePrinter);
			}
		});
	}

	protected abstract void printPage(Rectangle totalDrawingArea, IPagePrinter pagePrinter) throws PrintingFailure;
}
