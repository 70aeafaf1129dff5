/*
 * Removes one reference that links a graphical supplement to a figure and restores it on undo. The
 * reference is listed on both sides, so initializeState records its index in the figure's list and
 * in the supplement's list, and the undo and redo steps touch both lists with those indices. It
 * needs no pre-actions, reports one model change on the reference, and produces no reaction
 * entries.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ACRemoveReference extends Action {
	private final IPMReferenceGraphicalSupplementToFigureRW referenceGraphicalSupplementToFigure;
	private IPMGraphicalSupplementRW graphicalSupplement;
	private IPMFigureRW figure;
	private int indexFigure;
	private int indexGraSuppl;

	public ACRemoveReference(final ActionContext actionContext, final IPMReferenceGraphicalSupplementToFigureRW referenceGraphicalSupplementToFigure) {
		super(actionContext);
		assert referenceGraphicalSupplementToFigure != null : "ref to referenceGraphicalSupplementToFigure is null";
		this.referenceGraphicalSupplementToFigure = referenceGraphicalSupplementToFigure;
	}


	/**
	 * The two indices are independent, e.g. the reference may sit at 0 in the figure's list and at
	 * 2 in the supplement's list; both must be read before either removal.
	 */
	protected void initializeState() {
		this.graphicalSupplement = this.referenceGraphicalSupplementToFigure.getGraphicalSupplementRW();
		this.indexGraSuppl = this.graphicalSupplement.getReferenceIndex(this.referenceGraphicalSupplementToFigure);

		this.figure = this.referenceGraphicalSupplementToFigure.getFigureRW();
		this.indexFigure = this.figure.getReferenceIndex(this.referenceGraphicalSupplementToFigure);
	}


    /**
     * Removing from both owners keeps the two sides consistent: neither the figure nor the
     * supplement keeps the reference after this step.
     */
    protected void setStateToPost() {
        this.figure.removeReference(this.indexFigure);
        this.graphicalSupplement.removeReference(this.indexGraSuppl);
    }


    /**
     * Reinserts at each side's own recorded index, so both lists return to their earlier order.
     */
    protected void setStateToPre() {
        this.figure.addReference(this.referenceGraphicalSupplementToFigure, this.indexFigure);
        this.graphicalSupplement.addReference(this.referenceGraphicalSupplementToFigure, this.indexGraSuppl);
    }


	public boolean isDupe(final Action anAction) {
	    boolean isDupe = false;
		if (anAction instanceof ACRemoveReference) {
			final ACRemoveReference dupeA = (ACRemoveReference) anAction;
			if (dupeA.getReferenceGraphicalSupplementToFigure() == this.getReferenceGraphicalSupplementToFigure()) {
			    isDupe = true;
			}
		}
		return isDupe;
	}

	public boolean isNop() {
		return false;
	}


	/**
	 * A shared empty iterator: nothing has to be removed before a reference.
	 */
	public  ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}


	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(this.referenceGraphicalSupplementToFigure, 3));
		return changes;
	}
	/**
	 * Produces no reaction entries, returning the shared immutable empty list.
	 */
	public Collection getEntriesForCompressedReactionList() {
		return Collections.EMPTY_LIST;
	}
	/**
	 * Found through the figure side of the reference, whose plan element is the unit.
	 */
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return this.referenceGraphicalSupplementToFigure.getFigureRW().getPlanElementRW();
	}
	public IPMReferenceGraphicalSupplementToFigureRW getReferenceGraphicalSupplementToFigure() {
		return this.referenceGraphicalSupplementToFigure;
	}
    @Override
    public String toString() {
        return "ACRemoveReference (reference graphical supplement to figure "+this.referenceGraphicalSupplementToFigure+")";
    }
}
