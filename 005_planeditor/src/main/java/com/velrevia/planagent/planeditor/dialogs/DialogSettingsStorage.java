/*
 * Creates one settings object per dialog kind when constructed and hands out those same instances,
 * so changes made in one dialog session remain for the next. Print settings are built from the
 * system's default printer, which is probed first. Its unprintable margins become the default
 * insets, with a fixed 20 used when no usable printer exists.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.eclipse.graphics.print.SWTPrinter;
import com.velrevia.lib.geometry.Insets;

import de.plans.lib.util.Logger;

public class DialogSettingsStorage {
	
	private static final Logger logger = Logger.getLogger(DialogSettingsStorage.class);
	
	/**
	 * Insets used for printing when no usable default printer can be created.
	 */
	private static final double DEFAULT_INSETS = 20;
	
	private final InternalDialogSettings internalDialogSettings;
	
	private final SaveAsPNGDialogSettings saveAsImageDialogSettings;
	private final SaveAsSVGDialogSettings saveAsSVGDialogSettings;
	private final SaveAsWMFDialogSettings saveAsWMFDialogSettings;
	private final SaveAsEMFDialogSettings saveAsEMFDialogSettings;
	private final PrintDialogSettings printPreviewDialogSettings;
	
	public DialogSettingsStorage() {
		this.internalDialogSettings = new InternalDialogSettings(false);
		this.saveAsImageDialogSettings = new SaveAsPNGDialogSettings();
		this.saveAsSVGDialogSettings = new SaveAsSVGDialogSettings();
		this.saveAsWMFDialogSettings = new SaveAsWMFDialogSettings();
		this.saveAsEMFDialogSettings = new SaveAsEMFDialogSettings();
		this.printPreviewDialogSettings = configurePrinterDefaults();
	}
	
	public InternalDialogSettings getInternalDialogSettings() {
		return this.internalDialogSettings;
	}
	
	public PrintDialogSettings getPrintPreviewDialogSettings() {
		return this.printPreviewDialogSettings;
	}
	
	public SaveAsPNGDialogSettings getSaveAsImageDialogSettings() {
		return this.saveAsImageDialogSettings;
	}
	
	public SaveAsSVGDialogSettings getSaveAsSVGDialogSettings() {
		return this.saveAsSVGDialogSettings;
	}
	
	/**
	 * Returned as the metafile supertype, as is the EMF getter below.
	 */
	public SaveAsMetafileDialogSettings getSaveAsWMFDialogSettings() {
		return this.saveAsWMFDialogSettings;
	}
	
	public SaveAsMetafileDialogSettings getSaveAsEMFDialogSettings() {
		return this.saveAsEMFDialogSettings;
	}
	
	private PrintDialogSettings configurePrinterDefaults() {
		org.eclipse.swt.printing.PrinterData defaultPrinterData =  org.eclipse.swt.printing.Printer.getDefaultPrinterData();

		// discard the default printer data if no usable printer can be created from it
		org.eclipse.swt.printing.Printer printer = null;
		if ( defaultPrinterData != null ){
			try {
				printer = new  org.eclipse.swt.printing.Printer(defaultPrinterData);
				// A printer that is disposed right after creation is treated as absent, so the
				// fixed insets are used.
				if( printer.isDisposed()) {
					logger.error("printer was disposed after creation: data = " + defaultPrinterData + ", printer = " + printer); //$NON-NLS-1$ //$NON-NLS-2$
					defaultPrinterData = null;
				} else {
					// The printer is only a probe and is released right away; SWTPrinter below
					// creates its own.
					printer.dispose();
				}
			} catch ( final Throwable e ){
				logger.error("execption while evaluating default printer: data = " + defaultPrinterData + ", printer = " + printer, e); //$NON-NLS-1$ //$NON-NLS-2$
				defaultPrinterData = null;
			}
		}
		
		final Insets insets;
		if (defaultPrinterData != null) {
			final SWTPrinter dummyPrinter = new SWTPrinter(defaultPrinterData);
			// Offset between the top of the page and the top of the drawing area, and then the gap
			// at the bottom. The larger one is kept, e.g. page y=0, h=1000 and drawing y=30, h=950
			// give top 30 and bottom 1000-980=20, so h=30.
			double h = dummyPrinter.getDrawingArea().y()-dummyPrinter.getPageSize().y();
			double li =  dummyPrinter.getPageSize().y() + dummyPrinter.getPageSize().h() -  (dummyPrinter.getDrawingArea().y()+dummyPrinter.getDrawingArea().h());
			if (li > h) {
				h = li;
			}
			// The same rule for the left and right gaps, with the larger one kept in v.
			double v = dummyPrinter.getDrawingArea().x()-dummyPrinter.getPageSize().x();
			double ri =  dummyPrinter.getPageSize().x() + dummyPrinter.getPageSize().w() -  (dummyPrinter.getDrawingArea().x()+dummyPrinter.getDrawingArea().w());
			if (ri > v) {
				v = ri;
			}
			dummyPrinter.dispose();
			insets = new Insets(h, h, v, v);
		} else {
			insets = new Insets(DEFAULT_INSETS);
		}
		
		// defaultPrinterData may be null here, paired with the fixed insets.
		return new PrintDialogSettings(defaultPrinterData, insets);
	}
}
