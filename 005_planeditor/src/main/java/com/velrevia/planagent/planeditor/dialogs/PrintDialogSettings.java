/*
 * Holds the print dialog's choices on top of the inherited preview settings: the target printer
 * data and a scaling mode taken from the MODE_ constants. A new instance builds a default page
 * setup from the given insets and starts in MODE_FIT_BOTH with a 1 by 1 page count. A copy takes
 * the settings of another instance.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Insets;

import org.eclipse.swt.printing.PrinterData;

public class PrintDialogSettings extends AbstractPreviewDialogSettings  {
	
	public static final int MODE_ZOOM = 0;
	public static final int MODE_FIT_H = 1;
	public static final int MODE_FIT_V = 2;
	public static final int MODE_FIT_BOTH = 3;

	private PrinterData printerData;
	private int mode;
	

	public PrintDialogSettings(PrinterData printer, Insets insets) {
		super();

		setPageSetup(createDefaultPrintingHints(insets));
		setPrinterData(printer);
		setMode(MODE_FIT_BOTH);
		
		getPageSetup().setPageCountX(1);
		getPageSetup().setPageCountY(1);
	}
		
	public PrintDialogSettings(PrintDialogSettings copyFrom) {
		super();
		copyFrom(copyFrom);
	}

	
	public void copyFrom(PrintDialogSettings copyFrom) {
		super.copyFrom(copyFrom);

		this.mode = copyFrom.mode;
		// The PrinterData reference is shared with the source instance, not cloned.
		this.printerData = copyFrom.printerData;
	}
	
	public PrinterData getPrinterData() {
		return printerData;
	}
	
	public void setPrinterData(PrinterData data) {
		printerData = data;
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
}
