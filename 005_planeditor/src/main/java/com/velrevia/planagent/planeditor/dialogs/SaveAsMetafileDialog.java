/*
 * Renders the editor content into a metafile through a variable-page-size printer and writes it to
 * the chosen file. Subclasses choose the metafile format by supplying the device driver, file
 * extension, help ID and failure message. The dialog edits a copy of the caller's settings.
 * updateSettings sizes the page from the content bounds plus the margins, createPrinter builds the
 * printer from that size, and saveAs prints and writes the file. okPressed copies the edited
 * settings back, so cancelling leaves the caller's object unchanged.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.IPageDescription;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.lib.graphics.print.VariablePageSizePrinter;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.draw2d.Cursors;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public abstract class SaveAsMetafileDialog extends AbstractSaveAsDialog {
		
	private static final ILogger logger = Logger.getLogger(SaveAsMetafileDialog.class);
	
	/**
	 * Sizes the errors and warnings arrays built in the constructor, so item indexes used with
	 * them must lie between 0 and 10.
	 */
	protected static final int NR_OF_METAFILE_ITEMS = 11;
	
	
	/**
	 * The result of the dialog 
	 */
	private final SaveAsMetafileDialogSettings	settingsCopy;
	/**
	 * The caller's object is changed only in okPressed; all widget edits go to settingsCopy.
	 */
	private final SaveAsMetafileDialogSettings	settings;
	
	
	protected abstract String getHelpContextID();


	public SaveAsMetafileDialog(Shell parent, InternalDialogSettings internalSettings, SaveAsMetafileDialogSettings settings, IEditorContent editorContent) {
		super(parent, internalSettings, editorContent);

		this.settingsCopy = settings.getCopy();
		this.settings = settings;
		
		// Allocates one row per metafile item, each row holding ERROR_LEVELS messages, plus one
		// warning per item.
		this.errors = new String[NR_OF_METAFILE_ITEMS][ERROR_LEVELS];
		this.warnings = new String[NR_OF_METAFILE_ITEMS];
	}


	protected Control createDialogArea(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getHelpContextID());

		return super.createDialogArea(parent);
	}

	protected AbstractSaveAsDialogSettings getSaveAsDialogSettings() {
		return settingsCopy;
	}
	
	protected abstract String getFileExtension();

	protected String saveAs(){
		// createPrinter here returns a VariablePageSizePrinter, and both this cast and
		// disposePrinter rely on that.
		VariablePageSizePrinter printer = (VariablePageSizePrinter)this.createPrinter();
		
		PrintingFailure pfFailure = this.print(printer);		
		// The file is written only if printing succeeded; otherwise the print failure becomes the
		// result.
		if(pfFailure == null) {
			this.getShell().setCursor(Cursors.WAIT);
			File file = settingsCopy.getFile();
			
			try {
				IDeviceDriverMetafile deviceDriverWMF = (IDeviceDriverMetafile)printer.getVariablePageSizeDeviceDriver();
				// The driver's image goes into memory first, so the file is opened only once the
				// image exists, and a failure there leaves no file created or truncated.
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				deviceDriverWMF.saveImageDirectly(byteArrayOutputStream);

				FileOutputStream fileOutputStream = new FileOutputStream(file);
				boolean noWriteErrorOccured = false;
				try {
					byteArrayOutputStream.writeTo(fileOutputStream);
					noWriteErrorOccured = true;
				} finally {
					// after a failed write, a close error must not hide the original one
					if(noWriteErrorOccured){
						fileOutputStream.close();
					} else {
						try {
							fileOutputStream.close();
						} catch (Exception e) {
							logger.debug("Problem wile closing Metafile Image File stream (probably caused by a previous error)", e);
						}
					}
				}
			} catch (FileNotFoundException e) {
				pfFailure = new PrintingFailure(e);
			} catch (IOException e) {
				pfFailure = new PrintingFailure(e);
			} catch (EXEmptyResult e) {
				pfFailure = new PrintingFailure(e);
			} catch (PrintingFailure e) {
				pfFailure = e;
			}
			// Every failure has been turned into a PrintingFailure, so a single null check below
			// decides the returned message.
			this.getShell().setCursor(Cursors.ARROW);

		}

		// Runs whether printing or writing failed or not, releasing both the printer and its
		// driver.
		this.disposePrinter(printer);

		String errorMsg = null;
		// Any failure yields the subclass's localized message and drops the cause; null tells the
		// caller the save succeeded.
		if(pfFailure != null){
			errorMsg = Messages.getString(getPrintFailureMessageID());
		}
		
		return errorMsg;
	}

	protected abstract String getPrintFailureMessageID();

	protected Group addCustomGroup(Composite leftArea) {
		return null;
	}

	
	protected String getExtendedErrorMessage(int itemIndex) {
		return super.getExtendedErrorMessage(itemIndex);
	}


	protected abstract IDeviceDriverMetafile createDeviceDriver();

	
	public IPrinter createPrinter() {

		// The page size is the dimension computed in updateSettings, read here in millimetres.
		double wInMM = settingsCopy.getDimension().w();
		double hInMM = settingsCopy.getDimension().h();
        
		IPageDescription pageDescription = PageDescription.createPrintInfoInMM(wInMM, hInMM, settingsCopy.getPageSetup().getMargin());
        
		IDeviceDriverMetafile deviceDriver = createDeviceDriver();
        
		return new VariablePageSizePrinter(deviceDriver, pageDescription);		
	}

	/**
	 * @param printer	the printer to dispose
	 */
	public void disposePrinter(IPrinter printer) {
		VariablePageSizePrinter variablePageSizePrinter = (VariablePageSizePrinter) printer;
		
		// The driver is fetched before the printer is disposed, because it is reached through the
		// printer, and is then disposed separately.
		IDeviceDriverMetafile deviceDriverWMF = (IDeviceDriverMetafile) variablePageSizePrinter.getVariablePageSizeDeviceDriver();
		variablePageSizePrinter.dispose();
		
		deviceDriverWMF.dispose();
		deviceDriverWMF = null;
	}

	@Override
	protected AbstractPreviewDialogSettings getSettings() {
		return this.settingsCopy;
	}
	
	@Override
	protected void readWidgetValues() {
		super.readWidgetValues();
	}
	
	@Override
	protected void updateSettings() {
		super.updateSettings();
		// The saved image size is the content's minimal bounds grown by the page margins and
		// placed at the origin; createPrinter reads it back as the page width and height.
		this.settingsCopy.setDimension(new Rectangle(0, 0, this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension()));
	}
	
	@Override
	protected void writeWidgetValues() {
		super.writeWidgetValues();
	}

	@Override
	protected FrameViewConfig getFrameViewConfig(PageInfo pageInfo) {
		FrameViewConfig frameViewConfig = FrameViewConfig.createFrame(settingsCopy.getInnerMargins(), 10, 1);
		return frameViewConfig;
	}

	/**
	 * Preview pages are not capped, because the page size follows the content rather than a fixed
	 * paper format.
	 */
	@Override
	protected int limitPreviewPageWidth(int wishInPixels) {
		return wishInPixels; // no limitation
	}
	
	@Override
	protected int limitPreviewPageHeight(int wishInPixels) {
		return wishInPixels; // no limitation
	}
	
	@Override
	protected boolean printerDefinesPrintingArea() {
		return false;
	}
	
	
	@Override
	public void okPressed() {
		// Copies the edits into the caller's settings before the superclass closes the dialog.
		settings.copyFrom(settingsCopy);
		super.okPressed();
	}
	
	@Override
	protected boolean isAlignmentAreaToBeEnabled() {
		return false;
	}
}
