package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planeditor.tools.ILeveledEP;
import com.velrevia.planagent.planeditor.tools.ISingleChildEP;

import org.eclipse.gef.EditPart;

/**
 * Level helpers for the edit part tree; all items must be PEPlanEditPart.
 */
public class Utilities {

    /**
     * Returns the tree level of the specified EditPart. The root plan receives
     * the level number 0. The level of each child is the level of its parent
     * incremented by one. If the item is an ILeveledEP its own level is
     * returned.
     * 
     * @param item
     *            the EditPart whose tree level should be determined.
     * @return The tree level of the specified EditPart
     */
    public static int getLevelOfEditPart(EditPart item) {

        assert item != null : "EditPart is null";
        assert item instanceof PEPlanEditPart : "item is not a PEPlanEditPart; level cannot be determined";

        // A leveled EditPart defines its own level and the level of the Plan is 0

        if (item instanceof PEPlan) {
            return ILeveledEP.LEVEL_PLAN;
        } else {
            // An ILeveledEP's own level wins over its depth, so levels may not equal tree depth.
            if (item instanceof ILeveledEP) {
                return ((ILeveledEP) item).getLevel();
            } else {
                // Recurses up to the PEPlan; a part not below a PEPlan would reach a null parent.
                return getLevelOfEditPart(item.getParent()) + 1;
            }
        }
    }

    /**
     * Returns the ancestor of the specified EditPart which is on the specified
     * level. If the level is greater than the level of the EditPart null is
     * returned. If the level of the EditPart equals the specified level, the
     * EditPart itself is returned.
     * 
     * @param item
     *            the EditPart whose specific ancestor should be determined
     * @param level
     *            the level in the total tree the ancestor should be on
     * @return the ancestor of the specified EditPart which is on the specified
     *         level
     */
    public static EditPart getEditPartAtLevel(EditPart item, int level) {

        assert level >= 0 : "level is less than 0";
        assert item != null : "item is null";

        int itemLevel = getLevelOfEditPart(item);

        // A requested level deeper than the item cannot be reached upward, so null is returned.
        if (itemLevel < level) {
            return null;
        } else {
            // Level is recomputed each step because ILeveledEP ancestors may report levels that do
            // not drop by one per step.
            while (getLevelOfEditPart(item) > level) {
                item = item.getParent();
            }
            return item;
        }
    }

    /**
     * Processes the edit part for "skipping by choosing the next child
     * if applicable". If the parent of the edit part skips its child in selection,
     * the child on the path to the hit edit part is processed recursively (null if
     * there is none). A non-selectable result is replaced by its nearest selectable
     * ancestor below the start edit part.
     * 
     * @param start the edit part to start with
     * @param hit the edit part which was actually hit with the tool
     * @return the edit part which should actually be used
     */
    public static EditPart processSkipEditPart(EditPart start, EditPart hit) {
		EditPart end = start;
		if (start != null) {
			boolean skip = false;
			EditPart parent = start.getParent();
			if (parent != null && parent instanceof ISingleChildEP) {
				ISingleChildEP startSingleChild = (ISingleChildEP) parent;
				skip = startSingleChild.skipChildInSelection();
			}

			// When the parent skips its child, descend one level toward the hit part and repeat; a
			// result equal to start means nothing deeper applies.
			if (skip) {
				EditPart child = getEditPartAtLevel(hit,
						getLevelOfEditPart(start) + 1);
				if (child != null) {
					end = processSkipEditPart(child, hit);
					if (end == start) {
						end = null;
					}
				} else {
					end = null;
				}

			}
		}
		// Climbs to a selectable ancestor but stops at start, which may itself be returned
		// non-selectable.
		while (end != null && end != start && !end.isSelectable()) {
			end = end.getParent();
		}
		return end;
	}

}
