/*
 * Abstract palette content for a page book that builds sections of palette items and shows them in
 * a vertically scrolling SWT ExpandBar. The constructor collects one section per palette extension
 * registered for the plan type, then calls createItems so the subclass fills the four built-in
 * sections. createControl adds the non-empty sections as expand items and keeps the bar sized to
 * the scrolled area's width through resize and expand listeners. dispose only sets a flag, which
 * isDisposed reports.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorPaletteExtension;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.PlanEditorExtensionMgr;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.pagebooks.IPageBookContentProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ExpandEvent;
import org.eclipse.swt.events.ExpandListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;

public abstract class Palette implements IPageBookContentProvider {

	private final List<PaletteSection> extendedPaletteSections = new ArrayList<PaletteSection>();

	private final PaletteSection globalElementsList = new PaletteSection(
			Messages.getString("Palette.global_element")); //$NON-NLS-1$

	private final PaletteSection connectorsList = new PaletteSection(
			Messages.getString("Palette.connector")); //$NON-NLS-1$

	private final PaletteSection zooList = new PaletteSection(
			Messages.getString("Palette.zoo")); //$NON-NLS-1$

	private final PaletteSection commentsList = new PaletteSection(
			Messages.getString("Palette.comment")); //$NON-NLS-1$

	private boolean isDisposed = false;

	/**
	 * createItems runs inside this constructor, before any subclass field initializers have run,
	 * so overrides must not rely on subclass fields.
	 */
	public Palette(String planTypeID) {
		for (PlanEditorPaletteExtension paletteExtension : PlanEditorExtensionMgr
				.getDefault().getPaletteExtensions(planTypeID)) {

			PaletteSection paletteSection = new PaletteSection(
					paletteExtension.getSectionTitle());
			paletteExtension.createPaletteItems(paletteSection);

			extendedPaletteSections.add(paletteSection);
		}

		createItems(globalElementsList, connectorsList, zooList, commentsList);
	}

	public Control createControl(Composite parent) {

		final ScrolledComposite scrollingComposite = new ScrolledComposite(
				parent, SWT.V_SCROLL);
		scrollingComposite.setBackground(parent.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		scrollingComposite.setLayout(new FillLayout());

		final ExpandBar bar = new ExpandBar(scrollingComposite, SWT.NONE);
		bar.setSpacing(1);
		bar.setBackground(parent.getDisplay().getSystemColor(
				SWT.COLOR_DARK_GRAY));

		// extension sections
		for (PaletteSection extendedPaletteSection : extendedPaletteSections) {
			// Sections appear in a fixed order: extension sections first, then global elements,
			// connectors, the zoo section when shown, and comments.
			addPaletteSection(bar, extendedPaletteSection);
		}

		// global elements
		addPaletteSection(bar, globalElementsList);
		// connectors
		addPaletteSection(bar, connectorsList);
		// zoo special
		Calendar calendar = Calendar.getInstance();
		// The zoo section is added only when the current date passes this fixed month, day and
		// year check.
		if (calendar.get(Calendar.MONTH) == Calendar.MARCH
				&& calendar.get(Calendar.DAY_OF_MONTH) == 12
				&& calendar.get(Calendar.YEAR) > 2008) {
			addPaletteSection(bar, zooList);
		}
		// comments
		addPaletteSection(bar, commentsList);

		ControlListener controlListener = new ControlAdapter() {

			public void controlResized(ControlEvent e) {
				// Deferred with asyncExec so that sizes are read after the current event has been
				// handled; the disposal check covers widgets closed before the runnable runs.
				scrollingComposite.getDisplay().asyncExec(new Runnable() {

					public void run() {
						if (!bar.isDisposed()
								&& !scrollingComposite.isDisposed()) {
							bar
									.setSize(bar.computeSize(scrollingComposite
											.getClientArea().width, -1));

							for (ExpandItem item : bar.getItems()) {

								Composite paletteComposite = (Composite) item
										.getControl();

								int height = 0;

								for (Control child : paletteComposite
										.getChildren()) {
									Rectangle bounds = child.getBounds();
									int newHeight = bounds.y + bounds.height;
									if (height < newHeight) {
										height = newHeight;
									}
								}

								// Each item's height is the lowest bottom edge among its children,
								// plus twice the border width, plus 5; children ending at 64 and
								// 130 with no border give 135.
								item.setHeight(height
										+ item.getControl().getBorderWidth()
										* 2 + 5);
							}
						}
					}
				});
			}
		};

		scrollingComposite.addControlListener(controlListener);

		bar.addExpandListener(new ExpandListener() {

			public void itemExpanded(ExpandEvent e) {
				adjustHeight();
			}

			public void itemCollapsed(ExpandEvent e) {
				adjustHeight();
			}

			// Expanding or collapsing only resizes the bar and leaves item heights unchanged.
			private void adjustHeight() {
				scrollingComposite.getDisplay().asyncExec(new Runnable() {

					public void run() {
						bar.setSize(bar.computeSize(scrollingComposite
								.getClientArea().width, -1));
					}
				});
			}
		});
		scrollingComposite.setContent(bar);
		// Called once directly to size the bar and items right after creation; the event argument
		// is unused, so null is accepted.
		controlListener.controlResized(null);
		return scrollingComposite;
	}

	/**
	 * Adds one expand item for each section that has items; empty sections are skipped entirely.
	 */
	private static void addPaletteSection(ExpandBar bar, PaletteSection section) {
		List<PaletteItem> elements = section.getItems();

		if (!elements.isEmpty()) {

			String title = section.getTitle();
			Composite barContentComposite = new Composite(bar, SWT.NONE);
			barContentComposite.setBackground(bar.getDisplay().getSystemColor(
					SWT.COLOR_WHITE));

			RowLayout layout = new RowLayout(SWT.HORIZONTAL);
			layout.marginLeft = 2;
			layout.marginTop = 2;
			layout.marginRight = 2;
			layout.marginBottom = 2;
			layout.spacing = 1;
			barContentComposite.setLayout(layout);

			for (PaletteItem paletteItem : elements) {

				Control itemControl = paletteItem
						.createControl(barContentComposite);
				// Each item gets a 78 by 64 cell in the row layout.
				itemControl.setLayoutData(new RowData(65 + 1 + 12, 65 - 1));
			}

			ExpandItem item = new ExpandItem(bar, SWT.NONE);
			item.setExpanded(true);
			item.setText(title);

			// The initial height is the content's height at the width of the bar's grandparent,
			// the composite passed to createControl; the resize listener later replaces it.
			item
					.setHeight(barContentComposite
							.computeSize(
									bar.getParent().getParent()
											.getClientArea().width, -1).y);

			item.setControl(barContentComposite);
		}
	}

	protected abstract void createItems(PaletteSection globalElements,
			PaletteSection connectors, PaletteSection zoo,
			PaletteSection comments);

	/**
	 * Only records the disposal; no widgets are disposed here.
	 */
	public void dispose() {
		isDisposed = true;
	}

	public boolean isDisposed() {
		return isDisposed;
	}
}
