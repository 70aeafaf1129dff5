/*
 * Creates a new plan element of a given type ID and appends it to a plan. The factory builds the
 * element object in the constructor, and initializeState links it to the plan. setStateToPost
 * appends it at the end of the plan's list, and setStateToPre removes the last entry. For
 * reactions it gathers every figure of the created element, and every supplement of those figures,
 * into two compressed-list entries.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ACCreatePlanElement extends Action {

	final private IPMPlanRW plan;
	final private String planElementTypeID;
	private IPMPlanElementRW planElement;

	public ACCreatePlanElement(ActionContext actionContext, IPMPlanRW plan, String planElementTypeID) {
		
		super(actionContext);
		
		assert plan != null : "ref to plan is null";
		
		this.plan = plan;
		this.planElementTypeID = planElementTypeID;
		try {
			// Built eagerly, so a type ID the factory rejects marks the action invalid at
			// construction time; planElement then stays null.
			planElement = getIPlanModelObjectFactoryRW().createPMPlanElementRW(planElementTypeID);
		} catch (EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}
	
	protected void initializeState() {
		planElement.setPlan(plan);
	}

	public boolean isDupe(Action a) {
		return false;
	}

	public boolean isNop() {
		return false;
	}

	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	protected void setStateToPre() {
		// Undo assumes the element is still last, meaning nothing was appended after it; the
		// assertion checks this before the last entry is removed.
		assert plan.getPlanElementIndex(planElement) == (plan.getPlanElementCount() - 1) : "planelement is not at the expected index";
		plan.removePlanElement(plan.getPlanElementCount() - 1);
	}

	protected void setStateToPost() {
		plan.addPlanElement(planElement, plan.getPlanElementCount());
	}

	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(
				planElement, 1));
		return changes;
	}

	public Collection getEntriesForCompressedReactionList() {

		ArrayList createdFigures = new ArrayList();
		ArrayList createdSupplements = new ArrayList();

		final IPMPlanElementRW pe = getCreatedPlanElement();
		// For example, 2 figures with 1 and 3 supplements give a figure list of size 2 and a
		// supplement list of size 4; an element with no figures still yields two entries, built
		// from empty lists.
		for (int i = 0; i < pe.getFigureCount(); i++) {
			IPMFigureRW figure = pe.getFigureRW(i);
			createdFigures.add(figure);
			for (int j = 0; j < figure.getGraphicalSupplementCount(); j++) {
				createdSupplements.add(figure.getGraphicalSupplementRW(j));
			}
		}

		Collection reactions = new HashSet();
		reactions.add(getActionContext().getActionTypeAgentManager().getReactionCreateFigureAgent().getEntryForCompressedList(createdFigures, getActionContext()));
		reactions.add(getActionContext().getActionTypeAgentManager().getReactionCreateSupplementAgent().getEntryForCompressedList(createdSupplements, getActionContext()));
		
		return reactions;
	}

	public IPMSemanticalUnitRW getSemanticalUnit() {
		return plan;
	}

	
	
	public IPMPlanElementRW getCreatedPlanElement() {
		return planElement;
	}

	public String toString() {
		return "ACCreatePlanElement (plan " + plan
				+ ", plan element type ID " + planElementTypeID + ")";
	}
}
