/*
 * Exports the editor content as an SVG file. The dialog edits a copy of the caller's settings;
 * updateSettings sets the copy's page size from the content's bounds plus the page margin, and
 * okPressed writes the copy back to the caller's object. saveAs builds an SVGPrinter from the
 * copy, prints into it, writes the file and disposes the printer's images. It then returns a
 * localized error text, or null on success.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.planeditor.IHelpContextIDs;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import de.plans.lib.svg.SVGPrinter;

import java.io.File;
import java.util.Map;

import org.eclipse.draw2d.Cursors;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SaveAsSVGDialog extends AbstractSaveAsDialog {
	
	/**
	 * Row count for the errors and warnings arrays that the constructor allocates.
	 */
	protected static final int NR_OF_SVG_ITEMS = 11;

	private static final String TITLE = Messages.getString("SaveAsSVGDialog.Image_setup"); //$NON-NLS-1$
	private static final String MESSAGE = Messages.getString("SaveAsSVGDialog.Configure_the_settings_for_the_target_image"); //$NON-NLS-1$
	
	private final SaveAsSVGDialogSettings settingsCopy;
	private final SaveAsSVGDialogSettings settings;
	
	public SaveAsSVGDialog(Shell parent, InternalDialogSettings internalSettings, SaveAsSVGDialogSettings settings, IEditorContent editorContent) {
		super(parent, internalSettings, editorContent);
		// Dialog edits go to this copy; the caller's object changes only in okPressed.
		settingsCopy = new SaveAsSVGDialogSettings(settings);
		this.settings = settings;

		errors = new String[NR_OF_SVG_ITEMS][ERROR_LEVELS];
		warnings = new String[NR_OF_SVG_ITEMS];
	}
	
	protected Control createDialogArea(Composite parent) {
		// Attaches the SVG export help context to the dialog area before the inherited widgets are
		// built.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IHelpContextIDs.EDITOR_SVGEXPORTDIALOG);
		return super.createDialogArea(parent);
	}

	protected AbstractSaveAsDialogSettings getSaveAsDialogSettings() {
		return settingsCopy;
	}

	protected String getFileExtension() {
		return "svg";
	}

	protected String saveAs() {
		SVGPrinter printer = (SVGPrinter)createPrinter();
		// print returns null on success, and only then is the file written.
		PrintingFailure failure = print(printer);

		if(failure == null){
			// The wait cursor covers only the file write and is set back to the arrow after the
			// try block.
			this.getShell().setCursor(Cursors.WAIT);
			File file = settingsCopy.getFile();
			String justTheFileName = file.getName(); 
			File absolutePath = file.getParentFile();
			
			try {
				// saveSVGDirectly takes the target directory and file name separately, so the
				// chosen file is split first.
				printer.saveSVGDirectly(absolutePath, justTheFileName);
			} catch (EXEmptyResult e) {
				// An empty result is handled as a printing failure so it reaches the same error
				// message as a failed print.
				failure = new PrintingFailure(e);
			}

			this.getShell().setCursor(Cursors.ARROW);
		} 

		// Runs whether or not printing or saving failed, so the printer's images are released in
		// every case.
		disposePrinter(printer);
		
		// ERROR handling
		String errorMsg = null;
		if(failure != null) {
			// A single generic text is used; the failure's own detail is not shown.
			errorMsg = Messages.getString("SaveAsSVGDialog.Print_Failure_Text"); //$NON-NLS-1$
		}

		return errorMsg;		
	}

	protected Group addCustomGroup(Composite leftArea) {
		return null;
	}

	protected String getExtendedErrorMessage(int index) {
		return super.getExtendedErrorMessage(index);
	}

	protected String getStdMessage() {
		return MESSAGE;
	}
	
	protected String getTitle() {
		return TITLE;
	}

	public IPrinter createPrinter() {
		// Width and height are the values that updateSettings last stored in the copy.
		double wInMM = settingsCopy.getWidth();
		double hInMM = settingsCopy.getHeight();
		// Stays null when the editor content has no plan info, and is then passed to the printer
		// as null.
		Map<String, String> classIDMap = null;
		IPlanInfo planInfo = getEditorContent().getPlanInfo();
		if (planInfo != null) {
			classIDMap = planInfo.getDefaultElementRoles();
		}
		return new SVGPrinter(PageDescription.createPrintInfoInMM(wInMM, hInMM, settingsCopy.getPageSetup().getMargin()), false, classIDMap, null, null);
	}
	public void disposePrinter(IPrinter printer) {
		((SVGPrinter)printer).disposeImages();
	}

	protected AbstractPreviewDialogSettings getSettings() {
		return settingsCopy;
	}
	
	protected void readWidgetValues() {
		super.readWidgetValues();
	}

	protected void updateSettings() {
		super.updateSettings();
		// The page size is the content's minimal outer bounds grown by the page-setup margin, so
		// the exported SVG covers the content plus its margin.
		settingsCopy.setDimensions(getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
	}

	protected void writeWidgetValues() {
		super.writeWidgetValues();
	}
	

	// ################
	// ######## Preview related Methods
	// ################
	protected FrameViewConfig getFrameViewConfig(PageInfo pageInfo) {
		FrameViewConfig frameViewConfig = FrameViewConfig.createFrame(settingsCopy.getInnerMargins(), 10, 1);
		return frameViewConfig; 
	}

	/**
	 * No upper limit applies to the SVG preview, so the requested size is returned unchanged, as
	 * it is for the height below.
	 */
	protected int limitPreviewPageWidth(int wishInPixels) {
		return wishInPixels;
	}

	protected int limitPreviewPageHeight(int wishInPixels) {
		return wishInPixels;
	}

	protected boolean printerDefinesPrintingArea() {
		return false;
	}
	
	protected boolean isAlignmentAreaToBeEnabled() {
		return false;
	}
	
	public void okPressed() {
		// The edited copy is written back before the base handling closes the dialog.
		settings.copyFrom(settingsCopy);
		super.okPressed();
	}
}
