/*
 * Moves all plan elements of a source plan to the end of a target plan and shifts them by a
 * translation, as one undoable action. initializeState, run by dodo, snapshots the source elements
 * in order and records the target's element count as the insertion start. setStateToPost empties
 * the source, appends the elements to the target and moves them. setStateToPre removes that range,
 * puts the elements back at their original source indices and applies the turned translation.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ACTransferPlanElementStructure extends Action {

	private final IPMPlanRW sourcePlan;
	private final IPMPlanRW targetPlan;
	private final GeoVector translation;

	/**
	 * Snapshot of the source elements: entry i came from source index i and is placed at target
	 * index startIndexTargetPlan + i.
	 */
	private final List planElements = new ArrayList();
	/**
	 * Target element count before the transfer; if the target holds 3 elements and the source
	 * holds 2, the elements go to indices 3 and 4.
	 */
	private int startIndexTargetPlan;

	public ACTransferPlanElementStructure(ActionContext actionContext, IPMPlanRW sourcePlan,
			IPMPlanRW targetPlan, GeoVector translation) {
		super(actionContext);
		assert (sourcePlan!=null):"ref to sourcePlan is null";
		assert (targetPlan!=null):"ref to targetPlan is null";
		assert (translation!=null):"ref to translation is null";

		this.targetPlan = targetPlan;
		this.sourcePlan = sourcePlan;
		this.translation = translation;
	}

	protected void initializeState() {

		for(int i = 0; i < sourcePlan.getPlanElementCount(); i++){
			IPMPlanElementRW planElement = sourcePlan.getPlanElementRW(i);
			planElements.add(planElement);
		}

		startIndexTargetPlan = targetPlan.getPlanElementCount();
	}

	protected void setStateToPost() {

		// Removes by index from the highest down, so the indices still to be removed do not shift
		// while the loop runs.
		for(int i = planElements.size() - 1; i >= 0; i--){
			sourcePlan.removePlanElement(i);
		}
		
		for(int i = 0; i < planElements.size(); i++){
			IPMPlanElementRW planElement = (IPMPlanElementRW)planElements.get(i);
			planElement.setPlan(targetPlan);
		}
		
		for(int i = 0; i < planElements.size(); i++){
			IPMPlanElementRW planElement = (IPMPlanElementRW)planElements.get(i);
			
			assert targetPlan.getPlanElementRW(planElement.getUid())==null : "Target plan already contains a planelement with the given UID";
			
			// Inserts after the existing target elements and keeps the source order.
			targetPlan.addPlanElement(planElement, startIndexTargetPlan  + i);
		}
		
		ActionTool.movePlanElements(planElements, translation);
	}

	protected void setStateToPre() {
		// Removes the appended range from its end down to startIndexTargetPlan; in the example
		// above, index 4 goes first, then 3.
		for(int i = startIndexTargetPlan + planElements.size() - 1; i >=  startIndexTargetPlan; i--){
			targetPlan.removePlanElement(i);
		}

		assert (startIndexTargetPlan==targetPlan.getPlanElementCount()):"there should be as many planElements as before setStateToPost and setStateToPre";
		
		for(int i = 0; i < planElements.size(); i++){
			IPMPlanElementRW planElement = (IPMPlanElementRW)planElements.get(i);
			planElement.setPlan(sourcePlan);
		}
		
		assert (sourcePlan.getPlanElementCount()==0):"the plan should have no planElements since all were remove in setStateToPost";
		
		// Reinserting at indices 0 to n-1 in snapshot order rebuilds the source as initializeState
		// found it, since the source is asserted empty.
		for(int i = 0; i < planElements.size(); i++){
			IPMPlanElementRW planElement = (IPMPlanElementRW)planElements.get(i);
			sourcePlan.addPlanElement(planElement, i);
		}
		
		ActionTool.movePlanElements(planElements, translation.turn180());
	}

	public boolean isDupe(Action a) {
		boolean isDupe = false;

		// Only the two plan references are compared; the translation is ignored.
		if (a instanceof ACTransferPlanElementStructure ) {
			ACTransferPlanElementStructure dupeA = (ACTransferPlanElementStructure) a;
			if (dupeA.getSourcePlan() == this.getSourcePlan()){
				if (dupeA.getTargetPlan() == this.getTargetPlan()){
					isDupe = true;
				}
			} 
		}

		return isDupe;
	}

	public boolean isNop() {
		boolean isNop = false;

		// Reads the source's current count, so this also returns true once setStateToPost has
		// emptied the source.
		if(sourcePlan.getPlanElementCount() == 0){
			isNop = true;
		}

		return isNop;
	}

	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;

	}

	public Set getChanges() {
		Set changes = new HashSet(this.planElements.size());

		for (int i = 0; i < this.planElements.size(); i++){
			IPMPlanElementRW planElement  = (IPMPlanElementRW)planElements.get(i);
			// One model change per transferred element, each built with the same second argument
			// 1.
			changes.add(getIPlanModelObjectFactoryRW().createModelChange(planElement, 1));
		}

		return changes;
	}
	
	public Collection getEntriesForCompressedReactionList() {
		
		// Gathers the figures of every transferred element and the graphical supplements of each
		// figure into two flat lists. Each list goes to its reaction agent, which yields one entry
		// for created figures and one for created supplements.
		List createdPlanElements = getCreatedPlanElements();
		
		ArrayList createdFigures = new ArrayList();
		ArrayList createdSupplements = new ArrayList();
		
		for(int e = 0; e < createdPlanElements.size(); e++){
			IPMPlanElementRW planElement = (IPMPlanElementRW)createdPlanElements.get(e);
			for(int i = 0; i < planElement.getFigureCount(); i++){
				IPMFigureRW figure = planElement.getFigureRW(i);
				createdFigures.add(figure);
				for(int j = 0; j < figure.getGraphicalSupplementCount(); j++){
					createdSupplements.add(figure.getGraphicalSupplementRW(j));
				}
			}
		}
		
		Collection reactions = new HashSet();
		
		reactions.add(getActionContext().getActionTypeAgentManager().getReactionCreateFigureAgent().getEntryForCompressedList(createdFigures, this.getActionContext()));
		reactions.add(getActionContext().getActionTypeAgentManager().getReactionCreateSupplementAgent().getEntryForCompressedList(createdSupplements, this.getActionContext()));
		
		return reactions;
	}

	/**
	 * The target plan is reported as the semantical unit of this action.
	 */
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return targetPlan;
	}

	public IPMPlanRW getSourcePlan() {
		return sourcePlan;
	}

	public IPMPlanRW getTargetPlan() {
		return targetPlan;
	}

	public List getCreatedPlanElements() {
		return planElements;
	}

	public String toString() {
		return "ACCreatePlanElementStructure" +
				" (source plan " + sourcePlan +
				", target plan " + targetPlan + ")";
	}
}
