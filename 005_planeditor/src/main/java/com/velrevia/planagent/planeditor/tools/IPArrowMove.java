/*
 * Moves the current selection by a step when an arrow key is pressed. The step is at least 5
 * pixels. It grows with the on-screen size of one grid cell when the viewer is a
 * PATCHED_ScrollingGraphicalViewer and its edit domain is a PlanEditorEditDomain. Each arrow press
 * builds an RQMove from the selected items and the Shift state, asks the viewer's plan for a
 * command and executes it. The whole input process finishes within that one event. Any other
 * event, including other keys, is returned unconsumed.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.PATCHED_ScrollingGraphicalViewer;
import com.velrevia.planagent.planeditor.PlanEditorEditDomain;
import com.velrevia.planagent.planeditor.commands.RQMove;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.SelectionManager;

import java.util.List;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;

public class IPArrowMove extends AbstractInputProcessor {
	
    private static final ILogger logger = Logger.getLogger(IPArrowMove.class);
	
    /**
     * Starts as a generic REQ_MOVE_CHILDREN request; handleMove replaces it with an RQMove on
     * every arrow press.
     */
    private Request request; // Request used to create the move command
	private final SelectionManager selectionManager;
	private static final int PIXELS_TO_MOVE = 5;

	public IPArrowMove(GenericTool tool, final SelectionManager selectionManager) {
		super(tool);
		this.selectionManager = selectionManager;
		
		request = new Request();
		request.setType(RequestConstants.REQ_MOVE_CHILDREN);
	}
	
	protected Request getRequest() {
		return request;
	}
	
	// ***************************************************************
	// public Methods for event handling
	// ***************************************************************
	@Override
    public int handleEvent(final InputEvent event) {
        // Shift is read from the tool state on every event, so holding it while pressing an arrow
        // also moves children.
        final boolean moveChildren = getTool().getState().isShiftKeyDown();
		
		if (event instanceof IEKeyDown) {
			final IEKeyDown keyEvent = (IEKeyDown)event;
			// Fallback step, used when the viewer, edit domain, root edit part or edit manager is
			// missing or of another type.
			int pixelsToMove = PIXELS_TO_MOVE;
			
			final EditPartViewer viewer = getTool().getCurrentViewer();
			if (viewer!=null && viewer instanceof PATCHED_ScrollingGraphicalViewer) {
				final PATCHED_ScrollingGraphicalViewer fmcaViewer = (PATCHED_ScrollingGraphicalViewer) viewer;
				
				final EditDomain editDomain = getTool().getCurrentViewer().getEditDomain();
				if (editDomain!=null && editDomain instanceof PlanEditorEditDomain) {
					final PlanEditorEditDomain planEditorEditDomain = (PlanEditorEditDomain)editDomain;
					
					final double gridSizeX = planEditorEditDomain.getGrid().getGridSpacingX(); 
					final double gridSizeY = planEditorEditDomain.getGrid().getGridSpacingY(); 
					
					final RootEditPart rootEditPart = fmcaViewer.getRootEditPart();
					final EditMgr editMgr = fmcaViewer.getEditMgr();
					if (rootEditPart!=null && editMgr!=null) {
						// Maps the plan origin and one grid cell to window coordinates, so the
						// vector between them is the on-screen size of a grid cell at the current
						// view.
						final Point origin = editMgr.transformPlanToWindowCoordinates(Point.ORIGIN, rootEditPart, false);
						final Point dest = editMgr.transformPlanToWindowCoordinates(new Point(gridSizeX, gridSizeY), rootEditPart, false);
						
						final GeoVector distance = new GeoVector(origin, dest);
						
						// Takes 5/8 of the larger on-screen grid side and rounds up; the added
						// 1e-10 pushes an exact quotient past the integer. A 40 px cell gives
						// 200/8 = 25.0, then 26; a 6 px cell gives 3.75, then 4.
						final int maxGridDistanceInPixels = (int)Math.ceil(Math.max(Math.abs(distance.x), Math.abs(distance.y)) * PIXELS_TO_MOVE / 8.0 + 1e-10);
						
						// Example: the 6 px cell yields max(5, 4) = 5 and the 40 px cell yields
						// 26.
						pixelsToMove = Math.max(PIXELS_TO_MOVE, maxGridDistanceInPixels);
					}
				}
			}
			
			// Left and up use negative offsets, matching window coordinates where y grows
			// downward.
			if(keyEvent.getPressedKey().keyCode == SWT.ARROW_LEFT) {
				handleMove(-pixelsToMove, 0, moveChildren);				
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			} else if(keyEvent.getPressedKey().keyCode == SWT.ARROW_RIGHT) {
				handleMove(pixelsToMove, 0, moveChildren);
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			} else if(keyEvent.getPressedKey().keyCode == SWT.ARROW_UP) {
				handleMove(0, -pixelsToMove, moveChildren);
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			} else if(keyEvent.getPressedKey().keyCode == SWT.ARROW_DOWN) {
				handleMove(0, pixelsToMove, moveChildren);
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		}

		return EVENT_NOT_CONSUMED;
	}
	
	private void handleMove(int x, int y, boolean moveChildrenToo) {
		// The viewer's contents must be a PEPlan, otherwise this cast throws ClassCastException;
		// the plan, not the selected parts, builds the move command.
		final PEPlan plan = (PEPlan) getTool().getCurrentViewer().getContents();
		// Collect the selected items
		final List items = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		
		if(logger.isDebugEnabled(74)) {
			logger.debug(74, "move items by arrow key - items = " + items);
		}
		
		// Overwrites the request field, so getRequest returns the RQMove of the last press from
		// then on.
		request = new RQMove(x, y, items, moveChildrenToo, false);
		final Command command = plan.getCommand(getRequest());
		
		executeCommand(command);
	}

	/**
	 * Holds no state between events, so there is nothing to cancel.
	 */
	public void cancel() {
	}
	
	/**
	 * Offers no cursor of its own.
	 */
	public Cursor getCursor() {
		return null;
	}
}
