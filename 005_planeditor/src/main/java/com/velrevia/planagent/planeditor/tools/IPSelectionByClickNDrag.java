/*
 * Implements rubber-band selection as one input processor of a tool. A single left-button press,
 * with no other button or Shift held, starts a drag on a plan or root part with no handle under
 * it, or anywhere while Alt is held. Mouse moves then redraw the rectangle feedback, and releasing
 * the left button adds the selectable plan edit parts lying fully inside to the shared
 * SelectionManager. The fields selectionInProgress, startPoint and feedbackLayer carry the drag
 * between calls, and cancel resets them when the drag ends or the user cancels.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.SelectionManager;
import com.velrevia.planagent.planeditor.handles.IHandle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.swt.graphics.Cursor;

public class IPSelectionByClickNDrag extends AbstractInputProcessor {
    
    private static final ILogger logger = Logger.getLogger(IPSelectionByClickNDrag.class); 
    
    private final IRectangleFeedback feedback;

    /**
     * Layer the feedback was added to; it stays null unless feedback is showing, and cancel uses
     * that to decide whether anything needs removing.
     */
    IFigure feedbackLayer = null;

    private final SelectionManager selectionManager;
    /**
     * Passed to each candidate's getTargetEditPart; only parts that answer with themselves get
     * selected.
     */
    private final Request request;
    private boolean selectionInProgress = false;

    /**
     * Drag start in mouse coordinates, kept untranslated so the final rectangle can be built from
     * it; null outside a drag.
     */
    private Point startPoint = null;

    protected IPSelectionByClickNDrag(GenericTool tool, SelectionManager selectionManager) {
        super(tool);
        
        assert (selectionManager != null) : "selectionManager is null";
        
        this.selectionManager = selectionManager;
        request = new Request();
        request.setType("selection"); //$NON-NLS-1$
        
        feedback = RectangleFeedbackFactory.createRectangleFeedback();
    }

    /**
     * While a drag runs, every event returns INCOMPLETE so this processor keeps receiving them.
     * The end or cancel of a drag returns COMPLETED, and an event that starts no drag returns
     * NOT_CONSUMED.
     */
    public int handleEvent( final InputEvent event) {
        
        if(doesUserWishToCancel(event)) {
            cancel();
            return EVENT_CONSUMED_PROCESSING_COMPLETED;
        } else if(selectionInProgress) {
            if(event instanceof IEMouseMove) {
                final IEMouseMove moveEvent = (IEMouseMove)event;
                handleSelectionInProgress(moveEvent.getCurrentPosition());
            } else if(event instanceof IEMouseButtonReleased) {
                // The drag finishes only once button 1 is up; releasing another button mid-drag
                // leaves it running.
                if(!getTool().getState().isMouseButtonDown(1)) {
                    final IEMouseButtonReleased releaseEvent = (IEMouseButtonReleased)event;
                    handleFinishSelection(releaseEvent.getCurrentPosition());
                    return EVENT_CONSUMED_PROCESSING_COMPLETED;
                }
            }
            return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
        } else {
            if(event instanceof IEMouseButtonClicked) {
                final IEMouseButtonClicked clickEvent = (IEMouseButtonClicked)event;
                final IInputState state = getTool().getState();
                if(clickEvent.getButton() == 1) {
                    // getTimes() <= 1 excludes double clicks, and the button must still be held so
                    // the press can turn into a drag.
                    if(clickEvent.getTimes() <= 1 && clickEvent.isButtonStillPressed()) {
                        if(!state.isMouseButtonDown(2) && !state.isMouseButtonDown(3) && !state.isShiftKeyDown()) {
                            final Point p = clickEvent.getCurrentPosition();
                            EditPart part = getHit(p, false);
                            IHandle handle = getHandle(p);
                            // Because && binds tighter than ||, Alt alone starts a selection
                            // wherever the press lands, even over a handle. Without Alt, the hit
                            // must be a PEPlan or the root with no handle under the point.
                            if (part != null && handle == null && (part instanceof PEPlan || part instanceof RootEditPart) || state.isAltKeyDown()) {
                                handleStartSelection(p, state.isControlKeyDown());
                                return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
                            }
                        }
                    }
                }
            }
            return EVENT_NOT_CONSUMED;
        }
    }

    /**
     * The drag state is cleared first; without a recorded layer the method returns there, so
     * feedback removal and the cursor reset only run when feedback was shown.
     */
    public void cancel() {
        selectionInProgress = false;
        startPoint = null;
        
        if(feedbackLayer == null) {
            return;
        }
        
        feedback.hideFeedback(feedbackLayer);
        feedbackLayer = null;

        getTool().setCursor(null);
    }

    protected Request getRequest() {
        return request;
    }

    private void handleStartSelection(Point position, boolean ctrlDown) {
        if (logger.isDebugEnabled()) {
            logger.debug(67, "handleStartSelection(Point position = " + position + ", boolean ctrlDown = " + ctrlDown + ") - start");
        }

        assert (position != null) : "position is null";

        // if we've received a 'mouse down' then this must be the start point!
        selectionInProgress = true;
        startPoint = position.getCopy();
        
        // Without Ctrl the drag replaces the current selection; with Ctrl it adds to it.
        if (!ctrlDown) {
            selectionManager.clearSelection(getTool().getCurrentViewer());
        }

        // translateToRelative changes its argument in place, so copies are translated and
        // startPoint stays in mouse coordinates. At start both corners are equal, giving a
        // zero-size box.
        final Point startPointCopy = new Point(startPoint);
        final Point endPoint = new Point(position);
        feedback.translateToRelative(startPointCopy);
        feedback.translateToRelative(endPoint);
        feedback.updateFeedback(startPointCopy, endPoint);
        feedbackLayer = getFeedbackLayer();
        if (feedbackLayer != null) {
            feedback.showFeedback(feedbackLayer);
        }
        getTool().setCursor(Cursors.CROSS);
        if (logger.isDebugEnabled()) {
            logger.debug(67, "handleStartSelection() - end");
        }
    }

    private void handleSelectionInProgress(Point position) {
        assert (position != null) : "Position is null";

        final Point startPointCopy = new Point(startPoint);
        final Point endPoint = new Point(position);
        feedback.translateToRelative(startPointCopy);
        feedback.translateToRelative(endPoint);
        feedback.updateFeedback(startPointCopy, endPoint);
    }

    private void handleFinishSelection(Point position) {
        if (logger.isDebugEnabled()) {
            logger.debug(67, "handleFinishSelection(Point position = " + position + ") - start");
        }

        // The rectangle below takes the smaller coordinates as origin, so any drag direction
        // works: start (100,80) released at (20,10) covers (20,10) to (100,80).
        assert (position != null) : "Position is null";

        // Calculate the selection-rectangle
        final Rectangle selectionRectangle = new Rectangle(startPoint, position);

        // Try to find editPart decendants that are in the selected region
        final List selectedItems = new ArrayList();
        List children = getAllPEPlanEditParts();
        for (int i = 0; i < children.size(); i++) {
            final EditPart child = (EditPart) children.get(i);
            if (child.isSelectable()) {
                IFigure figure = ((GraphicalEditPart) child).getFigure();
                final Rectangle bounds = figure.getBounds().getCopy();
                // Bounds are converted to absolute coordinates, the space the mouse-based
                // rectangle is in.
                figure.translateToAbsolute(bounds);

                // Both corners must lie inside, so a part that is only partly covered is not
                // selected.
                boolean fullySelected = 
                    selectionRectangle.contains(bounds.getTopLeft()) && 
                    selectionRectangle.contains(bounds.getBottomRight());
                if (
                    fullySelected && 
                    figure.isShowing() && 
                    child.getTargetEditPart(getRequest()) == child) 
                {
                    selectedItems.add(child);
                }
            }
        }
        
        selectionManager.addItems(selectedItems, getTool().getCurrentViewer());

        cancel(); // resets the selection state and the feedback

        if (logger.isDebugEnabled()) {
            logger.debug(67, "handleFinishSelection() - end");
        }
    }

    /**
     * Walks the tree depth-first, adding each PEPlanEditPart before its children and descending
     * into every child whatever its type. Every child is cast to GraphicalEditPart, so the tree is
     * expected to hold only graphical parts.
     */
    private void getAllPEPlanEditPartChildren(EditPart editPart, List allChildren) {
        assert (editPart != null) : "editPart is null";
        assert (allChildren != null) : "allChildren is null";

        List children = editPart.getChildren();
        for (int i = 0; i < children.size(); i++) {
            final GraphicalEditPart child = (GraphicalEditPart) children.get(i);
            if (child instanceof PEPlanEditPart) {
                allChildren.add(child);
            }

            getAllPEPlanEditPartChildren(child, allChildren);
        }
    }

    private List getAllPEPlanEditParts() {
        final List allChildren = new ArrayList();
        getAllPEPlanEditPartChildren(getTool().getCurrentViewer().getRootEditPart(), allChildren);
        return allChildren;
    }

    /* (non-Javadoc)
     * @see com.velrevia.planagent.planeditor.tools.IInputProcessor#getCursor()
     */
    public Cursor getCursor() {
        // A crosshair while Alt is held marks that a press may start a selection anywhere;
        // otherwise null is returned.
        Cursor cursor;
        if (getTool().getState().isAltKeyDown()) {
            cursor = Cursors.CROSS;
        } else {
            cursor = null;
        }
        return cursor;
    }
}
