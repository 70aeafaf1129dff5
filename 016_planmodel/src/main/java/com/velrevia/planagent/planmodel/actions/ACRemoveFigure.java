package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Removes one figure from its plan element; the position is remembered so undo can put the figure
 * back at the same index.
 */
public class ACRemoveFigure extends ACRemovePlanObject {
	private final IPMFigureRW figure; // final: we assume that the identity of
										// the object refered by figure does not
										// change (only the changeable values of
										// the object)
	private IPMPlanElementRW planElement;
	private int index;

	public ACRemoveFigure(final ActionContext actionContext, final IPMFigureRW figure) {
		super(actionContext);
		assert figure != null: "ref to figure is null";

		this.figure = figure;
	}


	protected void initializeState() {
		this.planElement = this.figure.getPlanElementRW();
		// Index is captured before removal; setStateToPost and setStateToPre both depend on it, so
		// this must run before either.
		this.index = this.planElement.getFigureIndex(this.figure);
	}


    protected void setStateToPost() {
        this.planElement.removeFigure(this.index);
    }


    protected void setStateToPre() {
        // Re-inserting at the saved index restores the original figure order, provided later
        // actions were undone first.
        this.planElement.addFigure(this.figure, this.index);
    }


	public boolean isDupe(final Action anAction) {
		boolean isDupe = false;
		if (anAction instanceof ACRemoveFigure) {
			final ACRemoveFigure dupeA = (ACRemoveFigure) anAction;
			// Reference identity, not equals: two actions are dupes only when they target the very
			// same figure object.
			if (dupeA.getFigure() == this.getFigure()) {
			    isDupe = true;
			}
		}
		return isDupe;
	}

	public boolean isNop() {
		return false;
	}


    /**
     * Anchorings touching the figure must go first, otherwise they would point at a figure no
     * longer in the model.
     */
    public  ActionIterator getPreActionIterator() {

		// collecting all anchorings that are attached to the figure (being removed)
		// i.e. the anchorings where the figure is either source or destination (or both)

		final Collection sourceContributors = Collections.singleton(this.figure);  // Collection that only contains the figure
		final Collection destinationContributors = Collections.singleton(this.figure);  // -"-
 		// Passing the figure as both source and destination collects anchorings where it is at
 		// either end; an empty result yields an empty iterator.
 		final Collection anchoringsToRemove = AnchoringContributorTraverser.getAllAnchorings(sourceContributors, destinationContributors);

		// Create collection with all actions that are necessary to remove anchorings being attached
		// to the figure

		final Collection preActions = new ArrayList(anchoringsToRemove.size());


		final Iterator i = anchoringsToRemove.iterator();
		while (i.hasNext()) {
			final IPMAnchoringRW anchoring = (IPMAnchoringRW)i.next();
			preActions.add(ActionFactory.createACRemoveAnchoring(this.getActionContext(), anchoring));
		}

		// transform collection with ACTIONS to ActionIterator

		final PredeterminedActionIterator preActionIterator = new PredeterminedActionIterator(preActions.size());
		this.CopyFromSetToActionIterator(preActions, preActionIterator);

        return preActionIterator;
    }

    public Set getChanges() {
        //This method creates the changes produced by this action according to the description
        //in class Action.

		final Set changes = new HashSet(1);
  		// Change kind 3 is the same code the other remove actions pass for the removed object.
  		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(this.figure, 3));

		return changes;
    }
	/**
	 * Reports the figure's supplements as deleted along with the figure itself, so reactions see
	 * both; with no supplements the supplement entry gets an empty list.
	 */
	public Collection getEntriesForCompressedReactionList() {
        final ArrayList supplements = new ArrayList();
        for (int j=0;j<this.figure.getGraphicalSupplementCount();j++){
            IPMGraphicalSupplementRW supplement = this.figure.getGraphicalSupplementRW(j);
            supplements.add(supplement);
        }
        final Collection reactions = new HashSet();
        reactions.add(this.getActionContext().getActionTypeAgentManager().getReactionDeleteSupplementAgent().getEntryForCompressedList(supplements, this.getActionContext()));

        final ArrayList deletedFigures = new ArrayList(1);
        deletedFigures.add(this.figure);
        reactions.add(this.getActionContext().getActionTypeAgentManager().getReactionDeleteFigureAgent().getEntryForCompressedList(deletedFigures, this.getActionContext()));

        return reactions;
	}

	public IPMSemanticalUnitRW getSemanticalUnit() {
		return this.figure.getPlanElementRW();
	}
	public IPMFigureRW getFigure() {
		return this.figure;
	}


	/**
	 * Two passes: the first only asserts that every element is an Action, so with assertions off
	 * just the copy runs; the order of the collection is kept.
	 */
	private void CopyFromSetToActionIterator(final Collection ret, final PredeterminedActionIterator refTo)
	{
		assert ret  != null : "ret to set is null";
		assert refTo != null : "ref to actionIterator is null";

		// check of set contains Actions

		{
			final Iterator iCheck = ret.iterator();
			for (int i = 0; i < ret.size(); i++) {
			    if (iCheck.hasNext()) {
					assert iCheck.next() instanceof Action : "the element of the set is not an Action";
				}
			}
		}

		// copy set to actionIterator
		{
			final Iterator iAdd = ret.iterator();
			for (int i = 0; i < ret.size(); i++) {
			    if (iAdd.hasNext()) {
					refTo.addAction((Action)iAdd.next());
				}
			}
		}
	}

    @Override
    public String toString() {
        return "ACRemoveFigure (figure "+this.figure+")";
    }
}
