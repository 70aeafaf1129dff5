/*
 * Removes one graphical supplement from the figure that owns it and puts it back on undo. The
 * owning figure and the supplement's position in it are read once in initializeState and reused by
 * setStateToPost and setStateToPre, so the supplement returns to the same slot. Before the removal
 * runs, each reference the supplement holds is removed by its own pre-action. The action reports
 * one model change on the supplement and one delete-supplement reaction entry.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ACRemoveGraphicalSupplement extends ACRemovePlanObject {
	private final IPMGraphicalSupplementRW graphicalSupplement;
	private IPMFigureRW figure;
	private int index;

	public ACRemoveGraphicalSupplement(final ActionContext actionContext, final IPMGraphicalSupplementRW graphicalSupplement) {
		super(actionContext);
		assert graphicalSupplement != null : "ref to graphicalSupplement is null";
		this.graphicalSupplement = graphicalSupplement;
	}


	/**
	 * Must run while the supplement is still in its figure's list, because the index is looked up
	 * there and setStateToPost relies on it.
	 */
	protected void initializeState() {
		this.figure  = this.graphicalSupplement.getFigureRW();
		this.index = this.figure.getGraphicalSupplementIndex(this.graphicalSupplement);
	}


    protected void setStateToPost() {
        this.figure.removeGraphicalSupplement(this.index);
    }


    /**
     * Reinserting at the recorded index, e.g. 1 of three supplements, puts it back between the
     * same two neighbours as before.
     */
    protected void setStateToPre() {
        this.figure.addGraphicalSupplement(this.graphicalSupplement, this.index);
    }


	/**
	 * Compares by identity: two actions are dupes only when they target the very same supplement
	 * object.
	 */
	public boolean isDupe(final Action anAction) {
	    boolean isDupe = false;
		if (anAction instanceof ACRemoveGraphicalSupplement) {
			final ACRemoveGraphicalSupplement dupeA = (ACRemoveGraphicalSupplement) anAction;
			if (dupeA.getGraphicalSupplement() == this.getGraphicalSupplement()) {
			   isDupe = true;
			}
		}
		return isDupe;
	}

	public boolean isNop() {
		return false;
	}


	/**
	 * One ACRemoveReference is built per reference from the supplement's current reference list,
	 * so the iterator, sized to the reference count, holds that many actions.
	 */
	public  ActionIterator getPreActionIterator() {
		final PredeterminedActionIterator preActions = new PredeterminedActionIterator(this.graphicalSupplement.getReferenceCount());

		for (int i = 0; i < this.graphicalSupplement.getReferenceCount(); i++) {
			preActions.addAction(new ACRemoveReference(this.getActionContext(), this.graphicalSupplement.getReferenceRW(i)));
		}
		return preActions;
	}


	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplement, 3));

		return changes;
	}

	public  Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
		final Collection<IEntryOfCompressedList> reactions = new HashSet<IEntryOfCompressedList>();
		reactions.add(this.getActionContext().getActionTypeAgentManager().getReactionDeleteSupplementAgent().getEntryForCompressedList(Collections.singletonList(this.graphicalSupplement), this.getActionContext()));
		return reactions;
	}

	/**
	 * Resolved through the figure on each call, so the supplement must still be attached to a
	 * figure when this is asked.
	 */
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return this.graphicalSupplement.getFigureRW().getPlanElementRW();
	}

	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return this.graphicalSupplement;
	}

    @Override
    public String toString() {
        return "ACRemoveGraphicalSupplement (graphical supplement "+this.graphicalSupplement+")";
    }
}
