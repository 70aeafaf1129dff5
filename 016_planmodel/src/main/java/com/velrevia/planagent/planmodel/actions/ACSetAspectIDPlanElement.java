/*
 * Sets the aspect ID of one plan element, and undoes this by restoring the value read beforehand.
 * initializeState captures the current ID, setStateToPost writes the new one, and setStateToPre
 * writes the captured one back, so undo depends on initializeState having run first. The action
 * reports one model change on the element and one compressed reaction entry built by the aspect-ID
 * reaction agent.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/***
 * Action
 */
public class ACSetAspectIDPlanElement extends Action {

    private final IPMPlanElementRW planElement;
    private final String           newAspectID;
    /**
     * Null until initializeState reads it from the element; afterwards it holds the value that
     * setStateToPre restores.
     */
    private String                 oldAspectID;

    public ACSetAspectIDPlanElement(final ActionContext actionContext, final IPMPlanElementRW planElement, final String aspectID) {
        super(actionContext);

        assert planElement != null : "ref to planElement is null";
        this.planElement = planElement;
        // The new ID is not checked here.
        this.newAspectID = aspectID;
    }

    @Override
    protected void initializeState() {
        this.oldAspectID = this.planElement.getAspectID();
    }

    @Override
    protected void setStateToPost() {
        this.planElement.setAspectID(this.newAspectID);
    }

    @Override
    protected void setStateToPre() {
        this.planElement.setAspectID(this.oldAspectID);
    }

    @Override
    public boolean isDupe(final Action a) {
        boolean isDupe = false;

        if (a instanceof ACSetAspectIDPlanElement) {
            ACSetAspectIDPlanElement dupeA = (ACSetAspectIDPlanElement) a;
            // Both the element and the new ID are compared with equals, so separately created
            // actions that set the same value on the same element count as duplicates.
            if (dupeA.getPlanElement().equals(getPlanElement()) && dupeA.getNewAspectID().equals(getNewAspectID())) {
                isDupe = true;
            }
        }

        return isDupe;
    }

    @Override
    public boolean isNop() {
        // Never reported as a no-op, even when the new ID equals the current one.
        return false;
    }

    @Override
    public ActionIterator getPreActionIterator() {
        return ActionIterator.EMPTY_ACTION_ITERATOR;
    }

    @Override
    public Set<IModelChangeRW> getChanges() {
        Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);

        changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.planElement, 2));

        return changes;
    }

    @Override
    public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
        // The entry carries the element and the new ID, as built by the aspect-ID reaction agent.
        return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionSetAspectIDAgent()
                .getEntryForCompressedList(getPlanElement(), this.newAspectID, getActionContext()));
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        return this.planElement;
    }

    /**
     * @return Returns the newAspectID.
     */
    public String getNewAspectID() {
        return this.newAspectID;
    }

    /**
     * @return Returns the planElement.
     */
    public IPMPlanElementRW getPlanElement() {
        return this.planElement;
    }

    @Override
    public String toString() {
        return "ACSetAspectIDPlanElement (plan element " + this.planElement + ", new aspect ID" + this.newAspectID + ")";
    }
}
