/*
 * Problem dialog that shows a rendered picture of the involved plan elements beside the problem
 * description. createDialogArea copies those elements into a separate plan and builds a view of
 * the copy with syntax-check highlighting. It prints that view through an ImagePrinter into an
 * offscreen image, which is painted in the left column of a two-column grid; the wrapped
 * description fills the right column. Any failure is logged, and the dialog still opens with
 * whatever was added before the exception.
 */
package com.velrevia.planagent.planeditor.fmc.bd.check;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.check.DefaultProblemDialog;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class GraphicalProblemDialog extends DefaultProblemDialog {
	private static ILogger logger = Logger.getLogger(GraphicalProblemDialog.class);

	private static final int IMAGE_HEIGHT_MM = 100;
	private static final int IMAGE_WIDTH_MM = 60;

	/**
	 * The first entry is cast to IPMPlanElementRW to reach its plan, so it must be read-write; an
	 * empty collection makes next() throw, and the catch block logs that.
	 */
	Collection involvedElements = null;

	public GraphicalProblemDialog(Shell parentShell, String shortDesc, String desc, Collection involvedElements) {
		super(parentShell, shortDesc, desc);
		this.involvedElements = involvedElements;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(Messages.getString("GraphicalProblemDialog.Problem") + " " + shortDesc); //$NON-NLS-1$
		Composite topLevel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		layout.marginWidth = 10;
		topLevel.setLayout(layout);

		// The page is sized from the two millimetre constants at the editor's DPI on white, so the
		// image's pixel size comes from those constants, not from the dialog.
		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(IMAGE_HEIGHT_MM, IMAGE_WIDTH_MM, 0, EditMgr.DPI_X, EditMgr.DPI_Y, Color.WHITE));
		try {
			PageSetup pc = new PageSetup(1, 1, new Alignment(), 1, true, true, new Insets(5, 5, 5, 5));
			PrintProcessor pp = new PrintProcessor();
			IPMPlanElementRW firstPlanElement = (IPMPlanElementRW) involvedElements.iterator().next();
			// The copy is built from the involved elements only, which keeps the rest of the plan
			// out of the picture.
			IPMPlanRO plan = (IPMPlanRO) (firstPlanElement.getPlanRW().getCopyRW(involvedElements, new HashMap()));
			ViewCreator creator = new ViewCreator();
			PVView pvView = creator.createPVView(plan, null, null, true, HighlightLevel.SYNTAX_CHECK, false, false);
			pp.print(printer, pvView, pc, plan.getName());

			// Only the first image the printer created is shown.
			Image imagewrapper = printer.getCreatedImages().iterator().next();

			final org.eclipse.swt.graphics.Image img = ((SWTOffscreenBitmap) imagewrapper.getOffscreenBitmap()).getWrappedSWTImage();

			Composite c = new Composite(topLevel, SWT.BORDER);
			GridData data = new GridData();
			data.widthHint = img.getBounds().width;
			data.heightHint = img.getBounds().height;
			c.setLayoutData(data);
			c.addPaintListener(new PaintListener() {

				public void paintControl(PaintEvent e) {
					e.gc.drawImage(img, 0, 0);
				}
			});

			Label text = new Label(topLevel, SWT.WRAP);
			data = new GridData();
			// Integer division runs before the multiplication: a 301-pixel image gives 301 / 3 =
			// 100, times 2 = 200 pixels of text width.
			data.widthHint = img.getBounds().width / 3 * 2;
			data.heightHint = img.getBounds().height;
			text.setLayoutData(data);
			text.setText(desc);

		} catch (Exception e) {
			logger.error("Could not create error dialog", e); //$NON-NLS-1$
		}

		return topLevel;
	}
}
