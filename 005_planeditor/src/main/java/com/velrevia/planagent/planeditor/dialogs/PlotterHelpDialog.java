/*
 * Sizes a plotter page so that a plan fills it. The user fixes one page side in millimetres, and
 * the other side is derived through IPlanBoundsCalculator after the margins are subtracted and
 * added back. Every widget event runs refresh, which reads the radio buttons, then recomputes the
 * page size, then writes the results back into the combos, the title message and the preview
 * canvas. The fixed value lives in givenFormWidth and the derived one in calculatedFormLength, and
 * givenRotation decides whether the fixed value is the page width or the page height. OK copies
 * the derived length to the clipboard.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.eclipse.gui.dialogs.VelreviaTitleAreaDialog;
import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.planagent.planeditor.Messages;

import de.plans.lib.util.LocalisationUtils;

import java.text.ParseException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PlotterHelpDialog extends VelreviaTitleAreaDialog {

	/**
	 * Supplies the plan's aspect and the rendered preview; every page size computed here goes
	 * through it.
	 */
	private final IPlanBoundsCalculator planBoundsCalculator;
	private final Insets margins;

	/**
	 * The page side the user fixes; setFormWidth keeps it between 50 and 1e6.
	 */
	private double givenFormWidth = PlotterHelpDialog.formWidthPreference;

	/**
	 * False means givenFormWidth is the page width and the length is its height; true means
	 * givenFormWidth is the page height and the length is the page width.
	 */
	private boolean givenRotation;

	/**
	 * The page side derived from givenFormWidth by updateFormSize, always the other side of the
	 * page.
	 */
	private double calculatedFormLength;

	private boolean calculatedIsLandscape; // depends on calculated values only

	/**
	 * Combo entries, each starting with a localized whole number that parseFormWidthText reads
	 * back.
	 */
	private final String[] sizes;

	private Button buttonCustomWidth;
	private Button buttonCustomHeight;

	private Combo comboCustomWidth;
	private Combo comboCustomHeight;

	private Composite previewContainer;
	private PrintPlotterHelpCanvas preview;

	private final static String UNIT = Messages.getString("PlotterHelpDialog.mm"); //$NON-NLS-1$

	// remember chosen printplane size over single endeavours of dialog for same session
	private static double formWidthPreference = Geo.DIN_A0_IN_MM.height;

	/**
	 * The two calculate methods map one plan side to the other, excluding margins; the dialog adds
	 * the page margins itself.
	 */
	public interface IPlanBoundsCalculator {

		abstract com.velrevia.lib.graphics.image.Image createPreviewImage(Dimension pageSize, int previewSize);

		abstract double calculatePlanWidth(double planHeight);

		abstract double calculatePlanHeight(double planWidth);
	}

	/**
	 * @param parentShell
	 * @param planBoundsCalculator
	 * @param margins
	 * @param paperSizeHint
	 *            is used in the list of preselected formats (both orientations).
	 */
	protected PlotterHelpDialog(final Shell parentShell, final IPlanBoundsCalculator planBoundsCalculator, final Insets margins, final Dimension paperSizeHint) {
		super(parentShell, false);

		// The last two entries repeat the paper size hint in both orientations, so that a sheet's
		// own width or height can be picked directly.
		this.sizes = new String[] { new StringBuilder(LocalisationUtils.roundLocalized(Geo.DIN_A0_IN_MM.width, 0, false)).append(" (DIN A0)").toString(),
				new StringBuilder(LocalisationUtils.roundLocalized(1066.8, 0, false)).append(" (42\")").toString(), //$NON-NLS-2$
				new StringBuilder(LocalisationUtils.roundLocalized(Geo.DIN_A0_IN_MM.height, 0, false)).append(" (DIN A1)").toString(), //$NON-NLS-1$
				new StringBuilder(LocalisationUtils.roundLocalized(Geo.DIN_A0_IN_MM.width / 2.0, 0, false)).append(" (DIN A2)").toString(), //$NON-NLS-1$
				new StringBuilder(LocalisationUtils.roundLocalized(Geo.DIN_A0_IN_MM.height / 2.0, 0, false)).append(" (DIN A3)").toString(), //$NON-NLS-1$
				new StringBuilder(LocalisationUtils.roundLocalized(Geo.DIN_A0_IN_MM.width / 4.0, 0, false)).append(" (DIN A4)").toString(), //$NON-NLS-1$
				new StringBuilder(LocalisationUtils.roundLocalized(Geo.DIN_A0_IN_MM.height / 4.0, 0, false)).append(" (DIN A5)").toString(), //$NON-NLS-1$
				new StringBuilder(LocalisationUtils.roundLocalized(paperSizeHint.width, 0, false)).append(Messages.getString("PlotterHelpDialog.printerWidth")).toString(), //$NON-NLS-1$
				new StringBuilder(LocalisationUtils.roundLocalized(paperSizeHint.height, 0, false)).append(Messages.getString("PlotterHelpDialog.printerHeight")).toString() //$NON-NLS-1$
		}; // suggested/preselected sizes of printplanes
		this.planBoundsCalculator = planBoundsCalculator;
		this.margins = margins;
		// Computes the page area for both orientations at the same fixed side and keeps the larger
		// one. For example, if fixing the height gives a 1000 x 500 page and fixing the width
		// gives 1000 x 2000, the rotation false case wins. The 10e-11 tolerance keeps rotation
		// false when the areas tie.
		this.givenRotation = true;
		this.setFormWidth(Geo.DIN_A0_IN_MM.height);
		final double areaWithSwappedRotation = this.givenFormWidth * this.calculatedFormLength;
		this.givenRotation = !this.givenRotation;
		this.setFormWidth(Geo.DIN_A0_IN_MM.height);
		final double areaWithGivenRotation = this.givenFormWidth * this.calculatedFormLength;
		// Reaching here, givenRotation has already been flipped to the second candidate; flipping
		// it back and recomputing restores the first candidate when its area is larger.
		if (areaWithSwappedRotation > areaWithGivenRotation + 10e-11) {
			this.givenRotation = !this.givenRotation;
			this.setFormWidth(Geo.DIN_A0_IN_MM.height);
		}
		this.setBlockOnOpen(true);
	}

	protected void dispose() {
	}

	private void setFormWidth(double newFormWidth) {
		// Clamps before storing, so a parse failure (0) becomes 50 and an oversized entry becomes
		// 1e6.
		newFormWidth = Math.min(1e6, Math.max(newFormWidth, 50));

		this.givenFormWidth = newFormWidth;
		updateFormSize();
		updateWidgetsRotationOrLandscape();
	}

	/**
	 * Does nothing when the rotation is unchanged, which avoids rebuilding the preview image
	 * without need.
	 */
	private void setRotation(final boolean newRotation) {

		if (newRotation != this.givenRotation) {
			this.givenRotation = newRotation;
			updateFormSize();
			updateWidgetsRotation();
			updateWidgetsRotationOrLandscape();
		}
	}

	private void updateFormSize() {
		// In both branches the 10e-11 tolerance treats a square page as portrait.
		if (!this.givenRotation) {
			double pageWidth = this.givenFormWidth;
			final double pageHeight = calculatePageHeight(pageWidth);

			this.calculatedFormLength = pageHeight;
			this.calculatedIsLandscape = pageWidth > pageHeight + 10e-11;
		} else {
			final double pageHeight = this.givenFormWidth;
			final double pageWidth = calculatePageWidth(pageHeight);

			this.calculatedFormLength = pageWidth;
			this.calculatedIsLandscape = pageWidth > pageHeight + 10e-11;
		}
	}

	/**
	 * Example: a page height of 1000 with upper and lower insets of 20 gives a plan height of 960;
	 * if the calculator returns 480 and the left and right insets are 10 each, the page width is
	 * 500.
	 */
	private double calculatePageWidth(final double pageHeight) {
		final double planHeight = pageHeight - this.margins.upperInset - this.margins.lowerInset;
		final double planWidth = this.planBoundsCalculator.calculatePlanWidth(planHeight);
		final double pageWidth = planWidth + this.margins.leftInset + this.margins.rightInset;
		return pageWidth;
	}

	private double calculatePageHeight(final double pageWidth) {
		final double planWidth = pageWidth - this.margins.leftInset - this.margins.rightInset;
		final double planHeight = this.planBoundsCalculator.calculatePlanHeight(planWidth);

		final double pageHeight = planHeight + this.margins.upperInset + this.margins.lowerInset;
		return pageHeight;
	}

	/**
	 * Null checks are needed because this also runs from createDialogArea before the second radio
	 * button exists.
	 */
	private void updateWidgetsRotation() {
		if (this.buttonCustomWidth != null)
			this.buttonCustomWidth.setSelection(!this.givenRotation);
		if (this.buttonCustomHeight != null)
			this.buttonCustomHeight.setSelection(this.givenRotation);
	}

	/**
	 * The preview is null until createDialogArea runs, yet the constructor's setFormWidth calls
	 * reach here.
	 */
	private void updateWidgetsRotationOrLandscape() {
		if (this.preview != null)
			this.preview.setNewValues(this.createPreviewImage(), this.givenRotation, !this.calculatedIsLandscape);
	}

	private Image createPreviewImage() {
		final Dimension pageSize;

		// The calculator always receives width then height, so the fixed and derived values are
		// ordered by rotation.
		if (!this.givenRotation) // not tilted
			pageSize = new Dimension(this.givenFormWidth, this.calculatedFormLength);
		else
			pageSize = new Dimension(this.calculatedFormLength, this.givenFormWidth);

		final com.velrevia.lib.graphics.image.Image previewImage = this.planBoundsCalculator.createPreviewImage(pageSize, PrintPlotterHelpCanvas.PREVIEW_SIZE);
		// Requires the calculator's image to be backed by an SWTOffscreenBitmap, or the cast
		// fails.
		return ((SWTOffscreenBitmap) previewImage.getOffscreenBitmap()).getWrappedSWTImage();
	}

	@Override
	protected Button createButton(final Composite parent, final int id, final String label, final boolean defaultButton) {

		final Button button;
		// Only OK and Cancel get new labels; other button ids keep the label they were given.
		if (id == IDialogConstants.OK_ID)
			button = super.createButton(parent, id, Messages.getString("PlotterHelpDialog.copyAndOk"), defaultButton); //$NON-NLS-1$
		else if (id == IDialogConstants.CANCEL_ID)
			button = super.createButton(parent, id, Messages.getString("PlotterHelpDialog.close"), defaultButton); //$NON-NLS-1$
		else
			button = super.createButton(parent, id, label, defaultButton);
		return button;
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		this.getShell().setText(Messages.getString("PlotterHelpDialog.title")); //$NON-NLS-1$
		this.setTitle(Messages.getString("PlotterHelpDialog.secondtitle")); //$NON-NLS-1$

		// Two-column grid. The height radio and combo sit at top left beside the preview, and the
		// width radio and combo sit below the preview at bottom right, with a spacer label filling
		// the bottom-left cell.
		final Composite globalArea;
		{
			globalArea = new Composite(parent, SWT.NONE);

			GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;

			globalArea.setLayoutData(gridData);
			globalArea.setLayout(gridLayout);
		}

		{
			final Composite widthGroup = new Composite(globalArea, SWT.NONE);

			GridData gridData = new GridData(SWT.FILL);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 3;

			widthGroup.setLayoutData(gridData);
			widthGroup.setLayout(gridLayout);

			this.buttonCustomHeight = new Button(widthGroup, SWT.RADIO);
			gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			this.buttonCustomHeight.setLayoutData(gridData);
			// selection will be configured below

			updateWidgetsRotation();

			this.comboCustomHeight = new Combo(widthGroup, SWT.DROP_DOWN);
			this.comboCustomHeight.setItems(this.sizes);
			// Both combos start with the same text; the refresh below overwrites the derived one.
			this.comboCustomHeight.setText(createFormWidthText(this.givenFormWidth));

			gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			this.comboCustomHeight.setLayoutData(gridData);

			final Label labelCustomWidth = new Label(widthGroup, SWT.RADIO);
			labelCustomWidth.setText(PlotterHelpDialog.UNIT);

			gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			labelCustomWidth.setLayoutData(gridData);
		}

		{
			this.previewContainer = new Composite(globalArea, SWT.NONE);

			GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			gridData.horizontalSpan = 1;
			this.previewContainer.setLayoutData(gridData);

			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 1;
			this.previewContainer.setLayout(gridLayout);

			this.preview = new PrintPlotterHelpCanvas(this.previewContainer, this.createPreviewImage(), SWT.NONE, this.givenRotation, !this.calculatedIsLandscape);
			this.preview.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY));

			gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			gridData.horizontalSpan = 1;
			this.preview.setLayoutData(gridData);

			updateWidgetsRotationOrLandscape();
		}

		{
			final Label dummy = new Label(globalArea, SWT.RADIO);
			GridData gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			dummy.setLayoutData(gridData);
		}

		{
			final Composite heightGroup = new Composite(globalArea, SWT.NONE);

			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 3;

			heightGroup.setLayoutData(gridData);
			heightGroup.setLayout(gridLayout);

			this.buttonCustomWidth = new Button(heightGroup, SWT.RADIO);
			gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			this.buttonCustomWidth.setLayoutData(gridData);
			// selection will be configured below
			updateWidgetsRotation();

			this.comboCustomWidth = new Combo(heightGroup, SWT.DROP_DOWN);
			this.comboCustomWidth.setItems(this.sizes);
			this.comboCustomWidth.setText(createFormWidthText(this.givenFormWidth));

			gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			this.comboCustomWidth.setLayoutData(gridData);

			final Label labelCustomHeight = new Label(heightGroup, SWT.RADIO);
			labelCustomHeight.setText(PlotterHelpDialog.UNIT);

			gridData = new GridData(SWT.BEGINNING);
			gridData.horizontalSpan = 1;
			labelCustomHeight.setLayoutData(gridData);
		}

		// Runs before any listener is attached, so the setText calls made during construction and
		// by this refresh trigger no recursive refresh.
		refresh();

		this.buttonCustomWidth.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The two radio buttons sit in different composites, so SWT does not group them
				// and both can be selected at once. Swapping the texts carries the fixed value
				// over to the newly chosen side before the other radio is cleared.
				if (PlotterHelpDialog.this.buttonCustomWidth.getSelection() && PlotterHelpDialog.this.buttonCustomHeight.getSelection()) {
					PlotterHelpDialog.this.swap();
					PlotterHelpDialog.this.buttonCustomHeight.setSelection(false);
				}

				PlotterHelpDialog.this.refresh();
			}
		});
		this.comboCustomWidth.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				// Only the enabled (fixed-side) combo triggers refresh. writeWidgetValues writes
				// to the disabled combo, and swap disables both, so those programmatic setText
				// calls do not loop back into refresh.
				if (PlotterHelpDialog.this.comboCustomWidth.isEnabled())
					PlotterHelpDialog.this.refresh();
			}
		});
		this.buttonCustomHeight.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				if (PlotterHelpDialog.this.buttonCustomWidth.getSelection() && PlotterHelpDialog.this.buttonCustomHeight.getSelection()) {
					PlotterHelpDialog.this.swap();
					PlotterHelpDialog.this.buttonCustomWidth.setSelection(false);
				}

				PlotterHelpDialog.this.refresh();
			}
		});
		this.comboCustomHeight.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				if (PlotterHelpDialog.this.comboCustomHeight.isEnabled())
					PlotterHelpDialog.this.refresh();
			}
		});

		return globalArea;
	}

	private String createFormWidthText(final double formWidth) {

		// Rounds and parses first, so 1000.4 and 999.6 both compare as 1000 against the preset
		// numbers.
		double comparableFormWidth = parseFormWidthText(LocalisationUtils.roundLocalized(formWidth, 0, false));
		// Values at or near zero skip the preset lookup and come back as plain rounded text.
		if (formWidth > 10e-11) {
			for (final String element : this.sizes) {
				final double currentFormWidth = parseFormWidthText(element);
				if (Geo.equals(currentFormWidth, comparableFormWidth))
					return element;
			}
		}

		// Reached when no preset matches, giving a bare number without a label.
		return LocalisationUtils.roundLocalized(formWidth, 0, false);

	}

	private double parseFormWidthText(final String formWidthText) {
		try {
			return LocalisationUtils.parseDoubleLocalized(formWidthText);
		} catch (final ParseException e) {
			// Unparsable text counts as 0, which setFormWidth then clamps to 50; the combo keeps
			// the typed text.
			return 0;
		}
	}

	private void swap() { // swap values
		// Disabled first, so the two setText calls do not fire the modify listeners.
		// writeWidgetValues re-enables one combo afterwards.
		this.comboCustomWidth.setEnabled(false);
		this.comboCustomHeight.setEnabled(false);

		final String tmp = this.comboCustomHeight.getText();
		this.comboCustomHeight.setText(this.comboCustomWidth.getText());
		this.comboCustomWidth.setText(tmp);
	}

	private void refresh() { // update values
		// Order matters: the rotation must be applied before updateSettings decides which combo to
		// parse, and writing comes last so the widgets show the recomputed values.
		readWidgetValues();
		updateSettings();
		writeWidgetValues();
	}

	/**
	 * Provide settings / configuration values to others (one-way).
	 */
	private void updateSettings() {

		final double newFormWidth;
		if (!this.givenRotation) // not rotated
			newFormWidth = parseFormWidthText(this.comboCustomWidth.getText());
		else
			newFormWidth = parseFormWidthText(this.comboCustomHeight.getText());

		// Skipping equal values avoids rebuilding the preview on every keystroke that leaves the
		// number unchanged.
		if (!Geo.equals(newFormWidth, this.givenFormWidth))
			this.setFormWidth(newFormWidth);

		PlotterHelpDialog.formWidthPreference = this.givenFormWidth; // remember selection over dialog instances
	}

	/**
	 * Takes values from/by/at widgets (one-way).
	 */
	private void readWidgetValues() {

		// Only the height radio is read; selected means the user fixes the page height.
		final boolean newRotation = this.buttonCustomHeight.getSelection();
		if (newRotation != this.givenRotation) {
			this.setRotation(newRotation);
		}
	}

	/**
	 * Provides values to widgets (one-way).
	 */
	private void writeWidgetValues() {
		this.comboCustomWidth.setEnabled(!this.givenRotation);
		this.comboCustomHeight.setEnabled(this.givenRotation);

		// These go through createFormWidthText, so the message can show a preset label, while the
		// derived combo below gets a bare rounded number.
		final String width = createFormWidthText(this.givenFormWidth) + " " + PlotterHelpDialog.UNIT; //$NON-NLS-1$
		final String height = createFormWidthText(this.calculatedFormLength) + " " + PlotterHelpDialog.UNIT; //$NON-NLS-1$

		final String rotation;
		if (!this.givenRotation) {
			this.comboCustomHeight.setText(LocalisationUtils.roundLocalized(this.calculatedFormLength, 0, false));
			rotation = Messages.getString("PlotterHelpDialog.rotation0"); //$NON-NLS-1$
		} else {
			this.comboCustomWidth.setText(LocalisationUtils.roundLocalized(this.calculatedFormLength, 0, false));
			rotation = Messages.getString("PlotterHelpDialog.rotation90"); //$NON-NLS-1$
		}

		final String message = Messages.getString("PlotterHelpDialog.info") + width + " x " + height + " (" + rotation + ")"; //$NON-NLS-1$

		this.setMessage(message, IMessageProvider.INFORMATION);
	}

	@Override
	protected void okPressed() {
		final Clipboard clipboard = new Clipboard(this.getShell().getDisplay());
		// Copied without grouping separators, so the pasted number can be read back as plain
		// digits; only the derived length is copied, not the fixed side.
		final String text = LocalisationUtils.roundLocalizedWithoutGrouping(this.calculatedFormLength, 0, false);
		final Object[] data = new Object[] { text };
		final Transfer[] dataTypes = new Transfer[] { TextTransfer.getInstance() };
		// The clipboard is disposed right after setting its contents, before the dialog closes.
		clipboard.setContents(data, dataTypes);
		clipboard.dispose();

		super.okPressed();
	}

}
