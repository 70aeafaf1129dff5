/*
 * Moves a group of plan elements into one contiguous block, keeping their current order, at a
 * target position in their plan, and supports undo and redo of that move. The constructor copies
 * the elements into a private list, and initializeState sorts that list by each element's current
 * index. The first setStateToPost moves the elements one by one and records the index each was
 * removed from and inserted at. Later calls replay those pairs in the same order, and
 * setStateToPre replays them backwards. Every step uses the plan of the first element in the list.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Reorders plan elements in the plan structure of a plan.
 */
public class ACReorderPlanElementStructure extends Action {

    /**
     * Private copy of the caller's collection, sorted in place by initializeState; list position i
     * matches position i of both index arrays below.
     */
    private final List                      planElements;
    /**
     * Stays false until the first setStateToPost has computed and filled the index arrays; every
     * later call replays the stored indices instead of recomputing them.
     */
    private boolean                         stateIsInitialized = false;
    /**
     * For each list position, the index the element had at the moment it was removed, which
     * already reflects the moves of the elements before it; setStateToPre reinserts the element
     * there.
     */
    private int[]                           planElementRemoveIndex;
    /**
     * For each list position, the index the element was inserted at; setStateToPre removes the
     * element from there.
     */
    private int[]                           planElementInsertIndex;
    /**
     * Target position counted in the plan before anything moves; the block lands directly before
     * the element that held this index, or at the end when it equals the element count.
     */
    private final int                       newIndex;

    public ACReorderPlanElementStructure(final ActionContext actionContext, final Collection planElements, final int newIndex) {
        super(actionContext);

        assert planElements != null : "planElements is null";
        assert planElements.size() > 0 : "there is no sense in reordering 0 planElements";
        assert newIndex >= 0 : "newIndex < 0";
        // Only checked with assertions enabled; the check uses the first element's plan and also
        // accepts an index equal to the element count.
        assert checkNewIndexIsSmallerThanPlanElementCountOfPlan(planElements, newIndex) : "newIndex is not smaller than planElementCount of Plan";

        // Copied so that sorting in initializeState leaves the caller's collection in its own
        // order.
        this.planElements = new ArrayList(planElements);
        this.newIndex = newIndex;
    }

    @Override
    protected void initializeState() {
        // Orders elements by their current plan index, ascending, so the move loop processes them
        // front to back.
        Comparator comperator = new Comparator() {
            public int compare(final Object o1, final Object o2) {
                IPMPlanElementRW planElement1 = (IPMPlanElementRW) o1;
                IPMPlanElementRW planElement2 = (IPMPlanElementRW) o2;
                return getIndex(planElement1) - getIndex(planElement2);
            }
        };
        // The order matters: each stored removal index is only valid after the elements before it
        // in this list have already moved.
        Collections.sort(this.planElements, comperator);
    }

    @Override
    protected void setStateToPost() {
        if (this.planElements.isEmpty() == false) {
            IPMPlanElementRW firstPlanElement = (IPMPlanElementRW) this.planElements.get(0);
            IPMPlanRW plan = firstPlanElement.getPlanRW();
            int index;
            int listIndex;

            if (this.stateIsInitialized == false) {
                // arrays to store the indices for undo and redo
                this.planElementRemoveIndex = new int[this.planElements.size()];
                this.planElementInsertIndex = new int[this.planElements.size()];
                index = this.newIndex;

                // Example: plan A,B,C,D,E, moving B and D with newIndex 4. B is removed at 1 and
                // index drops to 3, giving A,C,D,B,E. D is then removed at 2, index drops to 3
                // again, giving A,C,B,D,E.
                for (listIndex = 0; listIndex < this.planElements.size(); listIndex++) {
                    IPMPlanElementRW currentPlanElement = (IPMPlanElementRW) this.planElements.get(listIndex);
                    this.planElementRemoveIndex[listIndex] = getIndex(currentPlanElement);
                    plan.removePlanElement(this.planElementRemoveIndex[listIndex]);
                    // Removing an element in front of the target shifts every later position left
                    // by one, so index is lowered to keep pointing at the same neighbour.
                    if (this.planElementRemoveIndex[listIndex] < index) {
                        index--;
                    }
                    plan.addPlanElement(currentPlanElement, index);
                    this.planElementInsertIndex[listIndex] = index;
                    // The next element goes directly after the one just inserted, which keeps the
                    // block contiguous and in sorted order.
                    index++;
                }

                this.stateIsInitialized = true;
            } else {
                // Redo replays in the same forward order, because each stored removal index only
                // holds once the earlier elements have moved.
                for (listIndex = 0; listIndex < this.planElements.size(); listIndex++) {
                    IPMPlanElementRW currentPlanElement = (IPMPlanElementRW) this.planElements.get(listIndex);
                    plan.removePlanElement(this.planElementRemoveIndex[listIndex]);
                    plan.addPlanElement(currentPlanElement, this.planElementInsertIndex[listIndex]);
                }
            }

        }

        if (logger.isDebugEnabled(52)) {
            logger.debug(52, "--> ReorderAction : setStateToPost() - end");
        }
    }

