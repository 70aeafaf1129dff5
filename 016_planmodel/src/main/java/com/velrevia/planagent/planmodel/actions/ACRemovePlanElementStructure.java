/*
 * Removes a list of plan elements from their shared plan as one action and restores them on undo.
 * setStateToPost removes the elements in list order and records each one's index at the moment of
 * removal, and setStateToPre reinserts them in reverse order using those indices, which rebuilds
 * the original positions. Before that, pre-actions remove every figure of every element and then
 * the nestings reported by the nesting agent. Changes and reaction entries are produced per
 * element or per figure and supplement.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.nesting.NestingAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ACRemovePlanElementStructure extends Action {
	private final List planElements;
	private int[] indexArray;

	/**
	 * Preconditions: the list is non-empty, holds only plan elements, and all of them belong to
	 * one plan. The list reference itself is stored, so its order must stay the same between
	 * removal and undo.
	 */
	public ACRemovePlanElementStructure(final ActionContext actionContext, final List planElements) {
		super(actionContext);

		assert planElements.size() > 0 : "size of planElements <= 0";
		assert CheckerTool.checkContainsIPMPlanElementRWsOnly(planElements);
		assert CheckerTool.checkPlanElementsAreValid(planElements) : "one ore more planElements are orphaned or the planElements do not belong to the same plan";

		this.planElements = planElements;
	}


    /**
     * Each index is read after the earlier elements are gone. Example: A at 2 and B at 5 in the
     * same plan; removing A at 2 shifts B to 4, so indexArray becomes {2, 4}.
     */
    protected void setStateToPost() {

        this.indexArray = new int[this.planElements.size()];
        int counter = 0;

        final Iterator i = this.planElements.iterator();
        while (i.hasNext()) {
            final IPMPlanElementRW planElement = (IPMPlanElementRW)i.next();

            this.indexArray[counter] = planElement.getPlanRW().getPlanElementIndex(planElement);
            planElement.getPlanRW().removePlanElement(this.indexArray[counter]);
            counter++;
        }
    }


    /**
     * Requires setStateToPost to have filled indexArray. Reverse order undoes the shifts: with {2,
     * 4}, B goes back at 4, then A at 2 pushes B to 5, the original layout.
     */
    protected void setStateToPre() {

        int counter = this.planElements.size() - 1;

        while (counter >= 0) {
            final IPMPlanElementRW planElement = (IPMPlanElementRW)this.planElements.get(counter);
            planElement.getPlanRW().addPlanElement(planElement, this.indexArray[counter]);
            counter = counter - 1;
        }
    }


	/**
	 * Dupes only when both actions hold the same list object; an equal but separate list does not
	 * count.
	 */
	public boolean isDupe(final Action anAction) {
		boolean isDupe = false;
		if (anAction instanceof ACRemovePlanElementStructure) {
			final ACRemovePlanElementStructure dupeA = (ACRemovePlanElementStructure) anAction;
			if (dupeA.getPlanElements() == this.getPlanElements()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	public boolean isNop() {
		return false;
	}


	/**
	 * Figures are removed before nestings; each ACRemoveFigure in turn supplies its own
	 * pre-actions that remove the anchorings attached to that figure.
	 */
	public  ActionIterator getPreActionIterator() {
		// collecting all contained figures

		final PredeterminedActionIterator removeFigureActions = new PredeterminedActionIterator();

		final Iterator i = this.planElements.iterator();
		while (i.hasNext()) {
			final IPMPlanElementRW planElement = (IPMPlanElementRW)i.next();

			for (int j = 0; j < planElement.getFigureCount(); j++) {
				removeFigureActions.addAction(new ACRemoveFigure(this.getActionContext(), planElement.getFigureRW(j)));
			}
		}

		// getting necessary actions for the removal of nestings
		final NestingAgent nestingAgent = this.getActionContext().getPlanModelMgr().getNestingAgent();
		final ActionIterator removeContainmentsActions = nestingAgent.removeNestings(this.planElements, this.getActionContext());

		// remove figures and then nestings
		final ActionIterator preActions = ActionIterator.concatenate(removeFigureActions, removeContainmentsActions);

		return preActions;
	}


	/**
	 * One model change per plan element; the set is sized to the element count.
	 */
	public Set getChanges() {
        //This method creates the changes produced by this action according to the description
        //in class Action.

		final Set changes = new HashSet(this.planElements.size());

		final Iterator i = this.planElements.iterator();
		while (i.hasNext()) {
			final IPMPlanElementRW planElement = (IPMPlanElementRW)i.next();
			changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(planElement, 3));
		}
		return changes;
	}


	/**
	 * The assertions require the plan elements to hold no figures when this runs, so with
	 * assertions enabled both agents receive empty lists.
	 */
	public Collection getEntriesForCompressedReactionList() {
 		final ArrayList deletedFigures = new ArrayList();
 		final ArrayList deletedSupplements = new ArrayList();
 		for(int e = 0; e < this.planElements.size(); e++){
            final IPMPlanElementRW planElement = (IPMPlanElementRW) this.planElements.get(e);
			for (int i  = 0; i< planElement.getFigureCount(); i++){
			    final IPMFigureRW figure = planElement.getFigureRW(i);
			    deletedFigures.add(figure);
			    for (int j  = 0; j< figure.getGraphicalSupplementCount(); j++){
		            deletedSupplements.add(figure.getGraphicalSupplementRW(j));
				}
			}
		}
		assert deletedFigures.isEmpty();
    	assert deletedSupplements.isEmpty();
        final Collection reactions = new HashSet();
        reactions.add(this.getActionContext().getActionTypeAgentManager().getReactionDeleteSupplementAgent().getEntryForCompressedList(deletedSupplements, this.getActionContext()));
        reactions.add(this.getActionContext().getActionTypeAgentManager().getReactionDeleteFigureAgent().getEntryForCompressedList(deletedFigures, this.getActionContext()));

		return reactions;
	}

	/**
	 * The first element's plan stands for all of them, which holds because the constructor asserts
	 * they share one plan.
	 */
	public IPMSemanticalUnitRW getSemanticalUnit() {
		final IPMPlanElementRW onePlanElement = (IPMPlanElementRW) this.planElements.get(0);
		final IPMSemanticalUnitRW semanticalUnit = onePlanElement.getPlanRW();
		return semanticalUnit;
	}

	public List getPlanElements() {
		return this.planElements;
	}

    @Override
    public String toString() {
        return "ACRemovePlanElementStructure (plan elements "+this.planElements+")";
    }
}
