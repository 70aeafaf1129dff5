/*
 * Shows a syntax problem as a dialog with a rendered picture of the involved plan elements on the
 * left and the wrapped description text on the right. The elements are copied into a plan of their
 * own, and a view of that copy is built with syntax-check highlighting. That view is printed onto
 * an off-screen page, and the resulting SWT image is painted into a bordered composite. The image
 * is released when that composite is disposed.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.check;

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
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.check.DefaultProblemDialog;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * An error dialog for syntax check errors that shows an image of the involved elements.
 */
public class GraphicalProblemDialog extends DefaultProblemDialog {

	private static final ILogger logger = Logger.getLogger(GraphicalProblemDialog.class);
	
	/**
	 * Page size in millimetres handed to the image printer; together with the editor's DPI values
	 * it sets the pixel size of the rendered image and so of both dialog columns.
	 */
	private static final int IMAGE_HEIGHT_MM = 100;
	private static final int IMAGE_WIDTH_MM = 60;

	/**
	 * Elements to picture; the first one must be a read-write plan element, because its plan
	 * produces the copy that gets rendered.
	 */
	private Collection involvedElements = null;
	

	
	public GraphicalProblemDialog(Shell parentShell, String shortDesc, String desc, Collection involvedElements) {
		super(parentShell, shortDesc, desc);
		this.involvedElements = involvedElements;
	}

	/* @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite) */
	@SuppressWarnings("restriction")
	protected Control createDialogArea(Composite parent) {

		getShell().setText(Messages.getString("GraphicalProblemDialog.Problem") + " " + shortDesc);

		Composite topLevel = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		layout.marginWidth = 10;

		topLevel.setLayout(layout);

		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(IMAGE_HEIGHT_MM, IMAGE_WIDTH_MM, 0, EditMgr.DPI_X, EditMgr.DPI_Y, Color.WHITE));

		try {
			PageSetup pc = new PageSetup(1, 1, new Alignment(), 1.0, true, true, new Insets(5.0, 5.0, 5.0, 5.0));
			
			PrintProcessor pp = new PrintProcessor();
			
			
			// An empty collection throws here, and a first element that is not read-write fails
			// the cast; either way control lands in the catch below, and the dialog has neither
			// picture nor text.
			IPMPlanElementRW firstPlanElement = (IPMPlanElementRW)involvedElements.iterator().next();
			
			// The copy is built from the involved elements, and the view and print below work on
			// this copy rather than on the element's own plan.
			IPMPlanRO plan = (IPMPlanRO) firstPlanElement.getPlanRW().getCopyRW(involvedElements, new HashMap());
			
			ViewCreator creator = new ViewCreator();
			PVView pvView = creator.createPVView(plan, null, null, true, HighlightLevel.SYNTAX_CHECK, false, false);
			
			pp.print(printer, pvView, pc, plan.getName());
			
			// Only the first image the printer created is shown.
			Image imagewrapper = printer.getCreatedImages().iterator().next();
			
			final org.eclipse.swt.graphics.Image img = ((SWTOffscreenBitmap)imagewrapper.getOffscreenBitmap()).getWrappedSWTImage();
			Composite c = new Composite(topLevel, SWT.BORDER);
			GridData data = new GridData();
			data.widthHint = img.getBounds().width; 
			data.heightHint = img.getBounds().height; 
			c.setLayoutData(data);
			
			c.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent e) {
					e.gc.drawImage(img, 0,0);
				}
			});
			
			// The SWT image holds native resources, so it is released here, when the composite
			// that paints it goes away.
			c.addDisposeListener(new DisposeListener() {	
				public void widgetDisposed(DisposeEvent e) {
					img.dispose();
				}
			});
	
			Label text = new Label(topLevel, SWT.WRAP);
			data = new GridData();
			// Integer division runs first: a 301-pixel-wide image gives 301/3 = 100, then 100*2 =
			// 200 pixels for the text column.
			data.widthHint = img.getBounds().width/3*2;
			data.heightHint = img.getBounds().height; 
			text.setLayoutData(data);
			text.setText(desc);
		} catch(Exception e) {
			logger.error("Could not create error dialog", e); //$NON-NLS-1$
		}
		

		return topLevel;
	}
}
