/*
 * Sets the description of one plan element, and undoes this by restoring the description read
 * beforehand. initializeState stores the current text, setStateToPost writes the new one, and
 * setStateToPre writes the stored one back, so undo depends on initializeState having run first.
 * The action reports one model change on the element and one compressed reaction entry from the
 * description reaction agent.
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
public class ACSetDescriptionPlanElement extends Action {

    private final IPMPlanElementRW planElement;
    private final String           newDesciption;
    /**
     * Null until initializeState reads it; afterwards it holds the text that setStateToPre
     * restores.
     */
    private String                 oldDesciption;

    public ACSetDescriptionPlanElement(final ActionContext actionContext, final IPMPlanElementRW planElement, final String description) {
        super(actionContext);

        assert planElement != null : "ref to planElement is null";
        this.planElement = planElement;
        // The new description is not checked here.
        this.newDesciption = description;
    }

    @Override
    protected void initializeState() {
        this.oldDesciption = this.planElement.getDescription();
    }

    @Override
    protected void setStateToPost() {
        this.planElement.setDescription(this.newDesciption);
    }

    @Override
    protected void setStateToPre() {
        this.planElement.setDescription(this.oldDesciption);
    }

    @Override
    public boolean isDupe(final Action a) {
        boolean isDupe = false;

        if (a instanceof ACSetDescriptionPlanElement) {
            ACSetDescriptionPlanElement dupeA = (ACSetDescriptionPlanElement) a;
            // Both the element and the new description are compared with equals, so two separate
            // actions writing the same text to the same element count as duplicates.
            if (dupeA.getPlanElement().equals(getPlanElement()) && dupeA.getNewDescription().equals(getNewDescription())) {
                isDupe = true;
            }
        }

        return isDupe;
    }

    @Override
    public boolean isNop() {
        // Never reported as a no-op, even if the text is unchanged.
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
        // The entry carries the element and the new description, as built by the description
        // reaction agent.
        return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionSetDescriptionAgent()
                .getEntryForCompressedList(getPlanElement(), this.newDesciption, getActionContext()));
    }

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        return this.planElement;
    }

    /**
     * @return Returns the newDesciption.
     */
    public String getNewDescription() {
        return this.newDesciption;
    }

    /**
     * @return Returns the planElement.
     */
    public IPMPlanElementRW getPlanElement() {
        return this.planElement;
    }

    @Override
    public String toString() {
        return "ACSetDescriptionPlanElement (plan element " + this.planElement + ", new description" + this.newDesciption + ")";
    }
}
