/*
 * Base dialog that lets the user set page alignment, page margins, inner margins and which plan
 * content is printed, and shows a scaled preview of the result. Subclasses supply the settings
 * object, the printer, extra widget groups, page-size limits and error texts through the abstract
 * methods. Most widget changes run refresh, which reads the widgets into the settings, recomputes
 * the page setup and the unprintable-margin warnings, writes derived state back to the widgets and
 * redraws the preview. A built plan view, its minimal bounds and the printer margins are cached,
 * and must be flushed through modelOrViewCreationParameterChanged or printerChanged whenever an
 * input they depend on changes. Errors and warnings are kept per item index; any error disables
 * OK, and a preview-level error also blocks the preview.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.PreviewPrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import de.plans.lib.util.LocalisationUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractPreviewDialog extends TitleAreaDialog implements IPrinterCreator, PlotterHelpDialog.IPlanBoundsCalculator {
	
	/**
	 * Minimum distance passed to every FrameViewConfig built here when the information frame is
	 * included.
	 */
	protected final static double MIN_LEGEND_DISTANCE = 10;

	// list of items
	private final static int ITEM_PREVIEW				= 0;
	/**
	 * Item indexes address rows of errors and warnings. This class uses 0 to 4 and 7; subclasses
	 * use indexes at or above NR_OF_ABSTRACT_ITEMS.
	 */
	private final static int ITEM_MARGIN_BOTTOM			= 1;
	private final static int ITEM_MARGIN_RIGHT			= 2;
	private final static int ITEM_MARGIN_LEFT			= 3;
	private final static int ITEM_MARGIN_TOP			= 4;
	private final static int ITEM_INNER_MARGINS			= 7;
	
	/**
	 * Boundary for message lookup: parseInput and checkErrors take the message for any item at or
	 * above this from getExtendedErrorMessage, and for any item below it from getErrorMessage.
	 */
	protected final static int NR_OF_ABSTRACT_ITEMS		= 8;
	
	private final static String ALIGNMENT_GROUP				= Messages
			.getString("AbstractPreviewDialog.Alignment"); //$NON-NLS-1$
	private final static String ALIGN_HORIZONTAL			= Messages
			.getString("AbstractPreviewDialog.Horizontal_alignment"); //$NON-NLS-1$
	private final static String ALIGN_VERTICAL				= Messages
			.getString("AbstractPreviewDialog.Vertical_alignment"); //$NON-NLS-1$
	/**
	 * Combo entries in index order. readWidgetValues maps indexes 0, 1 and 2 back to the codes 1,
	 * 2 and 4, and setAlignmentCombo maps the codes to indexes, so all three places must keep the
	 * same order.
	 */
	private final static String[] ALIGN_HORIZONTAL_LEVELS	= new String[] {
			AbstractPreviewDialogSettings.getAlignmentString(1),
			AbstractPreviewDialogSettings.getAlignmentString(2),
			AbstractPreviewDialogSettings.getAlignmentString(4) };
	/**
	 * Same index-to-code rule as the horizontal list, with the codes 8, 16 and 32.
	 */
	private final static String[] ALIGN_VERTICAL_LEVELS		= new String[] {
			AbstractPreviewDialogSettings.getAlignmentString(8),
			AbstractPreviewDialogSettings.getAlignmentString(16),
			AbstractPreviewDialogSettings.getAlignmentString(32) };
	
	/**
	 * Direction selectors for setAlignmentCombo, not combo indexes.
	 */
	private final static int ALIGN_H						= 0;
	private final static int ALIGN_V						= 1;
	private final static String MARGIN_GROUP				= Messages
			.getString("AbstractPreviewDialog.Margins"); //$NON-NLS-1$
	protected final static String MARGIN_AUTOMATICALLY		= Messages
			.getString("AbstractPreviewDialog.Margin_Automatically"); //$NON-NLS-1$
	private final static String MARGIN_TOP					= Messages
			.getString("AbstractPreviewDialog.Top_margin"); //$NON-NLS-1$
	private final static String MARGIN_LEFT					= Messages
			.getString("AbstractPreviewDialog.Left_margin"); //$NON-NLS-1$
	private final static String MARGIN_RIGHT				= Messages
			.getString("AbstractPreviewDialog.Right_margin"); //$NON-NLS-1$
	private final static String MARGIN_BOTTOM				= Messages
			.getString("AbstractPreviewDialog.Bottom_margin"); //$NON-NLS-1$
	
	private final static String INNER_MARGINS = Messages
			.getString("AbstractPreviewDialog.InnerMargins"); //$NON-NLS-1$
	
	/**
	 * Preset values for each margin drop-down. The combos are editable, so typed text is still
	 * accepted and is checked by parseInput.
	 */
	private final static String[] MARGIN_OPTIONS = new String[] {
			"0", "5", "10", "15", "20", "25", "30", "50", "70", "100" //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	};
	private final static String MARGIN_MEASURE				= "(mm)"; //$NON-NLS-1$
	private final static String CONTENT_GROUP				= Messages
			.getString("AbstractPreviewDialog.Content"); //$NON-NLS-1$
	private final static String PROJECTIONS_TEXT			= Messages
			.getString("AbstractPreviewDialog.IncludeProjections"); //$NON-NLS-1$
	private final static String HIGHLIGHTS_TEXT				= Messages
			.getString("AbstractPreviewDialog.IncludeHighlights"); //$NON-NLS-1$
	private final static String COMMENTS_TEXT				= Messages
			.getString("AbstractPreviewDialog.IncludeComments"); //$NON-NLS-1$
	private final static String INFORMATION_TEXT			= Messages
			.getString("AbstractPreviewDialog.IncludeInformation"); //$NON-NLS-1$
	private final static String PREVIEW_TEXT = Messages
			.getString("AbstractPreviewDialog.Enable_Preview"); //$NON-NLS-1$
	
	/**
	 * Columns of each errors row. Any error disables OK, but only an error at ERROR_LEVEL_PREVIEW
	 * or above makes updatePreview show the error image.
	 */
	protected final static int ERROR_LEVELS					= 2;
	protected final static int ERROR_LEVEL_NON_PREVIEW		= 0;
	protected final static int ERROR_LEVEL_PREVIEW			= 1;
	
	/**
	 * Each unprintable-margin warning below is the margin's own label followed by this shared
	 * text.
	 */
	private final static String MARGIN_UNPRINTABLE = Messages.getString("AbstractPreviewDialog.is_not_within_printable_area") + //$NON-NLS-1$
	Messages.getString("AbstractPreviewDialog.It_is_possible_to_store_this_value,_but_your_print_may_be_cut"); //$NON-NLS-1$
	private final static String WARNING_MARGIN_TOP_UNPRINTABLE 
			= MARGIN_TOP + MARGIN_UNPRINTABLE; 
	private final static String WARNING_MARGIN_LEFT_UNPRINTABLE 
			= MARGIN_LEFT + MARGIN_UNPRINTABLE;
	private final static String WARNING_MARGIN_RIGHT_UNPRINTABLE 
			= MARGIN_RIGHT + MARGIN_UNPRINTABLE;
	private final static String WARNING_MARGIN_BOTTOM_UNPRINTABLE 
			= MARGIN_BOTTOM + MARGIN_UNPRINTABLE;
	
	private Label labelVerticalAlignment;
	private Label labelHorizontalAlignment;
	private org.eclipse.swt.widgets.Combo comboHorizontalAlignment;
	private org.eclipse.swt.widgets.Combo comboVerticalAlignment;
	
	/**
	 * Stays null when printerDefinesPrintingArea returns false, so every use checks for null
	 * first.
	 */
	private org.eclipse.swt.widgets.Button toggleSetMarginsAutomatically;
	private Label labelMarginMeasure;
	private Label labelMarginTop;
	private Label labelMarginLeft;
	private Label labelMarginRight;
	private Label labelMarginBottom;
	private Combo comboMarginTop;
	private Combo comboMarginLeft;
	private Combo comboMarginRight;
	private Combo comboMarginBottom;
	
	private Label labelInnerMargins;
	private Combo comboInnerMargins;
	private Label labelInnerMarginsMeasure;	
	
	private org.eclipse.swt.widgets.Button toggleProjectionsButton;
	private org.eclipse.swt.widgets.Button toggleHighlightsButton;
	private org.eclipse.swt.widgets.Button toggleInformationButton;
	private org.eclipse.swt.widgets.Button toggleCommentsButton;
	
	private PrintPreviewCanvas previewCanvas;
	private org.eclipse.swt.widgets.Button togglePreviewButton;
	
	/**
	 * One validity rule, shared by the four page margins and the inner margins, used both when
	 * parsing typed text and when checking stored values.
	 */
	private final DoublePattern marginPattern = new DoublePattern(0, 1000, false);
	
	private final IEditorContent editorContent;
	
	/**
	 * Cached plan view used for printing, and the minimal outer bounds. Both depend on the content
	 * settings and are cleared together by flushPVViewCache.
	 */
	private PVView pVViewCache = null;
	private Rectangle pVBoundsCache = null;
	/**
	 * Printer margins in mm, taken from the page rectangle and the drawing area. Only
	 * printerChanged clears this cache.
	 */
	private Insets printerMarginsCache = null;

	/**
	 * The dialog writes the preview flag into internalSettingsCopy. internalSettings receives the
	 * copy only in okPressed, so Cancel leaves the caller's object as it was.
	 */
	private final InternalDialogSettings internalSettingsCopy;
	private final InternalDialogSettings internalSettings;
	
	/**
	 * errors[item][level] and warnings[item] must be allocated before the first refresh, with a
	 * row for each item index used and ERROR_LEVELS entries per errors row. A null entry means no
	 * message.
	 */
	protected String[][] errors;
	protected String[] warnings;

	
	/**
	 * Constructor
	 * @param parentShell
	 * @param internalSettings
	 * @param editorContent
	 */
	public AbstractPreviewDialog(Shell parentShell, InternalDialogSettings internalSettings, IEditorContent editorContent) {
		super(parentShell);
		assert internalSettings != null;
		assert editorContent != null;
		
		this.editorContent = editorContent;
		// Copy taken up front so that changes stay local until okPressed copies them back.
		this.internalSettingsCopy = new InternalDialogSettings(internalSettings);
		this.internalSettings = internalSettings;
	}

	
	/*****************************************************
	 * abstract methods
	 *****************************************************/
	
	protected abstract Group addCustomGroup(final Composite composite);
	protected abstract Group addCustomBottomGroup(final Composite composite);
	protected abstract String getExtendedErrorMessage(int item);
	protected abstract AbstractPreviewDialogSettings getSettings();	
	protected abstract String getStdMessage();
	protected abstract String getTitle();
	/**
	 * When this returns false, the automatic-margins checkbox is not created and automatic margins
	 * are switched off in the settings.
	 */
	protected abstract boolean printerDefinesPrintingArea();
	
	/*****************************************************
	 * overwritten methods
	 *****************************************************/
	
	protected boolean isAlignmentAreaToBeEnabled(){
		// Alignment is editable only while the information frame is excluded. Otherwise
		// updateSettings forces a fixed alignment.
		return !getSettings().isIncludeInformation();
	}

	/**
	 * Lays out two columns: the left holds the subclass group plus the alignment and margin
	 * groups, the right holds the preview canvas and its checkbox. The content checkboxes and the
	 * subclass bottom group come after them. Widgets are filled from getSettings first and
	 * listeners are attached only at the end, so the setText calls made during construction
	 * trigger no refresh before every widget exists.
	 */
	protected Control createDialogArea(final Composite parent) {
		parent.getShell().setText(getTitle());
		
		// ContainerLayout
		this.setTitle(getTitle());
		this.setMessage(getStdMessage());
		
		final Composite globalArea = new Composite(parent, SWT.NONE);
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		globalArea.setLayoutData(gridData);
		globalArea.setLayout(gridLayout);
		
		final Composite leftArea = new Composite(globalArea, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		leftArea.setLayoutData(gridData);	
		leftArea.setLayout(new GridLayout());
		
		final Composite rightArea = new Composite(globalArea, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		rightArea.setLayoutData(gridData);	
		rightArea.setLayout(new GridLayout());
		
		// Preview Group and Canvas
		final Group previewGroup = new Group(rightArea, SWT.NONE);
		previewGroup.setText(Messages
				.getString("AbstractPreviewDialog.Preview")); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		previewGroup.setLayoutData(gridData);
		gridLayout = new GridLayout();
		previewGroup.setLayout(gridLayout);
		
		previewCanvas = new PrintPreviewCanvas(previewGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		
		gridData.horizontalAlignment = GridData.END;
		gridData.horizontalSpan = 2;
		
		// Enable Preview
		togglePreviewButton = new org.eclipse.swt.widgets.Button(rightArea,
				SWT.CHECK);
		togglePreviewButton.setText(PREVIEW_TEXT);
		// Preview visibility comes from the internal settings copy, not from getSettings.
		togglePreviewButton
				.setSelection(this.internalSettingsCopy.getShowPreview());
		togglePreviewButton.setLayoutData(gridData);
		
		// Custom Group
		addCustomGroup(leftArea);
		
		//Alignment Group
		final Group alignmentGroup = new Group(leftArea, SWT.NONE);
		alignmentGroup.setText(ALIGNMENT_GROUP);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		alignmentGroup.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		alignmentGroup.setLayout(gridLayout);
		
			labelHorizontalAlignment = new Label(alignmentGroup, SWT.LEFT);
			labelHorizontalAlignment.setText(ALIGN_HORIZONTAL);
			comboHorizontalAlignment = new Combo(alignmentGroup, SWT.READ_ONLY);
			
			comboHorizontalAlignment.setItems(ALIGN_HORIZONTAL_LEVELS);
			// Preselects the entry for the stored alignment code. A code outside the mapped set
			// leaves the read-only combo without a selection.
			setAlignmentCombo(comboHorizontalAlignment, getSettings().getPageSetup().getAlignment(), AbstractPreviewDialog.ALIGN_H);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboHorizontalAlignment.setLayoutData(gridData);
			
			labelVerticalAlignment = new Label(alignmentGroup, SWT.LEFT);
			labelVerticalAlignment.setText(ALIGN_VERTICAL);
			comboVerticalAlignment = new Combo(alignmentGroup, SWT.READ_ONLY);
			
						
			comboVerticalAlignment.setItems(ALIGN_VERTICAL_LEVELS);
			setAlignmentCombo(comboVerticalAlignment, getSettings().getPageSetup().getAlignment(), AbstractPreviewDialog.ALIGN_V);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboVerticalAlignment.setLayoutData(gridData);	

		// Margins Group
		final Group marginGroup = new Group(leftArea, SWT.NONE);
		marginGroup.setText(MARGIN_GROUP);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		marginGroup.setLayoutData(gridData);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		marginGroup.setLayout(gridLayout);
		
		// Automatic margins are offered only when the printer defines its own printing area.
		if(printerDefinesPrintingArea()) {
			toggleSetMarginsAutomatically = new org.eclipse.swt.widgets.Button(marginGroup, SWT.CHECK);
			toggleSetMarginsAutomatically.setText(MARGIN_AUTOMATICALLY);
			toggleSetMarginsAutomatically.setSelection(getSettings().isSetMarginsAutomatically());
			gridData = new GridData();
			gridData.horizontalSpan = 3;
			toggleSetMarginsAutomatically.setLayoutData(gridData);
		} else {
			toggleSetMarginsAutomatically = null;
			getSettings().setSetMarginsAutomatically(false);
		}
		
			labelMarginTop = new Label(marginGroup, SWT.LEFT);
			labelMarginTop.setText(MARGIN_TOP);
			comboMarginTop = new Combo(marginGroup, SWT.DROP_DOWN);			
			comboMarginTop.setItems(MARGIN_OPTIONS);
			// Stored margins are shown with up to four decimals. The four combos start disabled
			// while automatic margins are on.
			comboMarginTop.setText(LocalisationUtils.roundLocalized(getSettings().getPageSetup().getMargin().upperInset, 4, true));
			comboMarginTop.setEnabled(!getSettings().isSetMarginsAutomatically());
			
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboMarginTop.setLayoutData(gridData);
			
			labelMarginMeasure = new Label(marginGroup, SWT.LEFT);
			labelMarginMeasure.setText(MARGIN_MEASURE);
			
			labelMarginLeft = new Label(marginGroup, SWT.LEFT);
			labelMarginLeft.setText(MARGIN_LEFT);
			comboMarginLeft = new Combo(marginGroup, SWT.DROP_DOWN);			
			comboMarginLeft.setItems(MARGIN_OPTIONS);
			comboMarginLeft.setText(LocalisationUtils.roundLocalized(getSettings().getPageSetup().getMargin().leftInset, 4, true));
			comboMarginLeft.setEnabled(!getSettings().isSetMarginsAutomatically());
			
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboMarginLeft.setLayoutData(gridData);	
			
			labelMarginMeasure = new Label(marginGroup, SWT.LEFT);
			labelMarginMeasure.setText(MARGIN_MEASURE);
	
			labelMarginRight = new Label(marginGroup, SWT.LEFT);
			labelMarginRight.setText(MARGIN_RIGHT);
			comboMarginRight = new Combo(marginGroup, SWT.DROP_DOWN);			
			comboMarginRight.setItems(MARGIN_OPTIONS);
			comboMarginRight.setText(LocalisationUtils.roundLocalized(getSettings().getPageSetup().getMargin().rightInset, 4, true));
			comboMarginRight.setEnabled(!getSettings().isSetMarginsAutomatically());
			
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboMarginRight.setLayoutData(gridData);
		
			labelMarginMeasure = new Label(marginGroup, SWT.LEFT);
			labelMarginMeasure.setText(MARGIN_MEASURE);
	
			labelMarginBottom = new Label(marginGroup, SWT.LEFT);
			labelMarginBottom.setText(MARGIN_BOTTOM);
			comboMarginBottom = new Combo(marginGroup, SWT.DROP_DOWN);			
			comboMarginBottom.setItems(MARGIN_OPTIONS);
			comboMarginBottom.setText(LocalisationUtils.roundLocalized(getSettings().getPageSetup().getMargin().lowerInset, 4, true));
			comboMarginBottom.setEnabled(!getSettings().isSetMarginsAutomatically());
					
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboMarginBottom.setLayoutData(gridData);
	
			labelMarginMeasure = new Label(marginGroup, SWT.LEFT);
			labelMarginMeasure.setText(MARGIN_MEASURE);
				
			labelInnerMargins = new Label(marginGroup, SWT.LEFT);
			labelInnerMargins.setText(INNER_MARGINS);
			comboInnerMargins = new Combo(marginGroup, SWT.DROP_DOWN);			
			comboInnerMargins.setItems(MARGIN_OPTIONS);
			// Inner margins only matter for the information frame, so this combo is enabled only
			// while that frame is included.
			comboInnerMargins.setText(LocalisationUtils.roundLocalized(getSettings().getInnerMarginsAsDouble(), 4, true));
			comboInnerMargins.setEnabled(getSettings().isIncludeInformation());
			
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			comboInnerMargins.setLayoutData(gridData);	
			
			labelInnerMarginsMeasure = new Label(marginGroup, SWT.LEFT);
			labelInnerMarginsMeasure.setText(MARGIN_MEASURE);

		//Content Group
		final Group contentGroup = new Group(globalArea, SWT.NONE);
		contentGroup.setText(CONTENT_GROUP);
		
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		contentGroup.setLayoutData(gridData);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.makeColumnsEqualWidth = false;
		contentGroup.setLayout(gridLayout);
		
		Composite toggleInformationComposite;
		//First row 
		toggleInformationComposite = contentGroup;
		
		toggleInformationButton = new org.eclipse.swt.widgets.Button(
				toggleInformationComposite, SWT.CHECK);
		toggleInformationButton.setText(INFORMATION_TEXT);
		// A forced frame is written into the settings as well as the checkbox, so it stays on
		// while the checkbox is disabled.
		boolean forceMetainformation = isForcedMetainformation();
		// meta information is always included if it is forced
		getSettings().setIncludeInformation(forceMetainformation || getSettings().isIncludeInformation());
		toggleInformationButton.setSelection(getSettings().isIncludeInformation());
		toggleInformationButton.setEnabled(!forceMetainformation);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.GRAB_HORIZONTAL;
		toggleInformationButton.setLayoutData(gridData);
		
		toggleCommentsButton = new org.eclipse.swt.widgets.Button(
				contentGroup, SWT.CHECK);
		toggleCommentsButton.setText(COMMENTS_TEXT);
		toggleCommentsButton.setSelection(getSettings().isIncludeComments());
		// Enabled only if some plan element is a comment. A disabled checkbox keeps the selection
		// it had in the settings.
		toggleCommentsButton.setEnabled(containsComments(getEditorContent().getPlanModel()));
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.GRAB_HORIZONTAL;
		toggleCommentsButton.setLayoutData(gridData);		

			// Enabled only if some element carries a business-level highlight.
			toggleHighlightsButton = new org.eclipse.swt.widgets.Button(
					contentGroup, SWT.CHECK);
			toggleHighlightsButton.setText(HIGHLIGHTS_TEXT);
			toggleHighlightsButton.setSelection(getSettings().isIncludeHighlights());
			toggleHighlightsButton.setEnabled(hasBusinessHighlights(getEditorContent().getPlanModel()));
			gridData = new GridData();
			gridData.horizontalSpan = 1;
			gridData.horizontalAlignment = GridData.GRAB_HORIZONTAL;
			toggleHighlightsButton.setLayoutData(gridData);

		toggleProjectionsButton = new org.eclipse.swt.widgets.Button(
				contentGroup, SWT.CHECK);
		toggleProjectionsButton.setText(PROJECTIONS_TEXT);
		toggleProjectionsButton.setSelection(getSettings().isIncludeProjections());
		// Enabled only when the plan has at least one projection.
		toggleProjectionsButton.setEnabled(!getEditorContent().getPlanModel().getProjections().isEmpty());
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.horizontalAlignment = GridData.GRAB_HORIZONTAL;
		toggleProjectionsButton.setLayoutData(gridData);
		
		// Custom Group
		addCustomBottomGroup(globalArea);
		
		// Alignment does not change the plan view, so refresh runs without flushing the view
		// cache.
		comboHorizontalAlignment.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				refresh();
			}
		});
		
		comboVerticalAlignment.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				refresh();
			}
		});
		
		// writeWidgetValues and readWidgetValues also set text on disabled combos, which fires
		// this listener. The enabled check keeps those programmatic updates from re-entering
		// refresh.
		comboMarginTop.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if(comboMarginTop.isEnabled()){
					//We only check for information on correctness of input, if this combo is enabled only!
					metainformationRelevantParemeterChanged();
				}
			}
		});
		
		comboMarginLeft.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if(comboMarginLeft.isEnabled()){
					//We only check for information on correctness of input, if this combo is enabled only!
					metainformationRelevantParemeterChanged();
				}
			}
		});

		comboMarginRight.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if(comboMarginRight.isEnabled()){
					//We only check for information on correctness of input, if this combo is enabled only!
					metainformationRelevantParemeterChanged();
				}
			}
		});

		comboMarginBottom.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if(comboMarginBottom.isEnabled()){
					//We only check for information on correctness of input, if this combo is enabled only!
					metainformationRelevantParemeterChanged();
				}
			}
		});

		// The content toggles change what the plan view contains, so they go through the path that
		// clears the cached view before refresh.
		toggleProjectionsButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				modelOrViewCreationParameterChanged();
			}
		});
		
		toggleHighlightsButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				modelOrViewCreationParameterChanged();
			}
		});
		
		toggleCommentsButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				modelOrViewCreationParameterChanged();
			}
		});
		
		toggleInformationButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				modelOrViewCreationParameterChanged();
			}
		});	
		
		// Inner margins shape only the information frame, so the cached view is always rebuilt.
		comboInnerMargins.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				if(comboInnerMargins.isEnabled()){
					//We only check for information on correctness of input, if this combo is enabled only!
					modelOrViewCreationParameterChanged();
				}
			}
		});	
	
		// Switching automatic margins changes the margin values, which matter to the view only
		// when the frame is included.
		if(toggleSetMarginsAutomatically!=null) {
			toggleSetMarginsAutomatically.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					metainformationRelevantParemeterChanged();
				}
			});
		}
		
		// Showing or hiding the preview changes no print setting, so only the preview is redrawn.
		// The checkbox state is stored in okPressed.
		togglePreviewButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				updatePreview();
			}
		});

		return globalArea;
	}

	
	/**
	 * Stops at the first element whose isComment is true. An empty plan yields false.
	 */
	private boolean containsComments(final IPMPlanRO plan) {
		boolean containsComments = false;
		for (int i = 0; i < plan.getPlanElementCount() && !containsComments; i++) {
			containsComments |= plan.getPlanElementRO(i).isComment();
		}
		return containsComments;
	}

	/**
	 * @return whether meta information has to be included
	 */
	private boolean isForcedMetainformation() {
		// The frame is forced for any restriction class other than RESTRICTIONS_NONE, and also
		// when the editor has no plan info at all.
		boolean forceMetainformation = true;
		final IPlanInfo planInfo = editorContent.getPlanInfo();
		if ( planInfo != null ) {
			forceMetainformation = planInfo.getRestrictionClass() != IPlanInfo.RESTRICTIONS_NONE;
		}
		return forceMetainformation;
	}
	
	
	/**
	 * Stops at the first element that has a non-null BUSINESS highlight.
	 */
	private boolean hasBusinessHighlights(final IPMPlanRO plan) {
		boolean hasHighlights = false;
		for(int i = 0; !hasHighlights && i < plan.getPlanElementCount(); i++) {
			hasHighlights |= plan.getPlanElementRO(i).getHighlight(HighlightLevel.BUSINESS) != null;
		}
		return hasHighlights;
	}

	/**
	 * refresh runs after super.create because JFace builds the button bar after createDialogArea.
	 * Only then can processErrorMessages enable or disable OK for the initial values.
	 */
	public void create() {
		super.create();
		refresh();
	}

	
	/**
	 * Processes all information and prints the preview.
	 *  
	 * Asks for the number of pages and generate a scaled PreviewPrinter with a white
	 * background and creates canvas for repainting.
	 *
	 */
	private void updatePreview() {
		// The cases are tested in order: preview unchecked, then a preview-level error, then a
		// page grid larger than 24, and only then a real rendering.
		if (false == this.togglePreviewButton.getSelection()) {
			this.previewCanvas.setNoImage();

		} else if (processErrorMessages() >= ERROR_LEVEL_PREVIEW) {
			// processErrorMessages has already put the error text in the title area and disabled
			// OK.
			this.previewCanvas.setErrorImage();

		} else if (this.getSettings().getPageSetup().getPageCountX()   
		         * this.getSettings().getPageSetup().getPageCountY() <= 24) {
			// the preview shows at most 24 pages

			// dimensions of available space on screen
			int cWidth = 360;
			// Fixed pixel box that the whole page grid must fit into.
			int cHeight = 360;

			// space between the pages and to the borders of the canvas
			int paperDistance = 4;

			Dimension paperSize = getCurrentPageSize();
			double paperWidthInMM   = paperSize.width;
			double paperHeightInMM  = paperSize.height;

			int pCountX = this.getSettings().getPageSetup().getPageCountX();
			int pCountY = this.getSettings().getPageSetup().getPageCountY();

			// pPageX = pixel per page
			int pPageX = (int)Math.floor((cWidth-(pCountX +1.0)* (double)paperDistance)/pCountX);
			// Pixels per page after the gaps are taken out. For 2 by 3 pages: pPageX = floor((360
			// - 3*4)/2) = 174 and pPageY = floor((360 - 4*4)/3) = 114.
			int pPageY = (int)Math.floor((cHeight-(pCountY +1.0)* (double)paperDistance)/pCountY);

			// let subclasses limit the page size
			pPageX = limitPreviewPageWidth(pPageX);
			// The limited sizes, not the computed ones, drive the resolution below.
			pPageY = limitPreviewPageHeight(pPageY);

			// Pixels per inch on each axis. For a 210 by 297 mm page: resX = 174/(210/25.4) ≈
			// 21.05 and resY = 114/(297/25.4) ≈ 9.75.
			double resX = pPageX / (paperWidthInMM/25.4);
			double resY = pPageY / (paperHeightInMM/25.4);

			// use the smaller resolution so the page fits in both directions
			double res = Math.min(resX, resY);

			// With res ≈ 9.75 the page comes out about 81 by 114 pixels, inside both limits. The
			// cached printer margins are passed in so the preview printer has the same margins as
			// the real one.
			PreviewPrinter previewPrinter = 
				new PreviewPrinter(
					ImagePrinterPageDescription.createImageInfoInMM(
						paperWidthInMM, paperHeightInMM, getPrinterMargins(), res, res, Color.WHITE
					)
				);


			// Renders the cached view with the cropped page setup, just as real printing does. A
			// PrintingFailure is returned here, not thrown.
			PrintingFailure failure = print(previewPrinter);
			if (null == failure) {
				List images = new ArrayList(previewPrinter.getCreatedImages());

				// The page count in Y sets the number of canvas rows, so the page images are
				// arranged in the same grid as on paper.
				this.previewCanvas.setRows(this.getSettings().getPageSetup().getPageCountY());

				this.previewCanvas.setImages(images);
			} else {
				this.previewCanvas.setPanicImage();
			}

		} else {
			this.previewCanvas.setDummyImage();
		}
	}


	/**
	 * Creates a printer only to read its page size, then disposes it at once. The result is not
	 * cached, so each preview creates a printer again.
	 */
	protected Dimension getCurrentPageSize () {

		IPrinter printer = createPrinter();

		Dimension paperSize = printer.getPageSize().getDimension();

		disposePrinter(printer);
		
		return paperSize; 
	}
	
	
	/**
	 * Hooks that receive the pixel size available per page. The value they return replaces that
	 * size before the resolution is computed.
	 */
	protected abstract int limitPreviewPageWidth(int size);
	protected abstract int limitPreviewPageHeight(int size);


	/**
	 * The order matters: settings must hold the widget values before warnings and the page setup
	 * are computed, and writeWidgetValues must record errors before updatePreview asks for the
	 * error level.
	 */
	protected final void refresh() {
		this.readWidgetValues();
		this.updateSettings();
		this.writeWidgetValues();
		this.updatePreview();
	}
	
	
	/**
	 * reads the PreviewDialog specific settings.  
	 */
	protected void readWidgetValues() {
		// All checkbox states are copied, including those of disabled checkboxes.
		getSettings().setIncludeProjections(toggleProjectionsButton.getSelection());
		getSettings().setIncludeComments(toggleCommentsButton.getSelection());
		getSettings().setIncludeHighlights(toggleHighlightsButton.getSelection());
		getSettings().setIncludeInformation(toggleInformationButton.getSelection());
		if (this.toggleSetMarginsAutomatically != null) {
			getSettings().setSetMarginsAutomatically(this.toggleSetMarginsAutomatically.getSelection());
		}

		// AligmentH
		int h = this.comboHorizontalAlignment.getSelectionIndex();

		// A selection index of -1 (nothing selected) matches no case and keeps the stored
		// alignment.
		switch (h) {
			case 0:
				getSettings().getPageSetup().setHorizontalAlignment(1);
				break;
			case 1:
				getSettings().getPageSetup().setHorizontalAlignment(2);
				break;
			case 2:
				getSettings().getPageSetup().setHorizontalAlignment(4);
				break;
		}

		// AligmentV
		int v = this.comboVerticalAlignment.getSelectionIndex();

		switch (v) {
			case 0:
				getSettings().getPageSetup().setVerticalAlignment(8);
				break;
			case 1:
				getSettings().getPageSetup().setVerticalAlignment(16);
				break;
			case 2:
				getSettings().getPageSetup().setVerticalAlignment(32);
				break;
		}

		// Margin Values
		removeErrors(ITEM_MARGIN_TOP);
		// Only preview-level errors of the margin items are cleared here. The parseInput calls
		// below set them again for text that still fails.
		removeErrors(ITEM_MARGIN_LEFT);
		removeErrors(ITEM_MARGIN_RIGHT);
		removeErrors(ITEM_MARGIN_BOTTOM);
		
		removeErrors(ITEM_INNER_MARGINS);

		Double newMarginTop = null;
		Double newMarginLeft = null;
		Double newMarginRight = null;
		Double newMarginBottom = null;
		
		Double newInnerMargins = null;
				
		// With automatic margins, all four margins take the largest printer margin and the combo
		// text is ignored.
		if (this.toggleSetMarginsAutomatically != null && this.toggleSetMarginsAutomatically.getSelection()) {
			Insets symmetricPrinterMargins = getSymmetricPrintableArea();
			newMarginTop = new Double(symmetricPrinterMargins.upperInset);
			newMarginBottom = new Double(symmetricPrinterMargins.lowerInset);
			newMarginLeft = new Double(symmetricPrinterMargins.leftInset);
			newMarginRight = new Double(symmetricPrinterMargins.rightInset);
		} else {
			// The margin combos are still disabled on the first refresh after automatic margins
			// are switched off, because writeWidgetValues has not re-enabled them yet. With the
			// frame included, they are then refilled with the symmetric printer margin plus 0.25
			// mm; getCurrentPageSetup later subtracts that 0.25 mm again.
			if (!this.comboMarginLeft.isEnabled() && getSettings().isIncludeInformation()) {
				Insets symmetricPrinterMargins = getSymmetricPrintableArea();
				symmetricPrinterMargins = getExpandedPageMargins(symmetricPrinterMargins);
				setMarginWidgets(comboMarginTop, comboMarginLeft, comboMarginRight,
						comboMarginBottom, symmetricPrinterMargins);
			}	
				newMarginTop = parseInput(comboMarginTop.getText(), marginPattern, ITEM_MARGIN_TOP);
				newMarginLeft = parseInput(comboMarginLeft.getText(), marginPattern, ITEM_MARGIN_LEFT);
				newMarginRight = parseInput(comboMarginRight.getText(), marginPattern, ITEM_MARGIN_RIGHT);
				newMarginBottom = parseInput(comboMarginBottom.getText(), marginPattern, ITEM_MARGIN_BOTTOM);
			
		}
		// Inner margins are read only while the frame is included, so text typed in the disabled
		// combo is never parsed.
		if(getSettings().isIncludeInformation()) {	
				newInnerMargins = parseInput(comboInnerMargins.getText(), marginPattern, ITEM_INNER_MARGINS);
		}

		// set digital margin
		if (newMarginTop != null) {
			// A null value, from text that failed to parse or was rejected by marginPattern,
			// leaves the stored margin unchanged.
			getSettings().getPageSetup().getMargin().upperInset 
					= newMarginTop.doubleValue();
		}
		if (newMarginLeft != null) {
			getSettings().getPageSetup().getMargin().leftInset 
					= newMarginLeft.doubleValue();
		}
		if (newMarginRight != null) {
			getSettings().getPageSetup().getMargin().rightInset 
				= newMarginRight.doubleValue();
		}
		if (newMarginBottom != null) {
			getSettings().getPageSetup().getMargin().lowerInset 
				= newMarginBottom.doubleValue();
		}
		
		if (newInnerMargins != null) {
			getSettings().setInnerMargins(newInnerMargins);
		}
	}

	/**
	 * Uses the largest of the four printer margins on every side. For left 3, right 5, top 4 and
	 * bottom 6, hor = 5, ver = 6 and all four insets become 6.
	 */
	private Insets getSymmetricPrintableArea() {
		final Insets printerMargins = getPrinterMargins();
		final double hor = Math.max(printerMargins.leftInset, printerMargins.rightInset);
		final double ver = Math.max(printerMargins.upperInset, printerMargins.lowerInset);
		final double both = Math.max(hor, ver);

		final Insets symmetricPrinterMargins = new Insets(both);
		return symmetricPrinterMargins;
	}
	
	
	/**
	 * Warnings compare the cropped margins of getCurrentPageSetup with the printer margins. For a
	 * printer top margin of 4.2, an entered 4.3 crops to 4.05 and warns, while 4.45 crops to
	 * exactly 4.2 and does not. The 1e-10 absorbs floating-point noise.
	 */
	protected void updateSettings() {
		Insets printerMargins = getPrinterMargins();
		PageSetup currentPageSetup = getCurrentPageSetup();
		
		// check for remaining warnings (e.g. because of printable margins, etc.)
		if( currentPageSetup.getMargin().upperInset 
				< printerMargins.upperInset - 1e-10) {
			warnings[ITEM_MARGIN_TOP] 
			         = WARNING_MARGIN_TOP_UNPRINTABLE;
		} else {
			warnings[ITEM_MARGIN_TOP] = null;
		}	
		if( currentPageSetup.getMargin().leftInset 
				< printerMargins.leftInset - 1e-10) {
			warnings[ITEM_MARGIN_LEFT] 
			         = WARNING_MARGIN_LEFT_UNPRINTABLE;
		} else {
			warnings[ITEM_MARGIN_LEFT] = null;
		}			
		if( currentPageSetup.getMargin().rightInset 
				< printerMargins.rightInset - 1e-10) {
			warnings[ITEM_MARGIN_RIGHT] 
			         = WARNING_MARGIN_RIGHT_UNPRINTABLE;
		} else {
			warnings[ITEM_MARGIN_RIGHT] = null;
		}
		if( currentPageSetup.getMargin().lowerInset 
				< printerMargins.lowerInset - 1e-10) {
			warnings[ITEM_MARGIN_BOTTOM] 
			         = WARNING_MARGIN_BOTTOM_UNPRINTABLE;
		} else {
			warnings[ITEM_MARGIN_BOTTOM] = null;
		}
		
		// Must run after the warnings, because it replaces the settings' PageSetup with a new
		// copy.
		updatePageSetup();
		
		// (2, 16) are the codes of the middle entry in each alignment list. writeWidgetValues then
		// shows them in the disabled combos.
		if (!isAlignmentAreaToBeEnabled()) {
			getSettings().getPageSetup().setAlignment(new Alignment(2, 16));
		}
	}
	

	/**
	 * Checks the values now stored in the settings. checkErrors skips an item that already has a
	 * parse error from readWidgetValues.
	 */
	protected void writeWidgetValues() {
		checkErrors(getSettings().getPageSetup().getMargin().upperInset, 
				marginPattern, ITEM_MARGIN_TOP);
		checkErrors(getSettings().getPageSetup().getMargin().leftInset, 
				marginPattern, ITEM_MARGIN_LEFT);
		checkErrors(getSettings().getPageSetup().getMargin().rightInset, 
				marginPattern, ITEM_MARGIN_RIGHT);
		checkErrors(getSettings().getPageSetup().getMargin().lowerInset, 
				marginPattern, ITEM_MARGIN_BOTTOM);
	
		
		// Enable / disable comboAlignment
		this.comboHorizontalAlignment.setEnabled(this.isAlignmentAreaToBeEnabled());
		this.comboVerticalAlignment.setEnabled(this.isAlignmentAreaToBeEnabled());
		final Alignment alignment = getSettings().getPageSetup().getAlignment();
		// Disabled combos are rewritten so they show the alignment that updateSettings may have
		// forced.
		if (!this.comboHorizontalAlignment.isEnabled()) {
			setAlignmentCombo(this.comboHorizontalAlignment, alignment, AbstractPreviewDialog.ALIGN_H);
		}
		if (!this.comboVerticalAlignment.isEnabled()) {
			setAlignmentCombo(this.comboVerticalAlignment, alignment, AbstractPreviewDialog.ALIGN_V);
		}

		//Set the values of the corresponding Margin Stuff
		if (this.toggleSetMarginsAutomatically != null && this.toggleSetMarginsAutomatically.getSelection()) {
			// The combos are disabled before setMarginWidgets, so the ModifyEvents its setText
			// calls fire are ignored by the enabled checks in the listeners.
			this.comboMarginLeft.setEnabled(false);
			this.comboMarginRight.setEnabled(false);
			this.comboMarginTop.setEnabled(false);
			this.comboMarginBottom.setEnabled(false);
			setMarginWidgets(this.comboMarginTop, this.comboMarginLeft, this.comboMarginRight,
					this.comboMarginBottom, getSettings().getPageSetup().getMargin());
		} else {
			// enable visible margin info widgets
			this.comboMarginLeft.setEnabled(true);
			this.comboMarginRight.setEnabled(true);
			this.comboMarginTop.setEnabled(true);
			this.comboMarginBottom.setEnabled(true);
		}
		
		
		// enable / disable inner Margins
		this.comboInnerMargins.setEnabled(getSettings().isIncludeInformation());
		
		// errors are reset in readWidgetValues, warnings in updateSettings
		int currentErrorLevel = this.processErrorMessages();
		// Warnings are shown only when there is no error; an error message always takes priority.
		if (currentErrorLevel < 0) {
			this.processWarningMessages();
		}
	}
	
	
	/**
	 * Goes through the array of occurred errors and sets the first one found,
	 * starting with the highest error level, as error message and disables the
	 * OK button. In case no error is found it re-enables the OK button.
	 * 
	 * @return the error level of the error found, or -1 if there is none
	 */
	private int processErrorMessages () {
		// The highest level is scanned first, and within a level the highest item index is scanned
		// first. For example, with errors[1][0] and errors[8][1] both set, the text of [8][1] is
		// shown and 1 is returned. Null rows are skipped, and OK is not touched while the button
		// bar does not exist yet.
		int error = -1;
		setup_error: for (int j = ERROR_LEVELS-1; j >= 0; j--) {
			for (int i = this.errors.length-1; i >= 0 ; i--) {
				if (this.errors[i] != null && this.errors[i][j] != null) {
					if (getButton(IDialogConstants.OK_ID) != null) {
						this.enableOkButton(false);
					}
					this.setErrorMessage(this.errors[i][j]);
					error = j;
					break setup_error;
				}
	 		}
		}
		
		// re-enable button if no error occured
		if (error < 0 && getButton(IDialogConstants.OK_ID)!=null) {
			if (!getButton(IDialogConstants.OK_ID).getEnabled()) {
				this.enableOkButton(true);
			}
		}
		
		return error;
	}
	
	
	/**
	 * Requires the OK button to exist. processErrorMessages checks for it before calling this.
	 */
	protected void enableOkButton( final boolean status) {
		getButton(IDialogConstants.OK_ID).setEnabled(status);
	}

	
	/**
	 * Clears any error text first. The warning with the highest item index is shown, and with none
	 * the standard message comes back.
	 */
	protected void processWarningMessages () {
		boolean warning = false;
		setErrorMessage(null);
		for (int i = this.warnings.length-1; i >= 0 ; i--) {
			if (this.warnings[i] != null) {
				setMessage(this.warnings[i], IMessageProvider.WARNING);
				warning = true;
				break;
			}
 		}
		if (!warning) {
			setMessage(getStdMessage());
		}
	}	

	/**
	 * Level ERROR_LEVEL_NON_PREVIEW is never cleared here; it is left to whoever sets it.
	 */
	protected void removeErrors(int item){
		this.errors[item][ERROR_LEVEL_PREVIEW] = null;
	}
	
	/**
	 * Returns the parsed number only when marginPattern accepts it. Unparsable text records a
	 * preview-level error for the item. A parsed but rejected value just yields null, and no error
	 * is recorded at this point.
	 */
	protected Double parseInput( final String text, final DoublePattern pattern, final int item) {
		Double returnValue = null;
		try {
			double parsedValue;
			parsedValue = LocalisationUtils.parseDoubleLocalized(text);			
			if (pattern.isValue(parsedValue)) {
				returnValue = new Double(parsedValue);
			}
		} catch (ParseException e) {
			if(item >= NR_OF_ABSTRACT_ITEMS){
				this.errors[item][ERROR_LEVEL_PREVIEW] = getExtendedErrorMessage(item);
			}else{
				this.errors[item][ERROR_LEVEL_PREVIEW] = getErrorMessage(item);
			}
		}
		return returnValue;
	}


	/**
	 * Adds the pattern's own explanation to the item's message, but only if no parse error is
	 * already recorded for that item.
	 */
	protected void checkErrors( double value, final DoublePattern pattern, final int item) {
		if (this.errors[item][ERROR_LEVEL_PREVIEW] == null && !pattern.isValue(value)) {
			if(item >= NR_OF_ABSTRACT_ITEMS){
				this.errors[item][ERROR_LEVEL_PREVIEW] = getExtendedErrorMessage(item) + " " + pattern.errorMessage(value); //$NON-NLS-1$
			}else{
				this.errors[item][ERROR_LEVEL_PREVIEW] = getErrorMessage(item) + " " + pattern.errorMessage(value); //$NON-NLS-1$
			}
		} 
	}
	

	/**
	 * Codes not listed in a switch leave the combo text unchanged.
	 */
	private void setAlignmentCombo( final org.eclipse.swt.widgets.Combo combo,
									final Alignment alignment,
									final int direction) {
		
		if (direction == AbstractPreviewDialog.ALIGN_H) {

			switch (alignment.h) {
				case 1:
					combo.setText(AbstractPreviewDialog.ALIGN_HORIZONTAL_LEVELS[0]);
					break;
				case 2:
					combo.setText(AbstractPreviewDialog.ALIGN_HORIZONTAL_LEVELS[1]);
					break;
				case 4:
					combo.setText(AbstractPreviewDialog.ALIGN_HORIZONTAL_LEVELS[2]);
					break;
			}
		} else if (direction == AbstractPreviewDialog.ALIGN_V) {

			switch (alignment.v) {
				case 8:
					combo.setText(AbstractPreviewDialog.ALIGN_VERTICAL_LEVELS[0]);
					break;
				case 16:
					combo.setText(AbstractPreviewDialog.ALIGN_VERTICAL_LEVELS[1]);
					break;
				case 32:
					combo.setText(AbstractPreviewDialog.ALIGN_VERTICAL_LEVELS[2]);
					break;
			}
		}	
	}

	/**
	 * Each value is raised by 0.005 plus a tiny epsilon before it is formatted with two decimals.
	 * With round-to-nearest formatting this rounds up, so the text that is parsed back later is
	 * not smaller than the margin it came from. For example, 4.2349 is formatted from 4.2399.
	 */
	private void setMarginWidgets(Combo comboMarginTop, Combo comboMarginLeft, Combo comboMarginRight, Combo comboMarginBottom, Insets margins) {
		//0.005 -> Rundungsfehler
		comboMarginTop.setText(LocalisationUtils.roundLocalized(margins.upperInset+0.005+1e-10, 2, true));
		comboMarginLeft.setText(LocalisationUtils.roundLocalized(margins.leftInset+0.005+1e-10, 2, true));
		comboMarginRight.setText(LocalisationUtils.roundLocalized(margins.rightInset+0.005+1e-10, 2, true));
		comboMarginBottom.setText(LocalisationUtils.roundLocalized(margins.lowerInset+0.005+1e-10, 2, true));
	}
	
	
	/**
	 * Only the dialog closes. internalSettings keeps the state it had when the dialog was
	 * constructed.
	 */
	protected void cancelPressed() {
		this.setReturnCode(CANCEL);
		super.cancelPressed();
	}


	/**
	 * The preview flag is stored in the copy first, then the whole copy is written back to the
	 * caller's object.
	 */
	protected void okPressed() {
		this.setReturnCode(OK);
		
		internalSettingsCopy.setShowPreview(this.togglePreviewButton.getSelection());
		internalSettings.copyFrom(internalSettingsCopy);
		
		super.okPressed();
	}
	
	
	/**
	 * The inner-margins item (7) has no case of its own and gets the generic message.
	 */
	private String getErrorMessage(int item) {
		String toReturn;
		switch (item) {
	
			case ITEM_MARGIN_TOP:
				toReturn = Messages.getString("AbstractPreviewDialog.You_have_entered_an_invalid_value_for_the_top_margin"); //$NON-NLS-1$
				break;
				
			case ITEM_MARGIN_LEFT:
				toReturn = Messages.getString("AbstractPreviewDialog.You_have_entered_an_invalid_value_for_the_left_margin"); //$NON-NLS-1$
				break;	
				
			case ITEM_MARGIN_RIGHT:
				toReturn = Messages.getString("AbstractPreviewDialog.You_have_entered_an_invalid_value_for_the_right_margin"); //$NON-NLS-1$
				break;	
				
			case ITEM_MARGIN_BOTTOM:
				toReturn = Messages.getString("AbstractPreviewDialog.You_have_entered_an_invalid_value_for_the_bottom_margin"); //$NON-NLS-1$
				break;	
							
			case ITEM_PREVIEW:
				toReturn = Messages.getString("AbstractPreviewDialog.Preview_error"); //$NON-NLS-1$
				break;
				
			default:
				toReturn = Messages
						.getString("AbstractPreviewDialog.An_error_occurred._Please_check_your_settings_and_try_again"); //$NON-NLS-1$
		}
		return toReturn;
	}
	
	
	
	/*****************************************************
	 * PVView cache 
	 *****************************************************/
	
	protected final IEditorContent getEditorContent() {
		return this.editorContent;
	}
	
	/**
	 * Built once and reused until flushPVViewCache runs. With the frame included, a printer is
	 * created only to build the PageInfo from its page and the current margins, and is disposed
	 * before the view is created.
	 */
	private PVView getView() {
		if (this.pVViewCache == null) {
			ViewCreator creator = new ViewCreator();
			FrameViewConfig frameViewConfig = null;
			if(getSettings().isIncludeInformation()){
				IPrinterCreator printerCreator = this;
				IPrinter printer = printerCreator.createPrinter();
				
				boolean marginsAreOuterBorder = this.getSettings().isSetMarginsAutomatically();

				PageInfo pageInfo = new PageInfo(printer,
						this.getSettings().getPageSetup().getMargin(),
								marginsAreOuterBorder);
				
				printerCreator.disposePrinter(printer);
				
				frameViewConfig = this.getFrameViewConfig(pageInfo);
			}

			this.pVViewCache = creator.createPVView(this.editorContent, null, 
					this.getSettings().isIncludeComments(), 
					this.getSettings().isIncludeHighlights()?
						HighlightLevel.BUSINESS:null, 
					this.getSettings().isIncludeProjections(), frameViewConfig);
		} 
		return this.pVViewCache;
	}

	/**
	 * Unlike getView, this frame is built from the inner margins alone, without printer or page
	 * information. Only the outer bounds are kept, and they are cached until flushPVViewCache
	 * runs.
	 */
	protected final Rectangle getMinimalOuterBoundsInMM(){
		if (this.pVBoundsCache == null) {
			ViewCreator creator = new ViewCreator();
			FrameViewConfig frameViewConfig = null;
			if(getSettings().isIncludeInformation()){
				frameViewConfig = FrameViewConfig.createFrame(
						getSettings().getInnerMargins(), MIN_LEGEND_DISTANCE, 1);				
			}
			this.pVBoundsCache = creator.createPVView(this.editorContent, null, 
					this.getSettings().isIncludeComments(), 
					this.getSettings().isIncludeHighlights()
					?HighlightLevel.BUSINESS:null,
					this.getSettings().isIncludeProjections(),
					frameViewConfig).getOuterBoundsWithoutChildren();
		}		
		return this.pVBoundsCache;
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.planeditor.dialogs.PlotterHelpDialog.IPlanBoundsCalculator#calculatePlanHeight(double)
	 */
	public double calculatePlanHeight(final double planWidth) {
		// Builds an uncached view whose frame has a fixed width and scales its aspect ratio. For
		// bounds 200 wide and 100 high, a planWidth of 400 gives 100 * 400 / 200 = 200. Missing
		// bounds or a width near zero give 0.
		ViewCreator creator = new ViewCreator();
		FrameViewConfig frameViewConfig = null;
		if(getSettings().isIncludeInformation()){
			frameViewConfig = FrameViewConfig.createFrameWithFixedWidth(planWidth,
						true, getSettings().getInnerMargins(), MIN_LEGEND_DISTANCE);
		}
		final Rectangle bounds = creator.createPVView(this.editorContent, null, 
				this.getSettings().isIncludeComments(), 
				this.getSettings().isIncludeHighlights()
					? HighlightLevel.BUSINESS
					: null,
					this.getSettings().isIncludeProjections(),
				frameViewConfig).getOuterBoundsWithoutChildren();
		// Checked before the division so that empty bounds cannot divide by zero.
		if(bounds == null || bounds.w() < 1e-10) {
			return 0.0;
		}		
		return bounds.h() * planWidth / bounds.w();
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.planeditor.dialogs.PlotterHelpDialog.IPlanBoundsCalculator#calculatePlanWidth(double)
	 */
	public double calculatePlanWidth(final double planHeight) {
		// Mirror of calculatePlanHeight: for bounds 200 by 100, a planHeight of 50 gives 200 * 50
		// / 100 = 100.
		ViewCreator creator = new ViewCreator();
		FrameViewConfig frameViewConfig = null;
		if(getSettings().isIncludeInformation()){
			frameViewConfig = FrameViewConfig.createFrameWithFixedHeight(planHeight, true,
						getSettings().getInnerMargins(), MIN_LEGEND_DISTANCE);		
		}
		final Rectangle bounds = creator.createPVView(this.editorContent, null, 
				this.getSettings().isIncludeComments(),
				this.getSettings().isIncludeHighlights()?HighlightLevel.BUSINESS:null,
				this.getSettings().isIncludeProjections(),
				frameViewConfig).getOuterBoundsWithoutChildren();
		if(bounds == null || bounds.h() < 1e-10) {
			return 0.0;
		}
		return bounds.w() * planHeight / bounds.h();
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.planeditor.dialogs.IPrinterCreator#createPreviewImage(com.velrevia.lib.geometry.Dimension, int)
	 */
	public Image createPreviewImage(final Dimension paperSize, final int pixelLimit) {
		// Sizes below 1e-10 mm are replaced by 1 mm so that the resolution below never divides by
		// zero.
		double paperWidthInMM = paperSize.width;
		if(paperWidthInMM < 1e-10) {
			paperWidthInMM = 1;
		}
		double paperHeightInMM = paperSize.height;
		if(paperHeightInMM < 1e-10) {
			paperHeightInMM = 1;
		}
		int windowWidthInPixel = pixelLimit;
		int windowHeightInPixel = pixelLimit;

		int paperWidthInPixel;
		int paperHeightInPixel;

		paperWidthInPixel = windowWidthInPixel;
		paperHeightInPixel = windowHeightInPixel;

		// The square box pixelLimit by pixelLimit bounds the image. With 300 and a 210 by 297 mm
		// page, resX ≈ 36.29 and resY ≈ 25.66, so the height fills 300 pixels and the width is
		// about 212.
		double resX = paperWidthInPixel / (paperWidthInMM/25.4);
		double resY = paperHeightInPixel / (paperHeightInMM/25.4);

		// use the smaller resolution so the page fits in both directions
		double res = Math.min(resX, resY);

		PreviewPrinter previewPrinter = 
			new PreviewPrinter(
					ImagePrinterPageDescription.createImageInfoInMM(
							paperWidthInMM, paperHeightInMM, getPrinterMargins(), res, res, Color.WHITE
					)
			);
		PVView previewView =  createPreviewView(paperSize);
		// Prints a fresh, uncached view on a single-page setup that uses the current alignment and
		// cropped margins, whatever the page counts in the settings.
		PrintingFailure failure = printInternal(previewPrinter, previewView, 
				new PageSetup(1, 1, getCurrentPageSetup().getAlignment(), 1.0, true, true, getCurrentPageSetup().getMargin()));
		
		Image image = null;
		if (null == failure) {
			List images = new ArrayList(previewPrinter.getCreatedImages());
			// Every image after the first is disposed. The caller receives the first image, or
			// null on failure or when nothing was produced, and must dispose it.
			while(images.size() > 1) {
				((Image)images.remove(1)).dispose();
			}
			if(images.size() > 0) {
				image = (Image)images.get(0);
			}
		}
		return image;
	}

	/**
	 * With the frame included, a PageInfo is built from the given size with zero printer insets,
	 * so the frame is fitted to the whole page. This view is not cached.
	 */
	private PVView createPreviewView(final Dimension planDimension) {
		ViewCreator creator = new ViewCreator();
		FrameViewConfig frameViewConfig = null;
		if(getSettings().isIncludeInformation()){
			PageInfo pageInfo = new PageInfo(
						new Rectangle(0, 0, planDimension), 
						new Insets(0), 
						getSettings().getPageSetup().getMargin(),
						getSettings().isSetMarginsAutomatically()
					);
			frameViewConfig = FrameViewConfig.createFrameWithFixedSizeExpandedToPageBorders(1, 1,	
						getSettings().getInnerMargins(), MIN_LEGEND_DISTANCE, pageInfo);
		}
		PVView view = creator.createPVView(
				this.editorContent, null, 
				this.getSettings().isIncludeComments(),
				this.getSettings().isIncludeHighlights()
					?HighlightLevel.BUSINESS:null, 
				this.getSettings().isIncludeProjections(),
						frameViewConfig);
		return view;
	}


	protected abstract FrameViewConfig getFrameViewConfig(PageInfo pageInfo);

	/**
	 * Both caches depend on the same content settings, so they are always cleared together.
	 */
	private void flushPVViewCache(){
		this.pVViewCache = null;
		this.pVBoundsCache = null;
	}

	/**
	 * should be called by implementing subclasses when values are changed that 
	 * are model and/or viewcreation-relevant
	 * 
	 */
	protected void modelOrViewCreationParameterChanged(){
		// Clears the cached view before refresh, because updatePageSetup and updatePreview both
		// use getView.
		flushPVViewCache();
		refresh();
	}
	
	/**
	 * should be called by implementing subclasses when values are changed that 
	 * are metainformation and/or viewcreation-relevant
	 * 
	 */
	protected void metainformationRelevantParemeterChanged(){
		// Without the information frame, margins do not enter the view, so the cache is kept and
		// only refresh runs.
		if(getSettings().isIncludeInformation()){
			modelOrViewCreationParameterChanged();
		}else{
			refresh();
		}
	}
	
	/**
	 * Each inset is the distance between an edge of the page and the matching edge of the drawing
	 * area, passed in top, bottom, left, right order. For example, a page spanning x 0 to 210 with
	 * a drawing area from 4 to 206 gives left and right margins of 4.
	 */
	private Insets getPrinterMargins() {
		if (this.printerMarginsCache == null) {
			IPrinter printer = createPrinter();
			
			Rectangle printRect = printer.getDrawingArea();
			Rectangle pageRect = printer.getPageSize();
			
			disposePrinter(printer);

			// the margins are the distances between the page and its drawing area
			this.printerMarginsCache = new Insets(printRect.upperLeft.y - pageRect.upperLeft.y,
					pageRect.lowerRight.y - printRect.lowerRight.y,
					printRect.upperLeft.x - pageRect.upperLeft.x,
					pageRect.lowerRight.x - printRect.lowerRight.x);
		}
		return this.printerMarginsCache;
	}

	private void flushPrinterMarginsCache() {
		this.printerMarginsCache = null;
	}

	/**
	 * A new printer may have a different page and drawing area, so both caches are cleared before
	 * refresh.
	 */
	protected void printerChanged() {
		flushPrinterMarginsCache();
		flushPVViewCache();
		refresh();
	}
	
	
	/**
	 * The frame is part of the view, so a change to it rebuilds the cached view.
	 */
	protected void frameViewConfigChanged() {
		modelOrViewCreationParameterChanged();
	}
	
	/**
	 * Uses the cached view and the cropped current page setup, the same inputs updatePageSetup
	 * used to fill the page counts.
	 */
	protected final PrintingFailure print(IPrinter printer) {
		return printInternal(printer, getView(), getCurrentPageSetup() );
	}
	
	/**
	 * The wait cursor is always reset in finally, even when printing fails or throws an unchecked
	 * exception. A PrintingFailure is returned instead of thrown.
	 */
	private final PrintingFailure printInternal(IPrinter printer, PVView view, PageSetup pageSetup) {
		PrintingFailure failure = null;
		
		Shell shell = getShell();
		shell.setCursor(Cursors.WAIT);
		PrintProcessor pp = new PrintProcessor();
		try {
			// The plan name comes from plan info. The isForcedMetainformation check elsewhere
			// allows plan info to be null, in which case an empty name is used.
			final IPlanInfo planInfo = getEditorContent().getPlanInfo();
			pp.print(printer, view, pageSetup, planInfo != null ? planInfo.getPlanName() : ""); //$NON-NLS-1$
		} catch (PrintingFailure f) {
			failure = f;
		} finally {
			shell.setCursor(Cursors.ARROW);
		}
		return failure;
	}
	
	/**
	 * fillPrinterConfig works on the cropped copy of the page setup. The uncropped margins are
	 * then put back, so the stored settings never accumulate the 0.25 mm crop across refreshes.
	 */
	private void updatePageSetup() {
		PageSetup currentPageSetup = getCurrentPageSetup();

		PrintProcessor pp = new PrintProcessor();
		final IPrinter printer = createPrinter();
		pp.fillPrinterConfig(printer, getView(), currentPageSetup);
		disposePrinter(printer);
				
		// keep the uncropped margins of the settings
		currentPageSetup.setMargin(this.getSettings().getPageSetup().getMargin());
		getSettings().setPageSetup(new PageSetup(currentPageSetup));
	}

	/**
	 * Returns a copy. Without automatic margins, every margin is reduced by 0.25 mm; automatic
	 * margins are used as they are.
	 */
	private PageSetup getCurrentPageSetup() {
		final PageSetup pageSetup = new PageSetup(getSettings().getPageSetup());
		
		// check position of margins and crop
		final boolean marginsAreOuterBorder = this.getSettings().isSetMarginsAutomatically();
		if (!marginsAreOuterBorder) {
			pageSetup.setMargin(
					getCroppedPageMargins(
							getSettings()
							.getPageSetup().getMargin()));
		}
		return pageSetup;
	}

	/**
	 * Works on a copy so the stored margins stay unchanged. For example, 10 becomes 9.75 on every
	 * side; getExpandedPageMargins is its inverse.
	 */
	private Insets getCroppedPageMargins(Insets insets){
		insets = new Insets(insets);
		insets.upperInset = insets.upperInset -0.25;
		insets.leftInset = insets.leftInset - 0.25;
		insets.rightInset = insets.rightInset - 0.25;
		insets.lowerInset = insets.lowerInset - 0.25;
		return insets;
	}

	/**
	 * Adds the 0.25 mm that getCroppedPageMargins removes, so a value expanded here and cropped
	 * later comes back to where it started.
	 */
	private Insets getExpandedPageMargins(Insets insets){
		insets = new Insets(insets);
		insets.upperInset = insets.upperInset + 0.25;
		insets.leftInset = insets.leftInset + 0.25;
		insets.rightInset = insets.rightInset + 0.25;
		insets.lowerInset = insets.lowerInset + 0.25;
		return insets;
	}
}
