/*
 * Provides the content for the overview page book, which is a thumbnail of the current graphical
 * viewer drawn on an SWT canvas. setGraphicalView stores the viewer and registers this object as
 * the content provider, or clears the provider when the viewer is null. createControl then reads
 * that viewer's root edit part to build the thumbnail. A thumbnail is created only when the root
 * is a ScalableFreeformRootEditPart, and it is deactivated when its canvas is disposed.
 */
package com.velrevia.planagent.planeditor.pagebooks.overview;

import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookMgr;
import com.velrevia.planagent.planeditor.pagebooks.IPageBookContentProvider;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;

public class OverviewMgr extends AbstractPageBookMgr implements IPageBookContentProvider{

    private static final Color OVERVIEW_BG_COLOR = ColorConstants.lightGray;
    private GraphicalViewer graphicalViewer = null;
    
    public OverviewMgr(IWorkbenchPart facade){
        // Binds this manager to the overview view descriptor, which supplies the view ID and the
        // page class.
        super(facade, OverviewPageBookViewDescriptor.INSTANCE);
    }

    public void setGraphicalView(GraphicalViewer graphicalViewer) {
        this.graphicalViewer = graphicalViewer;
        if(this.graphicalViewer != null) {
            setContentProvider(this);
        }else{
            setContentProvider(null);
        }
    }

    public Control createControl(Composite parent) {
        Canvas overview = new Canvas(parent, SWT.NONE);
        overview.setBackground(OVERVIEW_BG_COLOR);

        LightweightSystem lws = new LightweightSystem(overview);

        // Requires a non-null viewer from setGraphicalView; with none set, this line throws a
        // NullPointerException.
        RootEditPart rep = graphicalViewer.getRootEditPart();
        
        // For any other root type, the canvas stays empty apart from its background.
        if(rep instanceof ScalableFreeformRootEditPart) {
            ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart)rep;
            // The root figure serves as the viewport the thumbnail follows, and the printable
            // layers are what the thumbnail renders.
            final PATCHED_ScrollableThumbnail thumbnail = new PATCHED_ScrollableThumbnail((Viewport)root.getFigure());
            thumbnail.setBorder(new MarginBorder(3));
            thumbnail.setSource(root.getLayer(LayerConstants.PRINTABLE_LAYERS));
            lws.setContents( thumbnail );
            
            // Deactivating the thumbnail on canvas disposal detaches it once the overview control
            // goes away.
            overview.addDisposeListener(new DisposeListener() {
                
                public void widgetDisposed(DisposeEvent e) {
                    thumbnail.deactivate();
                }
            });
        }

        return overview;
    }
}
