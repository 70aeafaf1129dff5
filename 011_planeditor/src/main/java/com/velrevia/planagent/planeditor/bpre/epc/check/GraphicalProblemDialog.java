/*
 * Shows a syntax problem as a dialog with a picture of the affected plan elements beside the
 * problem text. A copy of the plan restricted to the involved elements is built and turned into a
 * view with syntax-check highlighting. That view is printed into an offscreen image sized in
 * millimetres at the editor's DPI. The resulting SWT image is painted into a bordered composite
 * and freed when that composite is disposed. Any exception during this work is logged, and the
 * dialog area is still returned without the picture.
 */
package com.velrevia.planagent.planeditor.bpre.epc.check;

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
import com.velrevia.planagent.planeditor.bpre.epc.Messages;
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

public class GraphicalProblemDialog extends DefaultProblemDialog {

    private static final ILogger logger = Logger.getLogger(GraphicalProblemDialog.class);
    
    /**
     * Page size, in millimetres, passed to the image printer. It decides the pixel size of the
     * rendered picture at the editor's DPI.
     */
    private static final int IMAGE_HEIGHT_MM = 100;
    private static final int IMAGE_WIDTH_MM = 60;
    
    /**
     * Holds the problem's elements. The first one must be a read-write element, because its plan
     * is the one copied for rendering.
     */
    private Collection involvedElements = null;
    
    public GraphicalProblemDialog( Shell parentShell, String shortDesc, String desc, Collection involvedElements) {
        super(parentShell, shortDesc, desc);
        this.involvedElements = involvedElements;
    }
    
    @Override
    protected Control createDialogArea(Composite parent) {
        getShell().setText(Messages.getString("GraphicalProblemDialog.Problem") + " " + shortDesc); //$NON-NLS-1$ //$NON-NLS-2$
        
        Composite topLevel = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 15;
        layout.marginWidth = 10;
        
        topLevel.setLayout(layout);
        
        
        // The printer collects the rendered pages as images, and only the first of these is shown.
        final ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(IMAGE_HEIGHT_MM, IMAGE_WIDTH_MM, 0, EditMgr.DPI_X, EditMgr.DPI_Y, Color.WHITE));
        
        try {
            PageSetup pc = new PageSetup(1, 1, new Alignment(), 1, true, true, new Insets(5, 5, 5, 5));
            
            PrintProcessor pp = new PrintProcessor();
            
            // An empty collection makes next() throw here. The catch block below logs that, and
            // the dialog opens with no picture or text.
            IPMPlanElementRW firstPlanElement = (IPMPlanElementRW) this.involvedElements.iterator().next();
            // render a copy of the plan instead of the original
            IPMPlanRO plan = (IPMPlanRO) firstPlanElement.getPlanRW().getCopyRW(this.involvedElements, new HashMap());
            
            ViewCreator creator = new ViewCreator();
            PVView pvView = creator.createPVView(plan, null, null, true, HighlightLevel.SYNTAX_CHECK, false, false);
            
            pp.print(printer, pvView, pc, plan.getName());
            
            final Image imagewrapper = printer.getCreatedImages().iterator().next();
            // The native SWT image is taken out of the wrapper so it can be drawn directly and
            // disposed with the composite.
            final org.eclipse.swt.graphics.Image img = ((SWTOffscreenBitmap)imagewrapper.getOffscreenBitmap()).getWrappedSWTImage();                    
            
            Composite c = new Composite(topLevel, SWT.BORDER);
            
            GridData data = new GridData();
            data.widthHint = img.getBounds().width;
            data.heightHint = img.getBounds().height;
            c.setLayoutData(data);
            
            c.addPaintListener(new PaintListener() {
                @Override
				public void paintControl(PaintEvent e) {
                    e.gc.drawImage(img, 0, 0);
                }       
            });
            // SWT images hold operating-system resources. Disposing the image together with its
            // composite keeps it alive exactly as long as something can paint it.
            c.addDisposeListener(new DisposeListener() {
                @Override
				public void widgetDisposed(DisposeEvent e) {
                    img.dispose();
                }
            });
            
            Label text = new Label(topLevel, SWT.WRAP);
            data = new GridData();
            // The width is divided before it is multiplied, so a 301-pixel image gives 100 * 2 =
            // 200 pixels for the wrapped description. The label matches the image height.
            data.widthHint = (img.getBounds().width / 3) * 2;
            data.heightHint = img.getBounds().height;
            text.setLayoutData(data);
            text.setText(desc);
                    
        } catch (Exception e) {
            logger.error("Could not create error dialog", e);
        }

        
        return topLevel;
    }
}
