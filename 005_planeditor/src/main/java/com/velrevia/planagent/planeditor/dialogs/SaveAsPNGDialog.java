/*
 * Configures and writes a PNG export of the editor content through an ImagePrinter. Four radio
 * buttons pick a mode (fixed resolution, fixed width, fixed height, or both dimensions fixed), and
 * toggleWidgets enables only the combos that act as input in that mode. readWidgetValues parses
 * the enabled combos into settingsCopy, updateSettings derives the other values from the content
 * bounds and checks the estimated image memory, and writeWidgetValues shows the derived numbers in
 * the combos that are not input. All edits go to settingsCopy; okPressed copies them into the
 * caller's settings object. saveAs renders, writes the file and turns any failure into a message.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.planeditor.IHelpContextIDs;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import de.plans.lib.util.LocalisationUtils;

import org.eclipse.draw2d.Cursors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SaveAsPNGDialog extends AbstractSaveAsDialog {
	
	private static final String TITLE = Messages.getString("SaveAsImageDialog.Image_setup"); //$NON-NLS-1$
	private static final String MESSAGE = Messages.getString("SaveAsImageDialog.Configure_the_settings_for_the_target_image"); //$NON-NLS-1$

	/**
	 * Indices into the errors and warnings arrays. This class uses 13 to 18; NR_OF_IMAGE_ITEMS
	 * sizes both arrays in the constructor, so any new item index must stay below 20.
	 */
	private static final int ITEM_BOTH_DIMENSIONS 	= 13;
	private static final int ITEM_HEIGHT			= 14;
	private static final int ITEM_WIDTH				= 15;
	private static final int ITEM_RESULTING_RESOLUTION		= 16;
	private static final int ITEM_RESOLUTION		= 17;
	private static final int ITEM_SIZE				= 18;
	protected static final int NR_OF_IMAGE_ITEMS	= 20;
	
	private static final String WARNING_IMAGE_SIZE1 = Messages.getString("SaveAsImageDialog.Caution__The_created_image_will_need_around"); //$NON-NLS-1$
	private static final String WARNING_IMAGE_SIZE2 = Messages.getString("SaveAsImageDialog.MB_in_size"); //$NON-NLS-1$
	
	private static final String ERROR_IMAGE_SIZE1 = Messages.getString("SaveAsImageDialog.Error__The_created_image_will_need_around"); //$NON-NLS-1$
	private static final String ERROR_IMAGE_SIZE2 = Messages.getString("SaveAsImageDialog.Error_MB_in_size"); //$NON-NLS-1$
	
	/**
	 * Warning threshold for the estimated image size. At 4 bytes per pixel, 8,000,000 bytes is
	 * 2,000,000 pixels, e.g. 2000 x 1000.
	 */
	private static final int THRESHOLD_SIZE_IN_BYTE = 8000000;
	/**
	 * The estimated image size times this ratio must fit into the heap still available, otherwise
	 * updateSettings records an error.
	 */
	private static final double THRESHOLD_FREEMEM_MAXSIZE_RATIO = 2.1;
	
	private static final String GROUP_NAME = Messages.getString("SaveAsImageDialog.Dimensions_and_Resolution"); //$NON-NLS-1$
	private static final String PIXELS_LABEL_DPI = Messages.getString("SaveAsImageDialog.Resolution_(dpi)"); //$NON-NLS-1$
	/**
	 * Suggestions only: the combo is SWT.DROP_DOWN, so any text can be typed and is checked by
	 * resolutionPattern when parsed.
	 */
	private static final String[] PIXELS_ITEMS_DPI = {"600", "300", "150", "96", "75", "30"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	private static final String HEIGHT_LABEL1 = Messages.getString("SaveAsImageDialog.Fixed_height"); //$NON-NLS-1$
	private static final String HEIGHT_LABEL2 = Messages.getString("SaveAsImageDialog.pixels_vertically"); //$NON-NLS-1$
	private static final String WIDTH_LABEL1 = Messages.getString("SaveAsImageDialog.Fixed_width"); //$NON-NLS-1$
	private static final String WIDTH_LABEL2 = Messages.getString("SaveAsImageDialog.pixels_horizontally"); //$NON-NLS-1$
	private static final String DIMENSIONS_LABEL = Messages.getString("SaveAsImageDialog.Fixed_height_and_width"); //$NON-NLS-1$
	private static final String[] DIMENSIONS_ITEMS = {"100", "200", "300", "400", "500"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		
	private Combo comboResolution;
	private Combo comboHeight;
	private Combo comboWidth;
	
	
	private ModifyListener comboResolutionModifyListener;
	private ModifyListener comboWidthModifyListener;
	private ModifyListener comboHeightModifyListener;
	
	private Label labelHeight;
	private Label labelWidth;
	private Button radioResolution;
	private Button radioHeight;
	private Button radioWidth;
	private Button radioBothDimensions;

	private Button transparency;
	
	/**
	 * Resolution input must lie between 0.01 and 9600 dpi; pixel dimensions between 1 and 100000.
	 * readWidgetValues parses with these patterns and writeWidgetValues checks stored values
	 * against them.
	 */
	private final DoublePattern resolutionPattern = new DoublePattern(0.01, 9600, false);
	private final DoublePattern dimensionPattern = new DoublePattern(1, 100000, true);
	
	/** A copy of the settings provided in the dialogs constructor. <p>
	 * 		As long as this current dialog is open all interactions with the dialogs
	 * 		settings are delegated to this settings copy. Only if the user clicks the
	 * 		ok button, any changes will be copied back to the original settings object
	 * 		and those settings will be returned to the caller as result of this dialog.
	 */
	private final SaveAsPNGDialogSettings settingsCopy;
	
	
	private final SaveAsPNGDialogSettings settings;
	
	/**
	 * The errors array has one row per item and ERROR_LEVELS columns; updateSettings writes the
	 * size error into column 1 of the ITEM_SIZE row.
	 */
	public SaveAsPNGDialog(Shell parent, InternalDialogSettings internalSettings, SaveAsPNGDialogSettings settings, IEditorContent editorContent) {
		super(parent, internalSettings, editorContent);

		// The copy is made before any widget exists, so every widget reads and writes the copy and
		// the caller's object stays unchanged until okPressed.
		this.settingsCopy = new SaveAsPNGDialogSettings(settings);
		this.settings = settings;
		this.errors=new String[NR_OF_IMAGE_ITEMS][ERROR_LEVELS];
		this.warnings=new String[NR_OF_IMAGE_ITEMS];
	}

	@Override
	protected Control createDialogArea(Composite parent_in) {
		// Attaches the image export help context to the dialog area so the workbench help can find
		// it.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent_in, IHelpContextIDs.EDITOR_IMAGEEXPORTDIALOG);

		return super.createDialogArea(parent_in);
	}
	
		
	@Override
	protected AbstractSaveAsDialogSettings getSaveAsDialogSettings() {
		return settingsCopy;
	}
	
	
	@Override
	protected String getFileExtension() {
		return "png"; //$NON-NLS-1$
	}
	
	
	@Override
	protected String saveAs() {
		// createPrinter returns an ImagePrinter, so this cast holds. print returns null on
		// success, and only then is the image encoded and written.
		ImagePrinter printer = (ImagePrinter) createPrinter();
		PrintingFailure failure = print(printer);
		if (failure == null) { // if PrintFailure then printing was not successful
			// The wait cursor covers the PNG encoding and file write; it is reset after both catch
			// blocks, on success or on a caught failure.
			getShell().setCursor(Cursors.WAIT);
			try {
				printer.saveImageDirectly(settingsCopy.getFile(), ImageCoDec.PNG);
			} catch (PrintingFailure e) {
				failure = e;
			} catch (EXEmptyResult e) {
				// An empty result is wrapped so both failure kinds take the same path to a message
				// below.
				failure = new PrintingFailure(e);			
			}
			getShell().setCursor(Cursors.ARROW);
		}

		// Runs whether or not printing or saving failed, so the printer's images are released in
		// every path that reaches it.
		disposePrinter(printer);

		String errorMsg = null;
		if (failure != null) {
			// A cause of EXImageTooBig gets its own message; any other failure gets the generic
			// print failure text. A null return means the file was written.
			if (failure.getCause() instanceof EXImageTooBig) {
				errorMsg = Messages.getString("SaveAsImageDialog.Image_Too_Big"); //$NON-NLS-1$			
			} else {
				errorMsg = Messages.getString("SaveAsImageDialog.Print_Failure_Text"); //$NON-NLS-1$
			}
		}

		return errorMsg;
	}
	
	@Override
	protected Group addCustomGroup(Composite leftArea) {
		Group customGroup = new Group(leftArea,SWT.NONE);
		customGroup.setText(GROUP_NAME);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		customGroup.setLayoutData(gridData);
		
		GridLayout gridLayout = new GridLayout();
		// Six columns: each label or resolution radio spans 2 and the combo beside it spans 4,
		// while the mode radios span all 6 and take a row each.
		gridLayout.numColumns = 6;
		customGroup.setLayout(gridLayout);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		radioResolution = new Button(customGroup,SWT.RADIO);
		radioResolution.setText(PIXELS_LABEL_DPI);
		radioResolution.setLayoutData(gridData);
		// Exactly one radio matches the stored mode, so the initial selection reflects the
		// settings copy.
		radioResolution.setSelection(settingsCopy.getMode()==SaveAsPNGDialogSettings.MODE_RESOLUTION);
		
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		comboResolution = new Combo(customGroup, SWT.DROP_DOWN);
		comboResolution.setItems(PIXELS_ITEMS_DPI);
		// The resolution text is set before any modify listener exists; toggleWidgets attaches
		// listeners only later, so this initial text does not trigger frameViewConfigChanged.
		updateResolution();
		comboResolution.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		radioWidth = new Button(customGroup,SWT.RADIO);
		radioWidth.setText(WIDTH_LABEL1);
		radioWidth.setLayoutData(gridData);
		radioWidth.setSelection(settingsCopy.getMode()==SaveAsPNGDialogSettings.MODE_WIDTH);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		radioHeight = new Button(customGroup,SWT.RADIO);
		radioHeight.setText(HEIGHT_LABEL1);
		radioHeight.setLayoutData(gridData);
		radioHeight.setSelection(settingsCopy.getMode()==SaveAsPNGDialogSettings.MODE_HEIGHT);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		radioBothDimensions = new Button(customGroup,SWT.RADIO);
		radioBothDimensions.setText(DIMENSIONS_LABEL);
		radioBothDimensions.setLayoutData(gridData);
		radioBothDimensions.setSelection(settingsCopy.getMode()==SaveAsPNGDialogSettings.MODE_BOTH_DIMENSIONS);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.END;
		gridData.horizontalSpan = 2;
		labelWidth = new Label(customGroup,SWT.LEFT);
		labelWidth.setText(WIDTH_LABEL2);
		labelWidth.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		comboWidth = new Combo(customGroup, SWT.DROP_DOWN);
		comboWidth.setItems(DIMENSIONS_ITEMS);
		// The width and height combos show the pixel values from the settings copy, not an item of
		// DIMENSIONS_ITEMS.
		comboWidth.setText(Integer.valueOf(settingsCopy.getWidthPxl()).toString());
		comboWidth.setLayoutData(gridData);
	
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.END;
		gridData.horizontalSpan = 2;
		labelHeight = new Label(customGroup,SWT.LEFT);
		labelHeight.setText(HEIGHT_LABEL2);
		labelHeight.setLayoutData(gridData);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		comboHeight = new Combo(customGroup, SWT.DROP_DOWN);
		comboHeight.setItems(DIMENSIONS_ITEMS);
		comboHeight.setText(Integer.valueOf(settingsCopy.getHeightPxl()).toString());
		comboHeight.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		transparency = new Button(customGroup,SWT.CHECK);
		transparency.setText(Messages.getString("SaveAsImageDialog.BackgroundTransparency")); //$NON-NLS-1$
		transparency.setSelection(settingsCopy.isBackgroundTransparent());
		transparency.setLayoutData(gridData);


		radioResolution.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// In SWT a radio group sends selection events to both the button being deselected
				// and the one being selected. Reacting only on selection makes the update run
				// once per switch, after the new button already reports as selected.
				if(radioResolution.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}	
			}
		});

		radioHeight.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if(radioHeight.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});

		radioWidth.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if(radioWidth.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});

		radioBothDimensions.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if(radioBothDimensions.getSelection()) {
					toggleWidgets();
					frameViewConfigChanged();
				}
			}
		});		
		
		// Transparency does not change which combos are enabled, so it skips toggleWidgets and
		// only refreshes.
		transparency.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				refresh();
			}
		});

		return customGroup;
	}
	
	@Override
	protected String getExtendedErrorMessage(int item) {
		String toReturn;
		
		// Maps each item index of this dialog to its message; ITEM_SIZE and all other indices go
		// to the base class.
		switch (item) {
			case ITEM_BOTH_DIMENSIONS :
				toReturn = Messages.getString("SaveAsImageDialog.You_have_entered_an_invalid_value_combinations_into_the_dimension_fields"); //$NON-NLS-1$
				break;
			case ITEM_HEIGHT :
				toReturn = Messages.getString("SaveAsImageDialog.You_have_entered_an_invalid_value_into_the_height_field"); //$NON-NLS-1$
				break;
			case ITEM_WIDTH :
				toReturn = Messages.getString("SaveAsImageDialog.You_have_entered_an_invalid_value_into_the_width_field"); //$NON-NLS-1$
				break;
			case ITEM_RESULTING_RESOLUTION :
				toReturn = Messages.getString("SaveAsImageDialog.The_resulting_resolution_will_be_invalid._Please_change_your_settings"); //$NON-NLS-1$
				break;
			case ITEM_RESOLUTION :
				toReturn = Messages.getString("SaveAsImageDialog.You_have_entered_an_invalid_value_into_the_resolution_field"); //$NON-NLS-1$
				break;
			default :
				toReturn = super.getExtendedErrorMessage(item);
		}
		
		return toReturn;
	}
	
	@Override
	protected String getStdMessage() {
		return MESSAGE;
	}
	
	@Override
	protected String getTitle() {
		return TITLE;
	}
	
	@Override
	public void create() {
		super.create();
		// toggleWidgets reads the radio and combo fields, so it must run once the dialog area
		// holding them has been created; it sets the initial enablement and attaches the first
		// modify listeners.
		toggleWidgets();
	}
	
	/**
	 * With no radio selected, none of the four branches runs and the enablement stays as it was.
	 */
	private void toggleWidgets() {
		if(radioResolution.getSelection()) {
			comboResolution.setEnabled(true);
			comboHeight.setEnabled(false);
			comboWidth.setEnabled(false);
		} else if(radioHeight.getSelection()) {
			comboResolution.setEnabled(false);
			comboHeight.setEnabled(true);
			comboWidth.setEnabled(false);
		} else if(radioWidth.getSelection()) {
			comboResolution.setEnabled(false);
			comboHeight.setEnabled(false);
			comboWidth.setEnabled(true);
		} else if(radioBothDimensions.getSelection()) {
			comboResolution.setEnabled(false);
			comboHeight.setEnabled(true);
			comboWidth.setEnabled(true);
		}
		
		
		// A modify listener is attached only to enabled combos, and a null field means none is
		// attached, so a combo never gets two listeners. writeWidgetValues sets text only on
		// combos that are disabled in the current mode, so its updates raise no
		// frameViewConfigChanged and cannot loop back into a new calculation.
		if (!this.comboResolution.isEnabled() && comboResolutionModifyListener != null) {
			comboResolution.removeModifyListener(comboResolutionModifyListener);
			comboResolutionModifyListener = null;
		} else if (this.comboResolution.isEnabled() && comboResolutionModifyListener == null) {
			comboResolutionModifyListener= new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					frameViewConfigChanged();
				}
				
			};
			comboResolution.addModifyListener(comboResolutionModifyListener);
		}

		if (!this.comboWidth.isEnabled() && comboWidthModifyListener != null) {
			comboWidth.removeModifyListener(comboWidthModifyListener);
			comboWidthModifyListener = null;
		} else if (this.comboWidth.isEnabled() && comboWidthModifyListener == null) {
			comboWidthModifyListener= new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					frameViewConfigChanged();
				}
				
			};
			comboWidth.addModifyListener(comboWidthModifyListener);
		}

		if (!this.comboHeight.isEnabled() && comboHeightModifyListener != null) {
			comboHeight.removeModifyListener(comboHeightModifyListener);
			comboHeightModifyListener = null;
		} else if (this.comboHeight.isEnabled() && comboHeightModifyListener == null) {
			comboHeightModifyListener= new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					frameViewConfigChanged();
				}
				
			};
			comboHeight.addModifyListener(comboHeightModifyListener);
		}
	}
	
	@Override
	public IPrinter createPrinter() {
		// Pixels divided by dpi gives inches, times 25.4 gives millimetres: 1000 pixels at 100 dpi
		// is 254 mm.
		final double wInMM = 25.4 * settingsCopy.getWidthPxl() / settingsCopy.getHorizontalDPI();
		final double hInMM = 25.4 * settingsCopy.getHeightPxl() / settingsCopy.getVerticalDPI();
		Color backgroundColor;
		// Transparency only swaps the background colour; page size and resolution are the same
		// either way.
		if(settingsCopy.isBackgroundTransparent()) {
			backgroundColor=Color.TRANSPARENT;
		} else {
			backgroundColor=Color.WHITE;
		}
		final ImagePrinter printer = new ImagePrinter(
				ImagePrinterPageDescription.createImageInfoInMM(wInMM, hInMM, new Insets(0, 0, 0, 0), settingsCopy.getHorizontalDPI(), settingsCopy.getVerticalDPI(), backgroundColor)); 
		
		return printer;
	}
	
	@Override
	public void disposePrinter(IPrinter printer) {
		((ImagePrinter)printer).disposeImages();
	}
	

	@Override
	protected AbstractPreviewDialogSettings getSettings() {
		return settingsCopy;
	}


	@Override
	protected void readWidgetValues() {
		super.readWidgetValues();
		
		// Errors of the three input items are cleared first, so only the parse below can set them
		// again; a field that is not parsed in this mode keeps no stale error.
		this.removeErrors(ITEM_RESOLUTION);
		this.removeErrors(ITEM_HEIGHT);
		this.removeErrors(ITEM_WIDTH);
		
		if(radioResolution.getSelection()) { 
			settingsCopy.setMode(SaveAsPNGDialogSettings.MODE_RESOLUTION); // fixed resolution
			// parseInput yields null for text that fails the pattern; the stored value is then
			// left as it was. One resolution value sets both horizontal and vertical dpi.
			Double parsedResolutionInDPI = parseInput(comboResolution.getText(),resolutionPattern, ITEM_RESOLUTION);
			if(parsedResolutionInDPI!=null) {
				settingsCopy.setHorizontalDPI(parsedResolutionInDPI.doubleValue());
				settingsCopy.setVerticalDPI(parsedResolutionInDPI.doubleValue());
			}
		} else if(radioHeight.getSelection()) {
			settingsCopy.setMode(SaveAsPNGDialogSettings.MODE_HEIGHT); // fixed height
			Double parsedHeight = parseInput(comboHeight.getText(),dimensionPattern, ITEM_HEIGHT);
			if(parsedHeight!=null) {
				// intValue truncates, so a typed 250.7 is stored as 250 pixels.
				settingsCopy.setHeightPxl(parsedHeight.intValue());
			}
		} else if(radioWidth.getSelection()) {
			settingsCopy.setMode(SaveAsPNGDialogSettings.MODE_WIDTH); // fixed width
			Double parsedWidth = parseInput(comboWidth.getText(),dimensionPattern, ITEM_WIDTH);
			if(parsedWidth!=null) {
				settingsCopy.setWidthPxl(parsedWidth.intValue());
			}
		} else if(radioBothDimensions.getSelection()) {
			settingsCopy.setMode(SaveAsPNGDialogSettings.MODE_BOTH_DIMENSIONS); // fixed width and height
			Double parsedWidth = parseInput(comboWidth.getText(),dimensionPattern, ITEM_WIDTH);
			Double parsedHeight = parseInput(comboHeight.getText(),dimensionPattern, ITEM_HEIGHT);
			// Both values must parse before either is stored, so one bad field never leaves a half
			// updated width and height pair.
			if(parsedWidth!=null&&parsedHeight!=null) {
				settingsCopy.setHeightPxl(parsedHeight.intValue());
				settingsCopy.setWidthPxl(parsedWidth.intValue());
			}
		}

		settingsCopy.setBackgroundTransparent(transparency.getSelection());
	}
	
	
	@Override
	protected void updateSettings() {
		// Every case uses the minimal content bounds in mm, grown by the page margin. Resolution
		// mode derives both pixel sizes; the height and width modes derive the missing side and
		// then the resolution; the both dimensions mode derives only the resolution.
		switch(settingsCopy.getMode()) {
			case SaveAsPNGDialogSettings.MODE_RESOLUTION: // fixed resolution
				settingsCopy.setDimensionsForResolution(this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
				break;
			case SaveAsPNGDialogSettings.MODE_HEIGHT: // fixed height
				settingsCopy.setWidthForHeight(this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
				settingsCopy.setResolutionForDimensions(this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
				break;
			case SaveAsPNGDialogSettings.MODE_WIDTH: // fixed width
				settingsCopy.setHeightForWidth(this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
				settingsCopy.setResolutionForDimensions(this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
				break;
			case SaveAsPNGDialogSettings.MODE_BOTH_DIMENSIONS: // fixed width and height
				settingsCopy.setResolutionForDimensions(this.getMinimalOuterBoundsInMM().expand(settingsCopy.getPageSetup().getMargin()).getDimension());
				break;
			}
		
		//Check size of image, estimated with 4 bytes per pixel:
		long estimatedImageSize =(long) settingsCopy.getWidthPxl() * settingsCopy.getHeightPxl() * 4L;

		Runtime runtime = Runtime.getRuntime();

		//allocateable memory on the heap: the maximum memory allowed by the virtual machine minus the memory that is used at the moment
		long allocateableMemory=runtime.maxMemory()-(runtime.totalMemory()-runtime.freeMemory());

		//error if the estimated size times the threshold ratio exceeds the allocateable memory
		if(estimatedImageSize*THRESHOLD_FREEMEM_MAXSIZE_RATIO>allocateableMemory) {
			// With the 24,000,000 byte example, an error is set if less than 50,400,000 bytes are
			// available; the size shown is integer megabytes, here 24.
			this.errors[ITEM_SIZE][1]=ERROR_IMAGE_SIZE1+((estimatedImageSize/1000000))+ERROR_IMAGE_SIZE2;
		} else {
			this.errors[ITEM_SIZE][1]=null;
		}
		
		// 24,000,000 bytes is above the 8,000,000 byte threshold, so this example also gets the
		// warning, again shown as 24.
		if(estimatedImageSize>THRESHOLD_SIZE_IN_BYTE) {
			this.warnings[ITEM_BOTH_DIMENSIONS]=WARNING_IMAGE_SIZE1+((estimatedImageSize/1000000))+WARNING_IMAGE_SIZE2;
		} else {
			this.warnings[ITEM_BOTH_DIMENSIONS]=null;
		}
		
		// The base class runs after the size error and warning are set, so it sees their current
		// state.
		super.updateSettings();
		
	}
	
	
	@Override
	protected void writeWidgetValues() {
		super.writeWidgetValues();
		
		// Only horizontal dpi is checked for the resolution item; in resolution mode
		// readWidgetValues sets vertical dpi to the same value.
		checkErrors(settingsCopy.getHorizontalDPI(), resolutionPattern, ITEM_RESOLUTION);
		checkErrors(settingsCopy.getWidthPxl(), dimensionPattern, ITEM_WIDTH);
		checkErrors(settingsCopy.getHeightPxl(), dimensionPattern, ITEM_HEIGHT);
		
		// Each case writes only the values that were derived in updateSettings, into combos that
		// are disabled in that mode, so the user's own input is not overwritten.
		switch(settingsCopy.getMode())
		{
		case SaveAsPNGDialogSettings.MODE_RESOLUTION : // fixed resolution
			comboHeight.setText(Integer.valueOf(settingsCopy.getHeightPxl()).toString());
			comboWidth.setText(Integer.valueOf(settingsCopy.getWidthPxl()).toString());
			break;
		case SaveAsPNGDialogSettings.MODE_HEIGHT : // fixed height
			comboWidth.setText(Integer.valueOf(settingsCopy.getWidthPxl()).toString());
			updateResolution();
			break;
		case SaveAsPNGDialogSettings.MODE_WIDTH : // fixed width
			comboHeight.setText(Integer.valueOf(settingsCopy.getHeightPxl()).toString());
			updateResolution();
			break;
		case SaveAsPNGDialogSettings.MODE_BOTH_DIMENSIONS : // fixed width and height
			updateResolution();
			break;
		}
	}
	
	private void updateResolution() {
		// Shows horizontal dpi rounded to whole numbers in the local number format; vertical dpi
		// is not shown.
		final double dpi = settingsCopy.getHorizontalDPI() ;  
		comboResolution.setText(LocalisationUtils.roundLocalized(dpi, 0, true));

	}
	
	@Override
	protected FrameViewConfig getFrameViewConfig(PageInfo pageInfo) {
		final FrameViewConfig frameViewConfig;
		
		// Only the both dimensions mode expands the frame to the page borders using pageInfo; the
		// other three modes build the same plain frame. An unknown mode returns null.
		switch(settingsCopy.getMode())
		{
		case SaveAsPNGDialogSettings.MODE_RESOLUTION : // fixed resolution
			frameViewConfig = FrameViewConfig.createFrame(settingsCopy.getInnerMargins(), 10.0, 1.0);
			break;
		case SaveAsPNGDialogSettings.MODE_HEIGHT : // fixed height
			frameViewConfig = FrameViewConfig.createFrame(settingsCopy.getInnerMargins(), 10.0, 1.0);
			break;
		case SaveAsPNGDialogSettings.MODE_WIDTH : // fixed width
			frameViewConfig = FrameViewConfig.createFrame(settingsCopy.getInnerMargins(), 10.0, 1.0);
			break;
		case SaveAsPNGDialogSettings.MODE_BOTH_DIMENSIONS : // fixed width and height
			frameViewConfig = FrameViewConfig.createFrameExpandedToPageBorders(settingsCopy.getInnerMargins(), 10.0, 1.0, pageInfo);
			break;
		default:
			frameViewConfig = null;
			break;
		}
		return frameViewConfig;
	}
	
		
	@Override
	protected int limitPreviewPageWidth(int wishInPixels) {
		// The preview never exceeds the real image size: a wish of 800 pixels with a width of 500
		// gives 500.
		return Math.min(wishInPixels, settingsCopy.getWidthPxl());
	}
	
	@Override
	protected int limitPreviewPageHeight(int wishInPixels) {
		return Math.min(wishInPixels, settingsCopy.getHeightPxl());
	}
	
	@Override
	protected boolean printerDefinesPrintingArea() {
		return false;
	}
	
	
	@Override
	protected void okPressed() {
		// The copy is written back before the base class closes the dialog; cancelling skips this,
		// so the caller's settings stay as they were.
		settings.copyFrom(settingsCopy);		
		super.okPressed();
	}
	    
	/**
	 * The alignment for the images is only enabled if both dimensions are fixed.
	 */
	@Override
	protected boolean isAlignmentAreaToBeEnabled() {
		boolean enable = true;
		// Both conditions must hold: the mode has to fix both dimensions and the base class must
		// also allow alignment.
		enable &= settingsCopy.getMode() == SaveAsPNGDialogSettings.MODE_BOTH_DIMENSIONS;
		enable &= super.isAlignmentAreaToBeEnabled();
		
		return enable;
	}
	

}
