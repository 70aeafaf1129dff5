/*
 * Supplies the shared machinery that a GenericTool's input processors use. This covers hit testing
 * that can prefer already selected edit parts, handle lookup, target resolution for the subclass's
 * request, and Escape detection. It also covers command execution under a wait cursor, cursor
 * choice by command type, and viewport and feedback-layer lookup. Subclasses supply getRequest,
 * which drives both target finding and target feedback. A FeedbackCreator draws feedback on the
 * display thread and merges calls, so many show and erase calls between two display cycles end in
 * one erase of the old request and one show of the newest.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.commands.CommandExecuter;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleFigure;
import com.velrevia.planagent.planeditor.inputinterpreter.TargetFinder;

import java.util.HashSet;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Handle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractInputProcessor implements IInputProcessor {
	private static final ILogger logger = Logger.getLogger(AbstractInputProcessor.class);

	/**
	 * Every lookup goes through the tool's current viewer, so results follow whichever viewer is
	 * active.
	 */
	private final GenericTool tool;
	private final FeedbackCreator feedbackCreator = new FeedbackCreator();
	
	protected AbstractInputProcessor(GenericTool decoratedTool) {
		assert decoratedTool != null;
		
		this.tool = decoratedTool;
	}
	
	protected abstract Request getRequest();
	
	/**
	 * Returns null whenever a handle lies under p, leaving that case to getHandle. With
	 * preferSelected and a non-empty selection, it digs through overlapping parts until it meets a
	 * selected one; otherwise it returns the topmost part.
	 */
	protected EditPart getHit(Point p, boolean preferSelected) {
		assert p != null : "Point p is null";
		
		EditPartViewer viewer = tool.getCurrentViewer();

		if (viewer instanceof GraphicalViewer) {
			Handle handle= ((GraphicalViewer)viewer).findHandleAt(p);
			if (handle != null) return null;
		}
		List selectedItems = viewer.getSelectedEditParts();
		if (preferSelected && selectedItems != null && !selectedItems.isEmpty()) {

			EditPart hit= null;
			// Collects the figures of unselected parts already hit, so each retry looks beneath
			// them.
			HashSet blackList= new HashSet();
			while (hit == null) {
				EditPart candidate= viewer.findObjectAtExcluding(p, blackList);
				
				// Reaching the plan means no selected part lies under p, so the ordinary topmost
				// hit is returned instead.
				if (candidate instanceof PEPlan) return viewer.findObjectAt(p);
				// A null candidate also lands here and ends the search with null.
				if (!(candidate instanceof GraphicalEditPart)){
					logger.warn("Something was hit, but it wasn't a GraphicalEditPart: " + candidate);
					return hit;
				}
				GraphicalEditPart gep= (GraphicalEditPart)candidate;
				// For example, with parts A over B over the plan and only B selected, A is hit and
				// excluded first, then B is hit and returned.
				if (selectedItems.contains(candidate)) {
					hit= candidate;
				}else
					blackList.add(gep.getFigure());
			}
			return hit;
		} else {
			return viewer.findObjectAt(p);
		}
	}

	protected IHandle getHandle(Point p) {
		assert p != null : "Point p is null";
		
		EditPartViewer viewer = tool.getCurrentViewer();

		if (viewer instanceof GraphicalViewer) {
			Handle gefHandle = ((GraphicalViewer)viewer).findHandleAt(p);
			
			if (gefHandle == null)
				return null;
			
			try {
				// Only handles whose figure implements IHandleFigure map to the editor's own
				// IHandle.
				IHandle ourHandle = ((IHandleFigure) gefHandle).getHandle();
				return ourHandle;
			} catch (ClassCastException e) {
				// With assertions disabled, a plain GEF handle yields null, the same as no handle.
				assert false : "GEF handle found at " + p;
				return null;
			}
		} else {
			return null;
		}
	}
	
	protected EditPart getTargetAscending(EditPart hit) {
		// Both target methods pass the subclass's current request and differ only in which
		// TargetFinder method they call.
		return TargetFinder.getTargetAscending(hit, getRequest());
	}
	
	protected EditPart getTargetImmediatly(EditPart hit) {
		return TargetFinder.getTargetImmediatly(hit, getRequest());
	}
	
	protected boolean doesUserWishToCancel(InputEvent event) {
		assert event != null;
		
		if(event instanceof IEKeyDown){
			IEKeyDown keyEvent = (IEKeyDown)event;
			// Only a key-down of Escape counts as cancel; every other event does not.
			if(keyEvent.getPressedKey().keyCode == SWT.ESC){ 
				return true;
			}
		} 
		return false;
	}
	
	protected GenericTool getTool(){
		return this.tool;
	}

	
	protected void executeCommand(Command command){
		try{
			// The wait cursor is set on the shell, so it covers the whole window during execution.
			getTool().getCurrentViewer().getControl().getShell().setCursor(Cursors.WAIT);
			CommandExecuter.execute(getTool().getCurrentViewer().getEditDomain().getCommandStack(), command);
			getTool().getCurrentViewer().getControl().getShell().setCursor(Cursors.ARROW);
		}catch (Throwable e) {
			logger.warn("Exception occured during execution of command =" + command, e); 
		}
		
	}
	
	protected Cursor getCursorByCommandType(int commandType) {

		Cursor cursor = null;
		
		// the highest bit marks copy mode
		boolean modeCopy = (commandType & AbstractCommand.TYPE_MODE_COPY) != 0;
		// Clearing the copy bit leaves the base type for the switch; for example, TYPE_MOVE with
		// the copy bit gives ADDARROW, and without it gives SIZEALL.
		commandType &= 0x7FFFFFFF;
		
		switch (commandType) {
			case AbstractCommand.TYPE_NONE: {
				cursor = null;
				break;
			}
			case AbstractCommand.TYPE_COMMON: {
				cursor = Cursors.ARROW;
				break;
			}
			case AbstractCommand.TYPE_DRAW: {
				cursor = Cursors.CROSS;
				break;
			}
			case AbstractCommand.TYPE_MOVE_ENTITIY: {
				if (modeCopy) {
					cursor = Cursors.ADDARROW;
				} else {
					cursor = Cursors.MOVEARROW;
				}
				break;
			}
			case AbstractCommand.TYPE_MOVE: {
				if (modeCopy) {
					cursor = Cursors.ADDARROW;
				} else {
					cursor = Cursors.SIZEALL;
				}
				break;
			}
			case AbstractCommand.TYPE_MOVE_IN_PROGRESS: {
				if (modeCopy) {
					cursor = Cursors.ADDARROW;
				} else {
					cursor = Cursors.MOVEARROW;
				}
				break;
			}
			
			case AbstractCommand.TYPE_MOVE_HORIZONTAL: {
				cursor = Cursors.SIZEWE;
				break;
			}
			case AbstractCommand.TYPE_MOVE_VERTICAL: {
				cursor = Cursors.SIZENS;
				break;
			}
			case AbstractCommand.TYPE_MOVE_DIAGONAL_UL2LR: {
				cursor = Cursors.SIZENWSE;
				break;
			}
			case AbstractCommand.TYPE_MOVE_DIAGONAL_LL2UR: {
				cursor = Cursors.SIZENESW;
				break;
			}
			// TYPE_NONE and unknown types both yield null.
			default: {
				cursor = null;
				break;
			}

		}
		
		return cursor;
	}
	
	/**
	 * finds viewPort of GraphicalEditPart
	 * @return Viewport from GraphicalEditPart if found, else null
	 */
	protected Viewport findViewPort() {
		EditPartViewer viewer = getTool().getCurrentViewer();
		// Assumes the root edit part is graphical; otherwise the cast fails.
		GraphicalEditPart ep = (GraphicalEditPart)viewer.getRootEditPart();
		IFigure figure = null;
		Viewport port = null;
		// Starts at the root's content pane and climbs through parents; the root figure itself is
		// tested before the loop stops there, and a null parent ends the search.
		do {
			if(figure == null)
				figure = ep.getContentPane();
			else
				figure = figure.getParent();
			if(figure instanceof Viewport){
				port = (Viewport)figure;
				break;
			}
			
		} while(figure != ep.getFigure() && figure != null);
		return port;
	}
	
	/**
	 * finds feedbackLayer of the GraphicalEditPart
	 * @return feedbackLayer if found, else null
	 */
	protected IFigure getFeedbackLayer(){
		IFigure feedbackLayer = null;
		// The layer manager is looked up in the viewer's edit part registry under LayerManager.ID;
		// without it the result is null.
		LayerManager layerManager = ((LayerManager)getTool().getCurrentViewer().getEditPartRegistry().get(LayerManager.ID));
		if(layerManager != null){
			feedbackLayer = layerManager.getLayer(LayerConstants.FEEDBACK_LAYER);
		}
		return feedbackLayer;
	}
	
	protected void showTargetFeedback() {
		feedbackCreator.showFeedback(getRequest());
	}
	
	protected void eraseTargetFeedback() {
		// A null request makes the next run erase the current feedback and show nothing.
		feedbackCreator.showFeedback(null);
	}
	
	
	/**
	 * Merges feedback updates: only the newest request is kept, and at most one run is queued on
	 * the display at a time.
	 */
	private class FeedbackCreator implements Runnable {
		
		private Request currentRequest = null;
		private Request nextRequest;
		private boolean enqueued = false;
		
		public FeedbackCreator() {
		}
		
		public synchronized void showFeedback(Request request) {
			
			// Overwrites any request not yet shown; three calls before the display runs leave only
			// the third to draw.
			nextRequest = request;
			
			// enqueued stays true until run finishes, which prevents duplicate asyncExec entries.
			if(!enqueued) {
				getDisplay().asyncExec(this);
				enqueued = true;
			}
		}
		
		public synchronized void run() {
			// Old feedback is always erased first, so two requests are never shown at once.
			if(currentRequest != null) {
				getPlan().eraseTargetFeedback(currentRequest);
				currentRequest = null;
			}

			if(nextRequest != null ) {
				currentRequest = nextRequest;
				nextRequest = null;
				getPlan().showTargetFeedback(currentRequest); 
			}

			// Cleared at the end under the same lock, so a call arriving during run waits and then
			// queues a fresh run.
			enqueued = false;
		}
		
		private Display getDisplay() {
			return getTool().getCurrentViewer().getControl().getDisplay();
		}
		
		private PEPlan getPlan() {
			return (PEPlan) getTool().getCurrentViewer().getContents();
		}
	}
}
