/*
 * Holds one palette entry (a label, a tooltip, an optional thumbnail and a read-only plan
 * template) and builds an SWT control for it that can be dragged to copy the plan. createControl
 * creates a CanvasItem and gives it an image of its own: a copy of the supplied thumbnail, or one
 * rendered from the plan. It then registers a copy-only drag source on the multi-object transfer.
 * createThumbnail renders the plan through an image printer into a small pixel bitmap and unwraps
 * the SWT image. During a drag, the plan content is also kept in the backdoor storage until the
 * drag finishes.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferAgent;
import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.lib.eclipse.transfer.TransferContentBackdoorStorage;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.print.IImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.dnd.PlanTemplateTransfer;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PaletteItem {

	private static final int THUMBNAIL_WIDTH = 36;

	private static final int THUMBNAIL_HEIGHT = 36;

	/**
	 * Margin in pixels around the rendered plan; createThumbnail converts it to millimetres using
	 * the editor DPI.
	 */
	private static final int THUMBNAIL_MARGIN = 1;

	private final String text;

	private final String description;

	/**
	 * May be null, in which case createControl renders a thumbnail from the plan instead.
	 */
	private final Image thumbnail;

	private final IPMPlanRO plan;

	public PaletteItem(final String text, final String description, final Image thumbnail, final IPMPlanRO plan) {
		this.text = text;
		this.description = description;
		this.thumbnail = thumbnail;
		this.plan = plan;
	}


	/**
	 * Leaves the thumbnail null, so each control created from this item renders its image from the
	 * plan.
	 */
	public PaletteItem(final String text, final String description, final IPMPlanRO plan) {
		this(text, description, null, plan);
	}

	public Control createControl(final Composite parent) {
		final CanvasItem control = new CanvasItem(parent);
		control.setText(this.text);
		control.setToolTipText(this.description);

		final Image controlThumbnail;
		// Each control gets its own image, either rendered or built from the shared thumbnail's
		// image data, so disposing it with the control leaves the shared thumbnail usable.
		if (this.thumbnail == null) {
			controlThumbnail = createThumbnail(this.plan, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, THUMBNAIL_MARGIN);
		} else {
			controlThumbnail = new Image(null, this.thumbnail.getImageData());
		}
		if(controlThumbnail != null) {
			control.setImage(controlThumbnail);

			// SWT images hold native resources that garbage collection does not free, so the
			// control's image is disposed together with the control.
			control.addDisposeListener(new DisposeListener() {

				public void widgetDisposed(final DisposeEvent e) {
					controlThumbnail.dispose();
				}
			});
		}

		// Only copying is offered, so a drop never removes the item from the palette.
		final int operations = DND.DROP_COPY;
		final DragSource source = new DragSource(control, operations);

		final Transfer[] types = new Transfer[] { MultipleObjectTransferAgent.getInstance() };
		source.setTransfer(types);

		source.addDragListener(new DragSourceListener() {
			public void dragStart(final DragSourceEvent event) {
				// The content is also stored under this listener as key, and dragFinished clears
				// the same key, so the entry exists only while the drag runs.
				TransferContentBackdoorStorage.setContent(this, new MultipleObjectTransferContent(createContent(), MultipleObjectTransferAgent.getInstance()));
			}

			public void dragSetData(final DragSourceEvent event) {
				// Data is supplied only for types the multi-object transfer agent supports, and a
				// new content collection is built for each request.
				if (MultipleObjectTransferAgent.getInstance().isSupportedType(event.dataType)) {
					event.data = createContent();
				}
			}

			public void dragFinished(final DragSourceEvent event) {
				TransferContentBackdoorStorage.clearContent(this);
			}
		});
		return control;
	}

	/**
	 * Wraps the plan in a one-element collection tagged with the plan-template transfer, which is
	 * the form the multi-object transfer carries.
	 */
	private Collection<MultipleObjectTransferContent> createContent() {
		return Collections.singleton(
				new MultipleObjectTransferContent(this.plan, PlanTemplateTransfer.getInstance()));
	}

	/**
	 * Renders the plan on white into a width by height pixel image and returns the SWT image
	 * wrapped by the printer's bitmap; the caller owns and must dispose it. Throws a
	 * RuntimeException if printing fails or creates no image.
	 */
	private static Image createThumbnail(final IPMPlanRO thumbPlan, final int width, final int height, final int margin) {

		Image image = null;

		final IImagePrinterPageDescription imageInfo = ImagePrinterPageDescription.createImageInfoInPixels(width, height, 0, EditMgr.DPI_X, EditMgr.DPI_Y, Color.WHITE);
		final ImagePrinter printer = new ImagePrinter(imageInfo);

		// Pixels are converted to inches via the DPI and then to millimetres at 25.4 mm per inch,
		// because the page setup takes its insets in millimetres.
		final double insetsHInInch = margin / EditMgr.DPI_X;
		final double insetsVInInch = margin / EditMgr.DPI_Y;
		final double insetsHInMM = insetsHInInch * 25.4;
		final double insetsVInMM = insetsVInInch * 25.4;
		final Insets insetsInMM = new Insets(insetsVInMM, insetsVInMM, insetsHInMM, insetsHInMM);

		final ViewCreator creator = new ViewCreator();
		// The view's outer bounds, ignoring children, decide below whether the plan fits at half
		// size.
		final PVView view = creator.createPVView(thumbPlan, null, null, true, HighlightLevel.BUSINESS, false, false);
		final Rectangle bounds = view.getOuterBoundsWithoutChildren();

		// Scaling:
		final double zoom = 0.5d;
		// Fitting stays on unless the plan at half size plus both margins is strictly smaller than
		// the drawing area in both width and height; null bounds also keep fitting on. For
		// example, a plan 60 wide needs 30 plus margins, and it is drawn at half size only if that
		// is below the drawing-area width and the height check also passes.
		boolean doFit = true;
		if(bounds != null) {
			if (bounds.w() * zoom + insetsInMM.leftInset + insetsInMM.rightInset < printer.getDrawingArea().w()) {
				if (bounds.h() * zoom + insetsInMM.upperInset + insetsInMM.lowerInset < printer.getDrawingArea().h()) {
					doFit = false;
				}
			}
		}

		// doFit is passed for both fit flags, so a large plan is shrunk in both directions at
		// once.
		final PageSetup printerConfig = new PageSetup(1, 1, new Alignment(2, 16), zoom, doFit, doFit, insetsInMM);
		final PrintProcessor printProcessor = new PrintProcessor();

		// Print to px image
		try {
			printProcessor.print(printer, view, printerConfig, thumbPlan.getName());

			// With assertions disabled, any extra images are ignored and the first one is
			// returned.
			assert printer.getCreatedImages().size() == 1 : "Something went wrong with the scaling or printing. Expected exactly 1 image!";

			final Iterator<com.velrevia.lib.graphics.image.Image> images = printer.getCreatedImages().iterator();

			if (images.hasNext()) {
				// The cast requires an SWT-backed bitmap and fails with a ClassCastException
				// otherwise.
				image = ((SWTOffscreenBitmap) images.next().getOffscreenBitmap()).getWrappedSWTImage();
			} else {
				throw new RuntimeException("no image was created");
			}
		} catch (final PrintingFailure e) {
			// Printing failures are rethrown unchecked, so createControl fails rather than showing
			// an item without an image.
			throw new RuntimeException(e);
		}

		return image;
	}
}