    @Override
    protected void setStateToPre() {
        if (this.planElements.isEmpty() == false) {
            IPMPlanElementRW firstPlanElement = (IPMPlanElementRW) this.planElements.get(0);
            IPMPlanRW plan = firstPlanElement.getPlanRW();

            // Undo runs backwards so that each element's stored pair refers to the plan as it
            // stood right after its own move. Continuing the example, D goes from 3 back to 2, and
            // then B goes from 3 back to 1.
            for (int listIndex = this.planElements.size() - 1; listIndex >= 0; listIndex--) {
                IPMPlanElementRW currentPlanElement = (IPMPlanElementRW) this.planElements.get(listIndex);
                plan.removePlanElement(this.planElementInsertIndex[listIndex]);
                plan.addPlanElement(currentPlanElement, this.planElementRemoveIndex[listIndex]);
            }
        }
    }

    private static int getIndex(final IPMPlanElementRW planElement) {
        return planElement.getPlanRW().getPlanElementIndex(planElement);
    }

    @Override
    public boolean isDupe(final Action a) {
        boolean isDupe = false;

        if (a instanceof ACReorderPlanElementStructure) {
            ACReorderPlanElementStructure dupeA = (ACReorderPlanElementStructure) a;
            // The element lists are compared by reference, not by content.
            if ((dupeA.getNewIndex() == getNewIndex()) && (dupeA.getPlanElements() == getPlanElements())) {
                isDupe = true;
            }
        }

        return isDupe;
    }

    @Override
    public boolean isNop() {
        boolean isNop = false;

        // The constructor asserts a non-empty list, so this is only reached with assertions
        // disabled.
        if (this.planElements.isEmpty()) {
            isNop = true;
        }

        return isNop;
    }

    @Override
    public ActionIterator getPreActionIterator() {
        return ActionIterator.EMPTY_ACTION_ITERATOR;
    }

    @Override
    public Set getChanges() {
        Set changes = new HashSet(1);

        if (this.planElements.isEmpty() == false) {
            IPMPlanElementRW firstPlanElement = (IPMPlanElementRW) this.planElements.get(0);
            IPMPlanRW plan = firstPlanElement.getPlanRW();

            // A single change is reported, on the plan rather than on the moved elements.
            changes.add(getIPlanModelObjectFactoryRW().createModelChange(plan, 2));
        }

        return changes;
    }

    @Override
    public Collection getEntriesForCompressedReactionList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        IPMPlanRW plan = null;

        // Returns null when the list is empty.
        if (this.planElements.isEmpty() == false) {
            IPMPlanElementRW firstPlanElement = (IPMPlanElementRW) this.planElements.get(0);
            plan = firstPlanElement.getPlanRW();
        }

        return plan;
    }

    /**
     * @return Returns the planElements.
     */
    public List getReorderdPlanElements() {
        // Returns the internal list itself, which is sorted once initializeState has run.
        return this.planElements;
    }

    @Override
    public String toString() {
        if (planElements == null) {
            return "ACReorderPlanElementStructure";
        }
        return "ACReorderPlanElementStructure (number of plan elements: " + planElements.size() + ", target index: " + newIndex + ")";
    }

    private boolean checkNewIndexIsSmallerThanPlanElementCountOfPlan(final Collection pes, final int index) {
        Iterator i = pes.iterator();
        // The size assertion in the constructor runs before this one, so the iterator has at least
        // one element.
        IPMPlanElementRW planElement = (IPMPlanElementRW) i.next();
        IPMPlanRW plan = planElement.getPlanRW();
        if (index <= plan.getPlanElementCount()) {
            return true;
        }
        return false;
    }

    /**
     * @return Returns the newIndex.
     */
    public int getNewIndex() {
        return this.newIndex;
    }

    /**
     * @return Returns the planElements.
     */
    public List getPlanElements() {
        return this.planElements;
    }
}
