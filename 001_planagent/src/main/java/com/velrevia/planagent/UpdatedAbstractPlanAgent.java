/*
 * Extends the plan agent with update hooks: it takes new plan info, file locations and element
 * names from outside and applies them to the held plan, forwarding info and content changes to an
 * internal extension. resetPlan also clears, on the fresh copy, the highlights of every element at
 * all levels and the plan's projections. setPlanAgentExtension must be called before
 * planInfoChanged or planContentChanged, since both dereference the extension.
 */
package com.velrevia.planagent;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.INameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planagent.IUpdatedPlanAgentExtension;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class UpdatedAbstractPlanAgent extends AbstractPlanAgent implements IUpdatedPlanAgentExtension {

	/**
	 * Not set by the constructor; stays null until setPlanAgentExtension is called.
	 */
	private IInternalUpdatedPlanAgentExtension planAgentExtension;
	
	public UpdatedAbstractPlanAgent(PlanAgentInput input) {
		super(input);
	}

	public void setPlanAgentExtension(IInternalUpdatedPlanAgentExtension planAgentExtension) {
		assert planAgentExtension != null;
		this.planAgentExtension = planAgentExtension;
	}

	/**
	 * The info is stored first, so the extension sees the new info when notified.
	 */
	public void planInfoChanged(final IPlanInfo planInfo) {
		super.overridePlanInfo(planInfo);

		planAgentExtension.planInfoChanged();
	}

	// interface implementation
	public void setPlanElementNames(Map<String, ? extends INameAndDescriptionAndCommentAndAspectID> planElementUID2newNames) {
		// UIDs not found in the current plan are skipped, and nothing happens without a plan; for
		// example, a map with UIDs a and b where only a exists gives one transaction renaming a.
		final IPMPlanRO plan = super.getPlan();
		if(plan != null){
			final Map<IPMPlanElementRO, INameAndDescriptionAndCommentAndAspectID> planElement2newNames = New.hashMap(planElementUID2newNames.size());
			for(Map.Entry<String, ? extends INameAndDescriptionAndCommentAndAspectID> planElementUID2newName : planElementUID2newNames.entrySet()){
				final String planElementUID = planElementUID2newName.getKey();
				final INameAndDescriptionAndCommentAndAspectID newName = planElementUID2newName.getValue();
				
				final IPMPlanElementRO planElement = plan.getPlanElementRO(planElementUID);
				if(planElement != null){
					planElement2newNames.put(planElement, newName);
				}
			}
			
			super.overridePlanElementNames(planElement2newNames);
		}
	}

	/**
	 * Performs additionally the removal of highlightings and projections.
	 */
	@Override
	public IPMPlanRO resetPlan() throws EXPlanCreationException {
		// The highlights and projections are cleared on the copy returned by the parent, not on
		// the discarded plan.
		final IPMPlanRO plan = super.resetPlan();

		for(int i = 0; i < plan.getPlanElementCount(); i++){
			// reset highlights 
			for(HighlightLevel highlightLevel : HighlightLevel.values()){
				// Every level is set to null on every element of the copy.
				plan.getPlanElementRO(i).setHighlight(highlightLevel, null);	
			}
		}
		
		// reset projections
		plan.setProjections(Collections.EMPTY_LIST);
		
		return plan;
	}

	public void planContentChanged() {
		planAgentExtension.planContentChanged();
		
	}

	/**
	 * Only the stored location changes; the plan is not reloaded.
	 */
	public void planFileLocationChanged(File newFile) {
		super.overridePlanLocation(newFile);
	}

	/**
	 * The controller is asked again for names for all elements of the current plan, so a plan must
	 * already be held.
	 */
	public void planElementNamesChanged() {
		updatePlanElementNames(getPlan());
	}
}
