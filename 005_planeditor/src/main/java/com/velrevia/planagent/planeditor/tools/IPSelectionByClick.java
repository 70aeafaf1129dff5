/*
 * Updates the viewer's selection on mouse clicks through the SelectionManager, never consuming the
 * event, so later processors still act on the same click. Clicks made while a second mouse button
 * is down or Alt is held are ignored. Otherwise, Ctrl with a released button toggles, a press or
 * right click selects before an operation, a double click narrows to one element, and any other
 * click makes a single selection. A first click picks the hit's level-1 part, and repeated clicks
 * on it step one level deeper.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.SelectionManager;
import com.velrevia.planagent.planeditor.edit.Utilities;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.swt.graphics.Cursor;

public class IPSelectionByClick extends AbstractInputProcessor {
	private static final ILogger logger = Logger.getLogger(IPSelectionByClick.class);
	
	private final SelectionManager selectionManager;

	/**
	 * Built once with type "selection" and returned unchanged by getRequest.
	 */
	private final Request request;

	public IPSelectionByClick(GenericTool tool, SelectionManager selectionManager) {
		super(tool);

		assert selectionManager != null : "selectionManager is null";

		this.selectionManager = selectionManager;

		request = new Request();
		request.setType("selection");
	}

	public int handleEvent(InputEvent event) {
		if (event instanceof IEMouseButtonClicked) {
			IEMouseButtonClicked emb = (IEMouseButtonClicked) event;
			IInputState state = getTool().getState();

			// if other buttons are pressed fall out
			for (int i = 1; i <= 3; i++) {
				// Buttons 1 to 3 are checked, skipping the one that produced this event, so a
				// click made while another button is held is left to other processors.
				if (i != emb.getOSButton() && state.isMouseButtonDown(i)) {
					return EVENT_NOT_CONSUMED;
				}
			}

			// if ALT key is down fall out
			if (state.isAltKeyDown()) {
				return EVENT_NOT_CONSUMED;
			}

			
			// Ctrl applies only on release; a Ctrl press while the button is still held falls to
			// the next branch and selects before the operation.
			if (state.isControlKeyDown() && !emb.isButtonStillPressed()) {
				EditPart target = getHit(emb.getCurrentPosition(), false);
				if (target != null)
					handleSelectionWithCtrl(target);
				return EVENT_NOT_CONSUMED;
			} else if (emb.isButtonStillPressed() || emb.getButton() == 3) {
				// if the button is still pressed the selection is activated immediately
				EditPart target = getHit(emb.getCurrentPosition(), true);
				// Right clicks land here even after release, so they never narrow or toggle the
				// selection and only select a hit that is not yet selected.
				if (target != null)
					handleSelectionBeforeOperation(target);

				return EVENT_NOT_CONSUMED; // other processors do the job
			} else if(emb.getTimes() == 2) {
				EditPart target = getHit(emb.getCurrentPosition(), false);
				// A double click where the hit is the root changes nothing, unlike a single click
				// on the root, which clears the selection.
				if(target!=null && !(target instanceof RootEditPart)) {
					handleSelectionWithDoubleClick(target);
				}				
				return EVENT_NOT_CONSUMED;				
			} else {
				EditPart target = getHit(emb.getCurrentPosition(), false);
				if (target != null) {
					handleSimpleSelection(target);
				}
				return EVENT_NOT_CONSUMED;
			}
		}
		
		return EVENT_NOT_CONSUMED;
	}

	public void cancel() {
	}

	public Cursor getCursor() {
		return null;
	}
	
	protected Request getRequest() {
		return request;
	}

	/**
	 * Selects the hit only when the part at the current selection level is not already selected,
	 * so pressing on part of an existing multi-selection leaves that selection intact.
	 */
	private void handleSelectionBeforeOperation(EditPart hit) {
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleSelectionBeforeOperation(EditPart hit = " + hit + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (hit instanceof PEPlanEditPart) {
			EditPart target = getTargetAscending(hit);

			assert target != null : "target is null";
			assert target instanceof PEPlanEditPart : "target is not a PEPlanEditPart";

			EditPart possiblySelectedEditPart = Utilities.getEditPartAtLevel(target, selectionManager.getSelectionLevel(getTool().getCurrentViewer()));
			if (possiblySelectedEditPart == null || possiblySelectedEditPart.getSelected() == 0) {
				handleSimpleSelection(hit);
			}
		} else {
			if (hit instanceof RootEditPart) {
				// nothing to do
			} else {
				// Hits are expected to be either a PEPlanEditPart or a RootEditPart; anything else
				// trips this assertion when assertions are enabled.
				assert false : "hit returned unknown object" + hit;
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleSelectionBeforeOperation(EditPart) - end"); //$NON-NLS-1$
		}
	}

	private void handleSimpleSelection(EditPart hit) {
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleSimpleSelection(EditPart hit = " + hit + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (hit instanceof PEPlanEditPart) {
			EditPart target = getTargetAscending(hit);

			assert target != null : "target is null";
			assert target instanceof PEPlanEditPart : "target is not a PEPlanEditPart";
			// Defaults to the level-1 part; a deeper level is chosen only by the single-selection
			// rule below.
			EditPart newSelection = Utilities.getEditPartAtLevel(target, 1);

			int count = selectionManager.getSelectedItems(getTool().getCurrentViewer()).size();
			if (count == 1) {
				// if the current selection is on the same hierarchical position 
				// the next level is used as selection 

				EditPart possiblySelectedEditPart = Utilities.getEditPartAtLevel(target, selectionManager.getSelectionLevel(getTool().getCurrentViewer()));
				if (possiblySelectedEditPart != null && possiblySelectedEditPart.getSelected() != 0) {
					// Steps one level deeper without passing the target's own level. For a target
					// at level 3, with selection level 1 and that part selected, this gives level
					// 2, then level 3, and then min(3, 3) keeps level 3.
					newSelection = Utilities.getEditPartAtLevel(target, Math.min(Utilities.getLevelOfEditPart(target), selectionManager.getSelectionLevel(getTool().getCurrentViewer()) + 1));
				}
			}
			newSelection = Utilities.processSkipEditPart(newSelection, target);

			// A null or unselectable result after skip processing clears the selection instead of
			// keeping the old one.
			if (newSelection != null && newSelection.isSelectable()) {
				selectionManager.replaceSelection(newSelection, getTool().getCurrentViewer());
				if (logger.isDebugEnabled()) {
					logger.debug(68, "handleSimpleSelection(EditPart) - new Selection: Level " + Utilities.getLevelOfEditPart(newSelection) + ", " + newSelection); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				selectionManager.clearSelection(getTool().getCurrentViewer());
			}
		} else {
			if (hit instanceof RootEditPart) {
				selectionManager.clearSelection(getTool().getCurrentViewer());
			} else {
				assert false : "hit returned unknown object" + hit;
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleSimpleSelection(EditPart) - end"); //$NON-NLS-1$
		}		
	}

	private void handleSelectionWithCtrl(EditPart hit) {
		if (logger.isDebugEnabled()) {
			logger.debug(68, "handleSelectionWithCtrl(EditPart hit = " + hit + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (hit instanceof PEPlanEditPart) {
			EditPart target = getTargetAscending(hit);

			assert target != null : "target is null";
			assert target instanceof PEPlanEditPart : "target is not a PEPlanEditPart";
			EditPart possiblySelectedEditPart = Utilities.getEditPartAtLevel(target, selectionManager.getSelectionLevel(getTool().getCurrentViewer()));

			// No part exists at the selection level for this target, so the selection is replaced
			// by its level-1 part instead of toggled.
			if (possiblySelectedEditPart == null) {
				EditPart highestEditPart = Utilities.getEditPartAtLevel(target, 1);
				if (highestEditPart != null) {
					selectionManager.replaceSelection(highestEditPart,  getTool().getCurrentViewer());
				}
			} else if (possiblySelectedEditPart.isSelectable()) {
				// toggle the selection state of the edit part
				if (possiblySelectedEditPart.getSelected() == 0) {
					selectionManager.addItem(possiblySelectedEditPart, getTool().getCurrentViewer());
				} else {
					selectionManager.removeItem(possiblySelectedEditPart, getTool().getCurrentViewer());
				}
			}
		} else {
			if (hit instanceof RootEditPart) {
				// nothing to do
			} else
				assert false : "hit returned unknown object" + hit;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleSelectionWithCtrl(EditPart) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * A double click keeps a sole selection of the level-1 part unchanged. If that part is among
	 * several selected items, the selection is cleared, so handleSimpleSelection sees zero items
	 * and picks the level-1 part after skip processing. If the part is not selected, a normal
	 * single-click selection runs.
	 */
	private void handleSelectionWithDoubleClick(EditPart hit) {
		EditPart target = getTargetAscending(hit);
		EditPart newSelection = Utilities.getEditPartAtLevel(target, 1);
		
		List s = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		if(!s.contains(newSelection)) {
			handleSimpleSelection(hit);
		} else {
			if(s.size()>1) {
				selectionManager.clearSelection(getTool().getCurrentViewer());
				handleSimpleSelection(hit);
			}
		}
	}
	
}
