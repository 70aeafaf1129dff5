/*
 * Base for actions that add a graphical supplement to an existing figure; the subclass supplies
 * the supplement object through getGraphicalSupplement. initializeState lets ACCreatePlanObject
 * build the point list first. It then attaches figure, point list and role and records the slot
 * the supplement will take. setStateToPost inserts the supplement at that slot and setStateToPre
 * takes it out again. The reaction list gets a single entry from the create-supplement reaction
 * agent.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class ACCreateGraphicalSupplement extends ACCreatePlanObject {

	private final IPMFigureRW figure;
	private final String role;
	private int index;
	
	public ACCreateGraphicalSupplement(ActionContext actionContext, Points points, int[] force, IPMFigureRW figure, String role) {
		super(actionContext, points, force);
		assert figure != null : "ref to figure is null";
		this.figure = figure;
		this.role = role;
	}

	protected void initializeState() {
		super.initializeState();
		getGraphicalSupplement().setFigure(figure);
		// The current count is the end of the figure's list, so the supplement is appended; with 2
		// existing supplements it goes to index 2.
		this.index = figure.getGraphicalSupplementCount();
		// Valid only after super.initializeState(), which builds the point list.
		getGraphicalSupplement().setPointList(getPointList());
		getGraphicalSupplement().setRole(role);
	}

	protected void setStateToPost() {
		figure.addGraphicalSupplement(getGraphicalSupplement(), index);
	}

	protected void setStateToPre() {
		// Undo removes by the recorded slot, so it relies on no other supplement having shifted
		// this one; the assertion checks that when enabled.
		assert index == figure.getGraphicalSupplementIndex(getGraphicalSupplement()) : "the graphical supplement is not at the expected index";
		figure.removeGraphicalSupplement(index);
	}
	
	public abstract IPMGraphicalSupplementRW getGraphicalSupplement();
	
	public IPMFigureRW getFigure(){
		return figure;
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit(){
		return getFigure().getPlanElementRW();
	}

	public boolean isNop() {
		return false;
	}
	
	public String getRole() {
		return role;
	}
	
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {		
		Collection<IEntryOfCompressedList> reactions = new HashSet<IEntryOfCompressedList>();
		reactions.add(
			getActionContext().getActionTypeAgentManager().getReactionCreateSupplementAgent()
				.getEntryForCompressedList(
					Collections.singletonList(getGraphicalSupplement()), 
					getActionContext()));
		return reactions;
	}
}
