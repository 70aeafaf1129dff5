/*
 * Keeps a GEF viewer's selection on one tree level: new items are merged with, or replace, the
 * current selection, and every entry is then lifted to its ancestor at the shallowest level found,
 * using the level rules of Utilities. Non-selectable items are logged and left out, and removal
 * works directly on the viewer without any lifting. The class holds no state of its own; each call
 * reads and writes the selection of the viewer passed in.
 */
package com.velrevia.planagent.planeditor.edit;

import de.plans.lib.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * This object implements some selection functions which are required by the
 * SelectionTool but not provided by the generic GEF framework. The most
 * important goal of this class is to allow the selection of multiple items even
 * if they are on very deep levels of the viewer tree.
 *  
 */
public final class SelectionManager {

    private final static Logger logger = Logger
            .getLogger(SelectionManager.class);

    /**
     * Means "no level yet": getSelectionLevel returns it for an empty selection, and
     * setOrAddNewSelection starts from it before taking minimums.
     */
    private final static int LOWEST_SELECTION_LEVEL = Integer.MAX_VALUE;

    public void addItem(EditPart item, EditPartViewer viewer) {

        assert item != null : "EditPart is null";
        assert viewer != null : "viewer is null";

        // A non-selectable item only produces a warning; the selection stays as it is.
        if (item.isSelectable()) {
            Vector selection = new Vector(1);
            selection.add(item);
            addItems(selection, viewer);

        } else {

            logger.warn("Attempt to add non-selectable item to selection - "
                    + "addItem( item = "
                    + item
                    + " , viewer = "
                    + viewer
                    + " )");
        }
    }

    public void addItems(List items, EditPartViewer viewer) {

        assert items != null : "List of EditParts is null";
        assert viewer != null : "viewer is null";

        // The current selection is kept and the new items are added to it, so both take part in
        // finding the common level.
        List currentSelection = getSelectedItems(viewer);
        setOrAddNewSelection(currentSelection, items, viewer);
    }

    public void removeItem(EditPart item, EditPartViewer viewer) {

        assert item != null : "EditPart is null";

        // Only this one part is deselected; the remaining parts keep their levels.
        viewer.deselect(item);
    }

    public void removeItems(List items, EditPartViewer viewer) {

        assert items != null : "List of EditParts is null";

        List currentSelection = getSelectedItems(viewer);
        // Works on a copy, so the list returned by the viewer is not changed while items are
        // removed.
        ArrayList newSelection = new ArrayList(currentSelection.size());
        newSelection.addAll(currentSelection);

        // Remove each item from the list of selected items

        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            // remove drops the first equal entry; items that are not selected are ignored.
            newSelection.remove(items.get(itemIndex));
        }

        viewer.setSelection(new StructuredSelection(newSelection));
        newSelection.clear();
    }

    public void clearSelection(EditPartViewer viewer) {

        assert viewer != null : "viewer is null";

        viewer.deselectAll();
    }

    public void replaceSelection(EditPart item, EditPartViewer viewer) {

        assert item != null : "EditPart is null";
        assert viewer != null : "viewer is null";

        // Same rule as addItem: a non-selectable item is logged and the selection is left
        // unchanged.
        if (item.isSelectable()) {
            ArrayList selection = new ArrayList(1);
            selection.add(item);
            replaceSelection(selection, viewer);
        } else {

            logger.warn("Attempt to replace current selection with non-selectable item - "
                    + "replaceSelection( item = "
                    + item
                    + " , viewer = "
                    + viewer
                    + " )");
        }
    }

    public void replaceSelection(List items, EditPartViewer viewer) {

        assert items != null : "List of EditParts is null";
        assert viewer != null : "viewer is null";

        // With an empty current selection only the given items decide the level, and the previous
        // selection is dropped.
        setOrAddNewSelection(Collections.EMPTY_LIST, items, viewer);
    }

    public int getSelectionLevel(EditPartViewer viewer) {

        assert viewer != null : "viewer is null";

        List selection = viewer.getSelectedEditParts();

        // Only the first part is inspected, since selections set through this class share one
        // level.
        if (selection.size() > 0) {
            return Utilities.getLevelOfEditPart((EditPart) selection.get(0));
        } else {
            return LOWEST_SELECTION_LEVEL;
        }
    }

    /**
     * Returns a list of selected items in the viewer.
     * 
     * @param viewer
     *            the viewer whose selected items should be returned
     */
    public List getSelectedItems(EditPartViewer viewer) {
        // The trace message is built only when tracing is on.
        if (logger.isTraceEnabled()) {
            logger.trace("getSelectedItems(EditPartViewer viewer = "
                    + viewer
                    + ") - start");
        }

        List returnList = viewer.getSelectedEditParts();

        if (logger.isTraceEnabled()) {
            logger.trace("getSelectedItems(EditPartViewer) - end - return value = "
                    + returnList);
        }
        return returnList;
    }

    /**
     * Sets the items specified in "items" as selection, added to the given
     * current selection, with all items lifted to a common level.
     */
    private void setOrAddNewSelection(List currentSelection, List items,
            EditPartViewer viewer) {
        ArrayList temporarySelection = new ArrayList(items.size()
                + currentSelection.size());
        EditPart item;
        // Level 0 is the plan and larger numbers are deeper, so the minimum found below is the
        // shallowest level among all items.
        int highestLevel = LOWEST_SELECTION_LEVEL;
        Iterator currentIterator, temporaryIterator;

        // The current items come first, then each selectable new item; duplicates are removed only
        // after lifting.
        temporarySelection.addAll(currentSelection);

        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            item = (EditPart)items.get(itemIndex);
            if (item.isSelectable()) {
                temporarySelection.add(item);
            } else {

                logger.warn("Attempt to add non-selectable item to selection - "
                        + "addItems( items = "
                        + items
                        + " , viewer = "
                        + viewer
                        + " )");
            }
        }

        // Find the highest level in the selection tree

        currentIterator = currentSelection.iterator();
        while (currentIterator.hasNext()) {
            item = (EditPart)currentIterator.next();
            int currentLevel = Utilities.getLevelOfEditPart(item);
            highestLevel = Math.max(highestLevel, currentLevel);
        }
        // Example: the current selection holds a part at level 3 and the new item is at level 2,
        // so highestLevel becomes 2.
        temporaryIterator = temporarySelection.iterator();
        while (temporaryIterator.hasNext()) {
            item = (EditPart)temporaryIterator.next();
            int currentLevel = Utilities.getLevelOfEditPart(item);
            highestLevel = Math.min(highestLevel, currentLevel);
        }

        // Replace each item by its parent so they all have the same level

        ArrayList newSelection = new ArrayList(temporarySelection.size());
        for (int itemIndex = 0; itemIndex < temporarySelection.size(); itemIndex++) {
            item = (EditPart)temporarySelection.get(itemIndex);
            // Each item is replaced by its ancestor at that level; in the example the level-3 part
            // becomes its level-2 ancestor. The level is never deeper than any item's own, so
            // getEditPartAtLevel does not return null here.
            item = Utilities.getEditPartAtLevel(item, highestLevel);
            // Lifting can give a non-selectable ancestor, which is dropped, and items sharing an
            // ancestor collapse into one entry; if the level-2 ancestor is the new item itself, it
            // appears once.
            if (item.isSelectable() && ! newSelection.contains(item)) {
                newSelection.add(item);
            }
        }

        // If nothing survives, the viewer receives an empty selection.
        viewer.setSelection(new StructuredSelection(newSelection));

        temporarySelection.clear();
    }
}
