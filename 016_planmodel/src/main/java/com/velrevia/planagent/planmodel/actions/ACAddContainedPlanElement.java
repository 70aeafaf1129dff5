/*
 * Links one plan element as contained inside another through a new containment object, as an
 * undoable action. initializeState asserts that the pair is not yet linked in either direction,
 * creates the containment and records both insertion indexes. setStateToPost inserts the
 * containment into both elements' lists at those indexes, and setStateToPre removes it from the
 * same indexes. getChanges, getCreatedContainment and the compressed reaction entry all read the
 * containment field, so they give useful results only after initializeState has run.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ACAddContainedPlanElement extends Action {

	/**
	 * The element that becomes contained; it receives the containment in its "as contained" list.
	 */
	private final IPMPlanElementRW containedPlanElement;
	/**
	 * The element that becomes the container; it receives the containment in its "as container"
	 * list.
	 */
	private final IPMPlanElementRW containingPlanElement;

	/**
	 * Created in initializeState and null before then; the same instance is inserted into and
	 * removed from both elements.
	 */
	private IPMContainmentRW containment;

	/**
	 * The count of the contained element's "as contained" list at init time, so the containment is
	 * appended. For example, an element already contained in 2 others gets index 2.
	 */
	private int containedIndex;
	/**
	 * The count of the container's "as container" list at init time, so the containment goes to
	 * the end of that list too.
	 */
	private int containingIndex;

	public ACAddContainedPlanElement(final ActionContext actionContext, final IPMPlanElementRW containedPlanElement,
			final IPMPlanElementRW containingPlanElement) {
		super(actionContext);

		assert (containedPlanElement != null) : "ref to containedPlanElement is null";
		assert (containingPlanElement != null) : "ref to containerPlanElement is null";
		// Only direct self-containment is rejected here; longer cycles are not looked for.
		assert (containedPlanElement != containingPlanElement) : "PE can not contain itself";

		this.containedPlanElement = containedPlanElement;
		this.containingPlanElement = containingPlanElement;
	}

	@Override
	protected void initializeState() {
		// Despite its name, this check reports whether containedPlanElement already lists
		// containingPlanElement as a container, which means the same link already exists.
		assert (!checkForCycleFromContainedToContaining(containedPlanElement, containingPlanElement))
				: "containment already exists";

		// Rejects the reverse link: it asserts that containingPlanElement is not already directly
		// contained in containedPlanElement. Only that single level is examined.
		assert (!(checkForCycleFromContainedToContainer(containedPlanElement, containingPlanElement)))
				: "the future containingPlanElement is already existing containedPlanElement of the future containedPlanElement - no cycle allowed";

		// Create Containment
		this.containment = getIPlanModelObjectFactoryRW().createPMContainmentRW();
		containment.setContainedPlanElement(containedPlanElement);
		// The index is read before any insertion; setStateToPost must use it while the list is
		// still in this state.
		containedIndex = containedPlanElement.getContainmentAsContainedCount();

		containment.setContainingPlanElement(containingPlanElement);
		containingIndex = containingPlanElement.getContainmentAsContainerCount();
	}

	@Override
	protected void setStateToPost() {
		containedPlanElement.addContainmentsAsContained(containment, containedIndex);
		containingPlanElement.addContainmentsAsContainer(containment, containingIndex);
	}

	@Override
	protected void setStateToPre() {
		// Removal works by index, so if other containments shifted this one, a different
		// containment would be removed; the assertion catches that case.
		assert (containedIndex == containedPlanElement
				.getContainmentAsContainedIndex(containment)) : "the containment is not at the expected index";
		// The contained side is undone first, then the container side, which mirrors the order in
		// setStateToPost.
		containedPlanElement.removeContainmentsAsContained(containedIndex);
		assert (containingIndex == containingPlanElement
				.getContainmentAsContainerIndex(containment)) : "the containment is not at the expected index";
		containingPlanElement.removeContainmentsAsContainer(containingIndex);
	}

	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;
		if (a instanceof ACAddContainedPlanElement) {
			final ACAddContainedPlanElement dupeA = (ACAddContainedPlanElement) a;

			// Two actions are dupes when both endpoints are the same objects, compared by
			// identity; the containment objects themselves are not compared.
			if ((dupeA.getContainedPlanElement() == this.getContainedPlanElement())
					&& (dupeA.getContainingPlanElement() == this.getContainingPlanElement())) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	@Override
	public boolean isNop() {
		// Never a no-op, because every run creates a new containment.
		return false;
	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public Set getChanges() {
		// Reports only the containment object, with change code 1, which is the same code the
		// create actions in this package use.
		final Set changes = new HashSet(1);
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(this.containment, 1));
		return changes;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// A single entry from the add-containment reaction agent, built from the containment
		// created in initializeState.
		return Collections.singleton(getActionContext().getActionTypeAgentManager()
				.getReactionAddContainmentAgent().getEntryForCompressedList(getCreatedContainment(), getActionContext()));
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// Both elements must belong to one plan; the contained element's plan is returned as the
		// semantic unit.
		assert (containedPlanElement.getPlanRW() == containingPlanElement
				.getPlanRW()) : "The PlanElements are not from the same plan";
		return containedPlanElement.getPlanRW();
	}

	public IPMPlanElementRW getContainedPlanElement() {
		return containedPlanElement;
	}

	public IPMPlanElementRW getContainingPlanElement() {
		return containingPlanElement;
	}

	public IPMContainmentRW getCreatedContainment() {
		return this.containment;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ACAddContainedPlanElement (contained plan element ")
				.append(this.containedPlanElement).append(", containing plan element ")
				.append(this.containingPlanElement).append(")").toString();
	}

	/**
	 * Walks the containments in which containedPE is the container, and returns true if any of
	 * them holds containingPE as its contained element.
	 */
	private boolean checkForCycleFromContainedToContainer(final IPMPlanElementRW containedPE,
			final IPMPlanElementRW containingPE) {
		for (int i = 0; i < containedPE.getContainmentAsContainerCount(); i++) {
			if (containedPE.getContainmentAsContainerRW(i).getContainedPlanElementRW() == containingPE) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Walks the containments in which containedPE is contained, and returns true if any of them
	 * has containingPE as its container.
	 */
	private boolean checkForCycleFromContainedToContaining(final IPMPlanElementRW containedPE,
			final IPMPlanElementRW containingPE) {
		for (int i = 0; i < containedPE.getContainmentAsContainedCount(); i++) {
			if (containedPE.getContainmentAsContainedRW(i).getContainingPlanElementRW() == containingPE) {
				return true;
			}
		}

		return false;
	}
}
