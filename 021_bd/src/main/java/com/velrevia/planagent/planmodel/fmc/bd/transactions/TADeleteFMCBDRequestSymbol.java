package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMGraphicalSupplementFMCBDRequestSymbolRW;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

/**
 * Removes the request symbols of the given channels in one transaction; channels without a symbol
 * are skipped.
 */
public class TADeleteFMCBDRequestSymbol extends Transaction {

	/**
	 * Kept by reference, not copied, so changes to the list before the actions are built take
	 * effect.
	 */
	private final List<IPMPlanElementFMCBDChannelRW> channels;

	/**
	 * The first channel is the transaction's root, so the list must not be empty.
	 */
	public TADeleteFMCBDRequestSymbol(final List<IPMPlanElementFMCBDChannelRW> channels, final ActionParameters actionParameters) {
		// channels.get(0) throws on an empty list, so at least one channel is required.
		super(channels.get(0), actionParameters);
		this.channels = channels;
	}

	@Override
	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		for (final IPMPlanElementFMCBDChannelRW channel : channels) {
			// Read when the iterator is built, not at construction, so it sees the symbols present
			// at that moment.
			final IPMGraphicalSupplementFMCBDRequestSymbolRW symbol = channel.getRequestSymbolRW();
			// If no channel has a symbol, the iterator holds no actions.
			if (symbol != null) {
				actions.addAction(new ACRemoveGraphicalSupplement(getActionContext(), symbol));
			}
		}
		return actions;
	}

	@Override
	public String toString() {
		return "TADeleteFMCBDRequestSymbol (" + channels + ")";
	}
}
