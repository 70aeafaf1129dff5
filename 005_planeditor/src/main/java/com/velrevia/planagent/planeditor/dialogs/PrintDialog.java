/*
 * Shows a print dialog with a live page preview, letting the user choose between a fixed zoom and
 * fitting the plan to a number of pages across, down or both, then pick a printer and print. All
 * edits go to a private copy of the settings: readWidgetValues parses the active combos into that
 * copy, writeWidgetValues pushes computed values back into the inactive combos, and
 * getFrameViewConfig turns the copy into the layout used for preview and print. toggleWidgets
 * keeps combo enablement and modify listeners in step with the selected radio button. The caller's
 * settings object is only overwritten in okPressed, which the print button calls after a
 * successful print.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.eclipse.graphics.print.ISWTPrinterRequiringDispose;
import com.velrevia.lib.eclipse.graphics.print.SWTPrinterWithImagePrintFallback;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.planeditor.IHelpContextIDs;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import de.plans.lib.util.LocalisationUtils;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PrintDialog extends AbstractPreviewDialog {

	/**
	 * Custom id for the print button; createButton registers it under this id, and the print
	 * listener, createButtonsForButtonBar and enableOkButton all look the button up through
	 * getButton with the same value.
	 */
	private static final int		printButtonID = -12;

	/**
	 * Indices of this dialog's three input fields in the inherited errors and warnings arrays;
	 * getExtendedErrorMessage and the parse and check calls use them to tie a message to its
	 * field.
	 */
	private static final int		ITEM_FIT_V		= 9;
	private static final int		ITEM_FIT_H		= 10;
	private static final int		ITEM_ZOOM		= 11;
	
	/**
	 * Row count for the errors and warnings arrays built in the constructor; every item index used
	 * here must stay below it, so the three indices above (9 to 11) fit.
	 */
	private static final int		REAL_NR_OF_ITEMS	= 12;
	


	private static final String ZOOM_GROUP = Messages.getString("PageSetupDialog.Zoom_1"); //$NON-NLS-1$
	private static final String ZOOM_ADJUST = Messages.getString("PageSetupDialog.Zoom_2"); //$NON-NLS-1$
	private static final String ZOOM_FIT_WIDTH = Messages.getString("PageSetupDialog.Fit_to_width"); //$NON-NLS-1$
	private static final String ZOOM_FIT_HEIGHT = Messages.getString("PageSetupDialog.Fit_to_height"); //$NON-NLS-1$
	private static final String ZOOM_FIT_BOTH = Messages.getString("PageSetupDialog.Fit_to_both"); //$NON-NLS-1$
	private static final String ZOOM_PAGES_H = Messages.getString("PageSetupDialog.pages_across"); //$NON-NLS-1$
	private static final String ZOOM_PAGES_V = Messages.getString("PageSetupDialog.pages_down"); //$NON-NLS-1$
	
	/**
	 * Preset choices for the zoom combo; the user may also type any other value, which parseInput
	 * checks against zoomPattern.
	 */
	private static final String[] ZOOM_LEVELS = {"25%", "50%", "75%", "100%", "150%", "200%", "250%", "300%", "400%"};  //$NON-NLS-9$//$NON-NLS-8$//$NON-NLS-7$//$NON-NLS-6$//$NON-NLS-5$//$NON-NLS-4$//$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$ //$NON-NLS-1$
	/**
	 * Preset page counts offered in both fit combos; typed values are checked against fitPattern.
	 */
	private static final String[] ZOOM_FIT_LEVELS = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};  //$NON-NLS-9$//$NON-NLS-8$//$NON-NLS-7$//$NON-NLS-6$//$NON-NLS-5$//$NON-NLS-4$//$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$ //$NON-NLS-1$

	private Combo	comboFitVertical;
	private Combo	comboFitHorizontal;
	private Combo	comboAdjustZoom;
	
	/**
	 * Each listener is non-null only while its combo is enabled; toggleWidgets adds and removes
	 * them and uses null to know whether one is attached.
	 */
	private ModifyListener	comboAdjustZoomModifyListener;
	private ModifyListener	comboFitHorizontalModifyListener;
	private ModifyListener	comboFitVerticalModifyListener;
	
	private Button	radioFitBoth;
	private Button	radioFitVertical;
	private Button	radioFitHorizontal;
	private Button	radioAdjustZoom;
	
	private Label printerInformation;
	
	
	/**
	 * Range rules used both to parse user input and to check values written back; zoom is handled
	 * in percent here, while the page setup stores it as a fraction.
	 */
	private final DoublePattern zoomPattern	= new DoublePattern(1.0, 6400.0, false);
	private final DoublePattern fitPattern	= new DoublePattern(1.0, 100.0, true);

	/**
	 * Working copy that every widget reads from and writes to, so cancelling the dialog leaves the
	 * caller's settings untouched.
	 */
	private final PrintDialogSettings	settingsCopy;
	/**
	 * Caller's settings object; it is only changed in okPressed by copying settingsCopy into it.
	 */
	private final PrintDialogSettings	settings;
	
	public PrintDialog(final Shell parentShell, final InternalDialogSettings internalSettings,
			final PrintDialogSettings settings, final IEditorContent editorContent) {
		super(parentShell, internalSettings, editorContent);

		this.settingsCopy = new PrintDialogSettings(settings);
		this.settings = settings;
		
		// Arrays inherited from the base dialog, sized to hold this dialog's item indices; without
		// this the ITEM_ constants could fall outside them.
		errors = new String[REAL_NR_OF_ITEMS][ERROR_LEVELS];
		warnings = new String[REAL_NR_OF_ITEMS];
	}
	
	protected Control createDialogArea(final Composite parent) {
		// Registers the context help id on the parent before the base class builds the dialog
		// area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IHelpContextIDs.EDITOR_PRINTDIALOG);
		
		return super.createDialogArea(parent);
	}

	@Override
	protected Group addCustomGroup(final Composite leftArea) {
		// Builds the zoom group on a six-column grid: the zoom radio takes two columns and its
		// combo four, the three fit radios each fill a whole row, and each page-count label takes
		// two columns next to a four-column combo.
		Group zoomGroup = new Group(leftArea, SWT.NONE);
		zoomGroup.setText(ZOOM_GROUP);
	
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		zoomGroup.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		zoomGroup.setLayout(gridLayout);			

		// the adjust zoom radio button with combo
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		radioAdjustZoom = new Button(zoomGroup, SWT.RADIO);
		radioAdjustZoom.setText(ZOOM_ADJUST);
		radioAdjustZoom.setLayoutData(gridData);
		// Exactly one radio starts selected, picked by the mode stored in the working copy.
		radioAdjustZoom.setSelection(settingsCopy.getMode() == PrintDialogSettings.MODE_ZOOM);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		comboAdjustZoom = new Combo(zoomGroup, SWT.DROP_DOWN);
		comboAdjustZoom.setItems(ZOOM_LEVELS);
		// Page setup holds zoom as a fraction, so it is scaled to percent and rounded to no
		// decimals; a stored 0.75 shows as 75.
		comboAdjustZoom.setText(LocalisationUtils.roundLocalized(settingsCopy.getPageSetup().getZoom()*100.0,0,false));
		comboAdjustZoom.setLayoutData(gridData);

		// the fit horizontal radio button
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		radioFitHorizontal = new Button(zoomGroup, SWT.RADIO);
		radioFitHorizontal.setText(ZOOM_FIT_WIDTH);
		radioFitHorizontal.setLayoutData(gridData);
		radioFitHorizontal.setSelection(settingsCopy.getMode() == PrintDialogSettings.MODE_FIT_H);
		

		// the fit vertical radio button
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		radioFitVertical = new Button(zoomGroup, SWT.RADIO);
		radioFitVertical.setText(ZOOM_FIT_HEIGHT);
		radioFitVertical.setLayoutData(gridData);
		radioFitVertical.setSelection(settingsCopy.getMode() == PrintDialogSettings.MODE_FIT_V);
		
		// the fit both radio button
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		radioFitBoth = new Button(zoomGroup, SWT.RADIO);
		radioFitBoth.setText(ZOOM_FIT_BOTH);
		radioFitBoth.setLayoutData(gridData);
		radioFitBoth.setSelection(settingsCopy.getMode() == PrintDialogSettings.MODE_FIT_BOTH);
		
		// the fit horizontal pages combo
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.END;
		gridData.horizontalSpan = 2;
		Label labelFitHorizontal = new Label(zoomGroup, SWT.LEFT);
		labelFitHorizontal.setText(ZOOM_PAGES_H);
		labelFitHorizontal.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		comboFitHorizontal = new Combo(zoomGroup, SWT.DROP_DOWN);
		comboFitHorizontal.setItems(ZOOM_FIT_LEVELS);
		comboFitHorizontal.setText(LocalisationUtils.roundLocalized(settingsCopy.getPageSetup().getPageCountX(),0,false));
		comboFitHorizontal.setLayoutData(gridData);

		// the fit vertical pages combo
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.END;
		gridData.horizontalSpan = 2;
		Label labelFitVertical = new Label(zoomGroup, SWT.LEFT);
		labelFitVertical.setText(ZOOM_PAGES_V);
		labelFitVertical.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		comboFitVertical = new Combo(zoomGroup, SWT.DROP_DOWN);
		comboFitVertical.setItems(ZOOM_FIT_LEVELS);
		comboFitVertical.setText(LocalisationUtils.roundLocalized(settingsCopy.getPageSetup().getPageCountY(),0,false));
		comboFitVertical.setLayoutData(gridData);

		// Listeners
		radioAdjustZoom.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e) {
				if (radioAdjustZoom.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});
		radioFitHorizontal.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e) {
				if (radioFitHorizontal.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});
		radioFitVertical.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e) {
				if (radioFitVertical.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});
		radioFitBoth.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e) {
				if (radioFitBoth.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});

		return zoomGroup;
	}
	
	protected Group addCustomBottomGroup(final Composite globalArea) {
		Group customGroup = new Group(globalArea, SWT.NONE);
		customGroup.setText(Messages.getString("PageSetupDialog.Printing_options")); //$NON-NLS-1$
	
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		customGroup.setLayoutData(gridData);

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = false;
		customGroup.setLayout(gridLayout);			
		
		final Button changeSettingsButton = new Button(customGroup, SWT.PUSH);
		changeSettingsButton.setText(Messages.getString("PageSetupDialog.Change_Printer_Settings")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		changeSettingsButton.setLayoutData(gridData);
		
		this.printerInformation = new Label(customGroup, SWT.NONE);
		updatePrinterLabel();
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.BEGINNING;
		this.printerInformation.setLayoutData(gridData);
		
		// Lets the user pick a printer through the native SWT print dialog; the chosen data
		// replaces the copy's printer data, and the label and base class are updated.
		changeSettingsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				org.eclipse.swt.printing.PrintDialog pd = new org.eclipse.swt.printing.PrintDialog(getShell());
				PrinterData currentPrinterData = settingsCopy.getPrinterData();
				// The current printer data is preselected in the native dialog, except when the OS
				// name contains "Vista", where the dialog opens without it.
				if (currentPrinterData != null){
					String osName = System.getProperty("os.name"); //$NON-NLS-1$
					if (!osName.contains("Vista")) { //$NON-NLS-1$
						pd.setPrinterData(settingsCopy.getPrinterData());
					}
				}

				PrinterData pData = pd.open();

				// A null result means the native dialog was cancelled, so the existing printer
				// choice stays in place.
				if (pData != null) {
					settingsCopy.setPrinterData(pData);
					updatePrinterLabel();
					printerChanged();				
				}
			}
		});
		
		final Button helpButton = new Button(customGroup, SWT.PUSH);
		helpButton.setText(Messages.getString("PageSetupDialog.PlotterHelp")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		helpButton.setLayoutData(gridData);
		
		helpButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// When margins are set automatically the user must first confirm a warning;
				// declining skips the plotter help dialog.
				boolean open = true;
				if(settingsCopy.isSetMarginsAutomatically()){
					open = MessageDialog.openConfirm(getShell(), Messages.getString("PrintDialog.warningDialogTitle"), Messages.getString("PrintDialog.warningDialogText1") + MARGIN_AUTOMATICALLY + Messages.getString("PrintDialog.warningDialogText2")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				
				if(open){
					// The help dialog gets the working copy's margin (getSettings returns
					// settingsCopy) and the page size from the base class, plus this dialog as its
					// owner.
					PlotterHelpDialog pd = new PlotterHelpDialog(getShell(), PrintDialog.this, getSettings().getPageSetup().getMargin(), getCurrentPageSize());
					pd.open();
				}
			}
		});
		
		return customGroup;
}

	protected void createButtonsForButtonBar(Composite parent) {
		//print
		createButton(parent, printButtonID, Messages.getString("PageSetupDialog.Print"), true); //$NON-NLS-1$
		// Printing runs against the working copy's printer: the printer is created, used for
		// printing and disposed before the result is checked. A null failure counts as success and
		// closes the dialog through okPressed, which also commits the settings; otherwise an error
		// box is shown and the dialog stays open.
		getButton(printButtonID).addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				IPrinter printer = createPrinter();
				PrintingFailure failure = print(printer);
				disposePrinter(printer);
				if (failure == null) {
					okPressed();

				} else {
					MessageDialog mDialog = new MessageDialog(
							getShell(), Messages.getString("SaveAsImageDialog.Print_Error"), null, Messages.getString("SaveAsImageDialog.Print_Failure_Text"), //$NON-NLS-1$ //$NON-NLS-2$
							MessageDialog.ERROR, new String[]{
									IDialogConstants.OK_LABEL}, 0);
					mDialog.open();
				}
			}
		});
		super.createButtonsForButtonBar(parent);
		// Set after the base class has added its buttons, so the print button ends up as the
		// default even if one of those buttons took that role.
		getShell().setDefaultButton(getButton(printButtonID));
	}

	/**
	 * Maps this dialog's three item indices to field-specific messages; any other index falls back
	 * to a general settings error text.
	 */
	protected String getExtendedErrorMessage(int index) {
		String toReturn;
		
		switch (index) {
			case ITEM_FIT_V : {
				toReturn = Messages.getString("PageSetupDialog.You_have_entered_an_invalid_value_into_the_fit_vertical_field"); //$NON-NLS-1$
				break;
			}
			case ITEM_FIT_H : {
				toReturn = Messages.getString("PageSetupDialog.You_have_entered_an_invalid_value_into_the_fit_horizontal_field"); //$NON-NLS-1$
				break;
			}
			case ITEM_ZOOM : {
				toReturn = Messages.getString("PageSetupDialog.You_have_entered_an_invalid_value_into_the_zoom_input_field"); //$NON-NLS-1$
				break;
			}
			default : {
				toReturn = Messages.getString("AbstractPreviewDialog.An_error_occurred._Please_check_your_settings_and_try_again"); //$NON-NLS-1$
				break;
			}
		}
		
		return toReturn;
	}
	
	protected String getStdMessage ()
	{
		return Messages.getString("PageSetupDialog.Configure_the_page_settings_for_printing"); //$NON-NLS-1$
	}

	protected String getTitle ()
	{
		return Messages.getString("PageSetupDialog.Page_Setup"); //$NON-NLS-1$
	}
	
	/**
	 * The radios and combos only exist after super.create has built the dialog area, so enablement
	 * and listener wiring must follow it.
	 */
	public void create(){
		super.create();
		toggleWidgets();
	}
	
	/**
	 * First enables the combos that belong to the selected mode: fit-both enables both page-count
	 * combos, the other modes enable just their own combo. Then it attaches a modify listener to
	 * each enabled combo and removes it from each disabled one. Keeping the disabled combos
	 * listener-free means writeWidgetValues can set their text without calling
	 * frameViewConfigChanged again.
	 */
	private void toggleWidgets(){
		// enable the combos belonging to the selected mode
		if (radioAdjustZoom.getSelection()) {
			comboAdjustZoom.setEnabled(true);
			comboFitHorizontal.setEnabled(false);
			comboFitVertical.setEnabled(false);
		} else if (radioFitHorizontal.getSelection()) {
			comboAdjustZoom.setEnabled(false);
			comboFitHorizontal.setEnabled(true);
			comboFitVertical.setEnabled(false);
		} else if (radioFitVertical.getSelection()) {
			comboAdjustZoom.setEnabled(false);
			comboFitHorizontal.setEnabled(false);
			comboFitVertical.setEnabled(true);
		} else if (radioFitBoth.getSelection()) {
			comboAdjustZoom.setEnabled(false);
			comboFitHorizontal.setEnabled(true);
			comboFitVertical.setEnabled(true);
		}
		
		// set frame view changed listeners
		if (!comboAdjustZoom.isEnabled() && comboAdjustZoomModifyListener != null) {
			comboAdjustZoom.removeModifyListener(comboAdjustZoomModifyListener);
			comboAdjustZoomModifyListener = null;
		} else if(comboAdjustZoom.isEnabled() && comboAdjustZoomModifyListener == null){
			comboAdjustZoomModifyListener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					frameViewConfigChanged();
				}
			};
			comboAdjustZoom.addModifyListener(comboAdjustZoomModifyListener);
		}
		
		if (!comboFitHorizontal.isEnabled() && comboFitHorizontalModifyListener != null) {
			comboFitHorizontal.removeModifyListener(comboFitHorizontalModifyListener);
			comboFitHorizontalModifyListener = null;
		} else if(comboFitHorizontal.isEnabled() && comboFitHorizontalModifyListener == null){
			comboFitHorizontalModifyListener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					frameViewConfigChanged();
				}
			};
			comboFitHorizontal.addModifyListener(comboFitHorizontalModifyListener);
		}
		
		if (!comboFitVertical.isEnabled() && comboFitVerticalModifyListener != null) {
			comboFitVertical.removeModifyListener(comboFitVerticalModifyListener);
			comboFitVerticalModifyListener = null;
		} else if(comboFitVertical.isEnabled() && comboFitVerticalModifyListener == null){
			comboFitVerticalModifyListener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					frameViewConfigChanged();
				}
			};
			comboFitVertical.addModifyListener(comboFitVerticalModifyListener);
		}
	}

	/**
	 * Builds the printer label text: with no printer data it shows the no-printer message,
	 * otherwise the printer name, plus the copy count wrapped in two message strings when more
	 * than one copy is set, so three copies add the start text, 3 and the end text.
	 */
	private void updatePrinterLabel(){
		PrinterData printerData = this.settingsCopy.getPrinterData();
		String printerDescription;
		if(printerData == null){
			printerDescription = Messages.getString("PrintDialog.noPrinterChosen"); //$NON-NLS-1$
		}else{
			printerDescription = printerData.name;
			if(printerData.copyCount > 1){
				printerDescription += Messages.getString("PrintDialog.copyCountStart") + printerData.copyCount + Messages.getString("PrintDialog.copyCountEnd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		this.printerInformation.setText(printerDescription);
		// Lays out the parent again so the label resizes to fit the new text.
		this.printerInformation.getParent().layout();
	}

	/**
	 * Builds the printer from the working copy's printer data, so a printer chosen but not yet
	 * committed is used.
	 */
	public IPrinter createPrinter() {
		return SWTPrinterWithImagePrintFallback.createSWTPrinter(this.settingsCopy.getPrinterData());
	}
	
	public void disposePrinter(IPrinter printer) {
		// Only printers that implement the dispose interface are released; other IPrinter
		// instances are left alone.
		if(printer instanceof ISWTPrinterRequiringDispose){
			((ISWTPrinterRequiringDispose)printer).dispose();
		}
	}

	
	/**
	 * Hands the working copy to the base class, so its own widget reads and writes also land in
	 * the copy instead of the caller's settings.
	 */
	protected AbstractPreviewDialogSettings getSettings() {
		return this.settingsCopy;
	}
	
	protected void readWidgetValues() {
		super.readWidgetValues();
		Double parsedZoom;
		Double parsedFitH;
		Double parsedFitV;

		// Errors for all three fields are cleared first, so a field left behind by a mode switch
		// does not keep reporting an old error.
		removeErrors(ITEM_ZOOM);
		removeErrors(ITEM_FIT_H);
		removeErrors(ITEM_FIT_V);
				
		if(radioAdjustZoom.getSelection()) {
			this.settingsCopy.setMode(PrintDialogSettings.MODE_ZOOM);
			
			// The zoom text is parsed in percent and stored as a fraction; a parsed 150 becomes
			// zoom 1.5. The page counts are reset to 0 and both fit flags cleared, since zoom mode
			// fixes scale instead of page count.
			parsedZoom = parseInput(this.comboAdjustZoom.getText(), this.zoomPattern, ITEM_ZOOM);
			
			// When parsing fails the page setup is left unchanged, though the mode has already
			// been switched.
			if (parsedZoom != null) {
				this.settingsCopy.getPageSetup().setZoom(parsedZoom / 100.0);
				this.settingsCopy.getPageSetup().setPageCountX(0);
				this.settingsCopy.getPageSetup().setPageCountY(0);
				this.settingsCopy.getPageSetup().setFitHorizontally(false);
				this.settingsCopy.getPageSetup().setFitVertically(false);
			}
			
			
		} else if(radioFitHorizontal.getSelection()){
			this.settingsCopy.setMode(PrintDialogSettings.MODE_FIT_H);

			parsedFitH = parseInput(this.comboFitHorizontal.getText(), this.fitPattern, ITEM_FIT_H);

			if (parsedFitH != null) {
				// intValue drops any fractional part, so a parsed 2.0 becomes a count of 2 pages
				// across; the unused vertical count is reset to 0.
				this.settingsCopy.getPageSetup().setPageCountX(parsedFitH.intValue());
				this.settingsCopy.getPageSetup().setPageCountY(0);
				this.settingsCopy.getPageSetup().setFitHorizontally(true);
				this.settingsCopy.getPageSetup().setFitVertically(false);
			}
			
		} else if(radioFitVertical.getSelection()) {
			parsedFitV = parseInput(this.comboFitVertical.getText(), this.fitPattern, ITEM_FIT_V);
			
			this.settingsCopy.setMode(PrintDialogSettings.MODE_FIT_V);
			
			
			
			if (parsedFitV != null) {
				this.settingsCopy.getPageSetup().setPageCountX(0);
				this.settingsCopy.getPageSetup().setPageCountY(parsedFitV.intValue());
				this.settingsCopy.getPageSetup().setFitHorizontally(false);
				this.settingsCopy.getPageSetup().setFitVertically(true);
			}
			
			
		} else if(radioFitBoth.getSelection()) {
			this.settingsCopy.setMode(PrintDialogSettings.MODE_FIT_BOTH);
			
			// Both combos are parsed before either value is applied, so an error can be recorded
			// for each field, but the page setup changes only when both are valid.
			parsedFitH = parseInput(this.comboFitHorizontal.getText(), this.fitPattern, ITEM_FIT_H);
			parsedFitV = parseInput(this.comboFitVertical.getText(), this.fitPattern, ITEM_FIT_V);
			
			if (parsedFitH != null && parsedFitV != null) {
				this.settingsCopy.getPageSetup().setPageCountX(parsedFitH.intValue());
				this.settingsCopy.getPageSetup().setPageCountY(parsedFitV.intValue());
				this.settingsCopy.getPageSetup().setFitHorizontally(true);
				this.settingsCopy.getPageSetup().setFitVertically(true);
			}
		}
		
		
	}

	protected void updateSettings() {
		super.updateSettings();
	}
	
	
 	/**
 	 * After the base class writes its values, the three stored values are checked against their
 	 * rules, zoom scaled to percent. Each mode then refreshes only the combos the user is not
 	 * editing, so the active inputs are never overwritten while typing.
 	 */
 	protected void writeWidgetValues() {
 		super.writeWidgetValues();		

 		checkErrors(settingsCopy.getPageSetup().getZoom()*100.0, zoomPattern, ITEM_ZOOM);
 		checkErrors(settingsCopy.getPageSetup().getPageCountX(), fitPattern, ITEM_FIT_H);
 		checkErrors(settingsCopy.getPageSetup().getPageCountY(), fitPattern, ITEM_FIT_V);

 		switch (settingsCopy.getMode()) {
		case PrintDialogSettings.MODE_ZOOM: // adjust zoom
			// In zoom mode the page counts were reset to 0 by readWidgetValues, so these combos
			// show 0.
			comboFitHorizontal.setText(Integer.valueOf(settingsCopy.getPageSetup().getPageCountX()).toString()); 
			comboFitVertical.setText(Integer.valueOf(settingsCopy.getPageSetup().getPageCountY()).toString());
			break;
		case PrintDialogSettings.MODE_FIT_H: // fit horizontally
			comboFitVertical.setText(Integer.valueOf(settingsCopy.getPageSetup().getPageCountY()).toString());
			// The zoom fraction is scaled to percent and truncated toward zero; 1.256 shows as
			// 125%.
			comboAdjustZoom.setText(Integer.valueOf((int)(settingsCopy.getPageSetup().getZoom() * 100.0)).toString() + "%"); //$NON-NLS-1$
			break;
		case PrintDialogSettings.MODE_FIT_V: // fit vertically
			comboFitHorizontal.setText(Integer.valueOf(settingsCopy.getPageSetup().getPageCountX()).toString());
			comboAdjustZoom.setText(new Double(settingsCopy.getPageSetup().getZoom() * 100.0).intValue() + "%"); //$NON-NLS-1$
			break;
		case PrintDialogSettings.MODE_FIT_BOTH: // fit both
			comboAdjustZoom.setText(new Double(settingsCopy.getPageSetup().getZoom() * 100.0).intValue() + "%"); //$NON-NLS-1$
			break; 
		}
	}
	
	/**
	 * Picks the FrameViewConfig factory that matches the mode: a fixed zoom, a fixed number of
	 * pages across, down, or both, each using the inner margins and page info. An unknown mode
	 * yields null.
	 */
	protected FrameViewConfig getFrameViewConfig(PageInfo pageInfo){
		FrameViewConfig frameViewConfig;
		switch(settingsCopy.getMode()){
			case PrintDialogSettings.MODE_ZOOM: // adjust zoom
				frameViewConfig = FrameViewConfig.createFrameExpandedToPageBorders(settingsCopy.getInnerMargins(), 10.0d, settingsCopy.getPageSetup().getZoom(), pageInfo);
			break;
			case PrintDialogSettings.MODE_FIT_H: // fit horizontally
			{
				int pagesX = settingsCopy.getPageSetup().getPageCountX();
				frameViewConfig = FrameViewConfig.createFrameWithFixedWidthExpandedToPageBorders(pagesX, settingsCopy.getInnerMargins(), 10.0d, pageInfo);
				break;
			}
			case PrintDialogSettings.MODE_FIT_V: // fit vertically
			{
				int pagesY = settingsCopy.getPageSetup().getPageCountY();
				frameViewConfig = FrameViewConfig.createFrameWithFixedHeightExpandedToPageBorders(pagesY, settingsCopy.getInnerMargins(), 10.0d, pageInfo);
				break;
			}
			case PrintDialogSettings.MODE_FIT_BOTH: // fit both
			{
				int pagesX = settingsCopy.getPageSetup().getPageCountX();
				int pagesY = settingsCopy.getPageSetup().getPageCountY();
				frameViewConfig = FrameViewConfig.createFrameWithFixedSizeExpandedToPageBorders(pagesX, pagesY, settingsCopy.getInnerMargins(), 10.0d, pageInfo);
				break;
			}
			default:
				frameViewConfig = null;
		}
		return frameViewConfig;
	}

	/**
	 * Returns the requested width unchanged, so the preview page is not limited here; the height
	 * method below does the same.
	 */
	protected int limitPreviewPageWidth(int wishInPixels) {
		return wishInPixels;
	}

	protected int limitPreviewPageHeight(int wishInPixels) {
		return wishInPixels;
	}
	
	protected boolean printerDefinesPrintingArea(){
		return true;
	}
	
	/**
	 * Keeps the print button's enabled state matched to the OK button, so invalid input blocks
	 * printing as well as confirming.
	 */
	protected void enableOkButton(boolean enable){
		getButton(printButtonID).setEnabled(enable);
		super.enableOkButton(enable);
	}

	public void okPressed() {
		// Commits the working copy into the caller's settings before the base class closes the
		// dialog; both the print button and the OK button reach this path.
		this.settings.copyFrom(this.settingsCopy);
		super.okPressed();
	}
	
}
