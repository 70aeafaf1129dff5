/*
 * Produces the actions that turn a channel's request symbol round. It reads the current symbol and
 * builds a new appearance from its own with the direction moved by 180 degrees. It keeps each
 * line's force, then queues removal of the old supplement and creation of a new one on the same
 * figure, role and points. A channel without a request symbol gets an empty iterator.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMGraphicalSupplementFMCBDRequestSymbolRW;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.actions.ACCreateFMCBDGraphicalSupplementRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * Turns a channel's request symbol round, so it points the opposite way: the symbol is replaced
 * by one at the same place with the same appearance and the direction turned by 180 degrees.
 */
public class TATurnFMCBDRequestSymbol extends Transaction {

	private final IPMPlanElementFMCBDChannelRW channel;

	public TATurnFMCBDRequestSymbol(final IPMPlanElementFMCBDChannelRW channel, final ActionParameters actionParameters) {
		super(channel, actionParameters);
		this.channel = channel;
	}

	@Override
	public ActionIterator getActionIterator() {
		// At most two actions are queued below: one removal and one creation.
		final PredeterminedActionIterator actions = new PredeterminedActionIterator(2);
		final IPMGraphicalSupplementFMCBDRequestSymbolRW symbol = channel.getRequestSymbolRW();
		// With no request symbol nothing is queued, so the transaction returns an empty iterator
		// and changes nothing.
		if (symbol != null) {
			// The turn is applied to a newly built appearance, not to the appearance object the
			// symbol holds.
			final FMCBDRequestSymbolAppearance turned = new FMCBDRequestSymbolAppearance(symbol.getRequestSymbolAppearance());
			// For example, a symbol pointing at 90 degrees is recreated pointing at 270.
			turned.setDirection(Direction.valueOf(turned.getDirection().getAngle() + 180.0));
			final IPMPointListRW pointList = symbol.getPointListRW();
			// One force per line, in line order, so the new symbol's lines get the same forces as
			// the old ones.
			final int[] force = new int[pointList.getLineCount()];
			for (int i = 0; i < force.length; i++) {
				force[i] = pointList.getLineRW(i).getForce();
			}
			// Points, figure and role are all read here while the symbol still exists, before
			// either queued action runs.
			actions.addAction(new ACRemoveGraphicalSupplement(getActionContext(), symbol));
			actions.addAction(new ACCreateFMCBDGraphicalSupplementRequestSymbol(getActionContext(), pointList.getPoints(), force,
					symbol.getFigureRW(), symbol.getRole(), turned));
		}
		return actions;
	}

	@Override
	public String toString() {
		return "TATurnFMCBDRequestSymbol (" + channel + ")";
	}
}
