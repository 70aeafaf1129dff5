/*
 * Removes a containment link between two plan elements as an undoable action. initializeState
 * records the contained and containing elements and the link's position in each side's list.
 * setStateToPost removes the link from both lists, and setStateToPre reinserts it at the recorded
 * positions. The action declares no pre-actions and reports one model change for the containment.
 * It also supplies one reaction entry built by the remove-containment reaction agent.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ACRemoveContainment extends Action {
    private final IPMContainmentRW containment;
    /**
     * Both elements and both indices are set in initializeState; before that the elements are null
     * and the indices zero.
     */
    private IPMPlanElementRW containedPlanElement;
    private IPMPlanElementRW containingPlanElement;
    /**
     * Index in the contained element's list of containments where it is the contained side;
     * containingIndex is the matching index in the container's list.
     */
    private int containedIndex;
    private int containingIndex;

    public ACRemoveContainment(ActionContext actionContext, IPMContainmentRW containment) {
        super(actionContext);

        assert (containment != null) : "ref to containment is null";

        this.containment = containment;
    }

    @Override
    protected void initializeState() {
        containedPlanElement = containment.getContainedPlanElementRW();
        containedIndex = containedPlanElement.getContainmentAsContainedIndex(containment);
        containingPlanElement = containment.getContainingPlanElementRW();
        containingIndex = containingPlanElement.getContainmentAsContainerIndex(containment);
    }

    @Override
    protected void setStateToPost() {
        // Each side is checked and removed on its own, since the two lists keep separate
        // positions.
        assert (containedIndex == containedPlanElement.getContainmentAsContainedIndex(containment)) : "the containment is not at the expected index";
        containedPlanElement.removeContainmentsAsContained(containedIndex);

        assert (containingIndex == containingPlanElement.getContainmentAsContainerIndex(containment)) : "the containment is not at the expected index";
        containingPlanElement.removeContainmentsAsContainer(containingIndex);
    }

    @Override
    protected void setStateToPre() {
        // The indices were captured before removal, so reinserting at them restores each list's
        // order. An entry taken from index 1 of a list of three goes back between the same
        // neighbours.
        containedPlanElement.addContainmentsAsContained(containment, containedIndex);
        containingPlanElement.addContainmentsAsContainer(containment, containingIndex);
    }

    @Override
    public boolean isDupe(Action a) {
        boolean isDupe = false;
        if (a instanceof ACRemoveContainment) {
            ACRemoveContainment dupeA = (ACRemoveContainment) a;
            if (dupeA.getContainment() == getContainment())
                isDupe = true;
        }
        return isDupe;
    }

    @Override
    public boolean isNop() {
        return false;
    }

    @Override
    public ActionIterator getPreActionIterator() {
        return ActionIterator.EMPTY_ACTION_ITERATOR;
    }

    /**
     * Returns a set containing all changes made by this action
     */
    @Override
    public Set getChanges() {
        Set changes = new HashSet(1);
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(containment, 3));
        return changes;
    }

    @Override
    public Collection getEntriesForCompressedReactionList() {
        // The entry is built from the containment itself, which this action still references after
        // removal.
        return Collections.singleton(getActionContext().getActionTypeAgentManager()
                .getReactionRemoveContainmentAgent()
                .getEntryForCompressedList(getRemovedContainment(), getActionContext()));
    }

    public IPMContainmentRW getRemovedContainment() {
        return containment;
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        // The contained element's plan is the semantic unit; the containing element's plan is not
        // consulted.
        return containment.getContainedPlanElementRW().getPlanRW();
    }

    /**
     * Returns the same field as getRemovedContainment.
     */
    public IPMContainmentRW getContainment() {
        return containment;
    }

    @Override
    public String toString() {
        String text = "ACRemoveContainment (containment ";
        text += containment;
        text += ")";
        return text;
    }
}
