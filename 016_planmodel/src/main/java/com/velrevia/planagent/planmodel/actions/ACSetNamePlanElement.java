/*
 * Renames one plan element, and undoes this by restoring the name read beforehand. initializeState
 * stores the current name, setStateToPost writes the new one, and setStateToPre writes the stored
 * one back, so undo depends on initializeState having run first. The action reports one model
 * change on the element and one compressed reaction entry from the name reaction agent.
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
public class ACSetNamePlanElement extends Action {

	private final IPMPlanElementRW planElement;
	private final String newName;
	/**
	 * Null until initializeState reads it; afterwards it holds the name that setStateToPre
	 * restores.
	 */
	private String oldName;

	public ACSetNamePlanElement(final ActionContext actionContext, final IPMPlanElementRW planElement, final String name) {
		super(actionContext);

		assert planElement != null : "ref to planElement is null";
		this.planElement = planElement;
		// The new name is not checked here.
		this.newName = name;
	}

	@Override
	protected void initializeState() {
		this.oldName = this.planElement.getName();
	}

	@Override
	protected void setStateToPost() {
		this.planElement.setName(this.newName);
	}

	@Override
	protected void setStateToPre() {
		this.planElement.setName(this.oldName);
	}

	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;

		if (a instanceof ACSetNamePlanElement) {
			ACSetNamePlanElement dupeA = (ACSetNamePlanElement) a;
			// Both the element and the new name are compared with equals, so separately created
			// renames to the same name count as duplicates.
			if (dupeA.getPlanElement().equals(getPlanElement()) && dupeA.getNewName().equals(getNewName())) {
				isDupe = true;
			}
		}

		return isDupe;
	}

	@Override
	public boolean isNop() {
		// Never reported as a no-op, even when the name is unchanged.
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
		// The entry carries the element and the new name, as built by the name reaction agent.
		return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionSetNameAgent().getEntryForCompressedList(getPlanElement(), this.newName, getActionContext()));
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return this.planElement;
	}

	/**
	 * @return Returns the newName.
	 */
	public String getNewName() {
		return this.newName;
	}

	/**
	 * @return Returns the planElement.
	 */
	public IPMPlanElementRW getPlanElement() {
		return this.planElement;
	}

	@Override
	public String toString() {
		return "ACSetNamePlanElement (plan element " + this.planElement + ", new name" + this.newName
				+ ")";
	}
}
