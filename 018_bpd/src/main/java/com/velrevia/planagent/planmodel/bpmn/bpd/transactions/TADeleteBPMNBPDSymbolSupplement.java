/*
 * Base for the multi-element symbol removals. Subclasses supply getSymbol. When the framework asks
 * for the action iterator, this class walks the list in order and adds one removal action for each
 * non-null symbol.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

/**
 * Removes one kind of symbol from each plan element of a non-empty list; elements without that
 * symbol are skipped. The first element is the transaction's related object.
 */
public abstract class TADeleteBPMNBPDSymbolSupplement<T> extends Transaction {
	/**
	 * Kept as passed in, so changes the caller makes to the list before the actions are built
	 * change which elements are processed.
	 */
	private final List<? extends T> planElements;

	protected TADeleteBPMNBPDSymbolSupplement(final List<? extends T> planElements, final ActionParameters actionParameters) {
		// An empty list throws IndexOutOfBoundsException here, and a first element that is not an
		// IPMPlanModelObjectRW throws ClassCastException.
		super((IPMPlanModelObjectRW) planElements.get(0), actionParameters);
		this.planElements = planElements;
	}

	protected abstract IPMGraphicalSupplementRW getSymbol(T planElement);

	@Override
	public ActionIterator getActionIterator() {
		// The symbols are looked up each time this method is called, so they reflect the elements'
		// state at that moment.
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		for (final T planElement : planElements) {
			final IPMGraphicalSupplementRW symbol = getSymbol(planElement);
			if (symbol != null) {
				// For example, with three elements where only the second has the symbol, the
				// iterator holds one action; if none has it, the iterator is empty.
				actions.addAction(new ACRemoveGraphicalSupplement(getActionContext(), symbol));
			}
		}
		return actions;
	}

	@Override
	public String toString() {
		// Reports the list size, including elements that have no symbol to remove.
		return getClass().getSimpleName() + " (" + planElements.size() + " plan elements)";
	}
}
