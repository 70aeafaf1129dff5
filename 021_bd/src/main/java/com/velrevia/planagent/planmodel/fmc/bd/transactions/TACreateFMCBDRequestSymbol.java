/*
 * Adds a request symbol to an existing FMC block diagram channel in a single step. The transaction
 * is rooted at the channel, and its one action attaches a graphical supplement named
 * "requestSymbol" to the channel's outline figure, using the given points and appearance.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.actions.ACCreateFMCBDGraphicalSupplementRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateFMCBDRequestSymbol extends PredeterminedLengthTransaction {
	private static final int STEPS = 1;
	private final IPMFigureRW channelFigure;
	private final Points symbolPoints;
	private final IFMCBDRequestSymbolAppearanceRO symbolAppearance;
	private final int[] symbolForce;

	
	public TACreateFMCBDRequestSymbol(IPMPlanElementFMCBDChannelRW channel, ActionParameters actionParameters, Points symbolPoints, IFMCBDRequestSymbolAppearanceRO symbolAppearance) {
		super(STEPS, channel, actionParameters);
		
		assert channel != null : "channel is null";
		assert symbolPoints != null : "symbolPoints is null";
		assert symbolAppearance != null : "symbolAppearance is null";
		
		// The outline figure is fetched once at construction, so the symbol targets the figure the
		// channel holds at that moment.
		this.channelFigure = channel.getOutlineFigureRW();
		this.symbolPoints = symbolPoints;
		this.symbolAppearance = symbolAppearance;
		
		// The symbol is given an empty force array, so no per-line forces are supplied.
		this.symbolForce = new int[0];
	}

	
	public Action createAction(int index, ArrayList<Action> previousActions) {
		switch (index) {
		case 0: return createSymbolAction();
		// Only index 0 produces an action; any other index yields null.
		default: return null;
		}
	}

	public Action createSymbolAction() {
		return new ACCreateFMCBDGraphicalSupplementRequestSymbol(getActionContext(), symbolPoints, symbolForce, channelFigure, "requestSymbol", symbolAppearance);
	}
	
	
	@Override
	public String toString() {
		return "TAAddFMCBDRequestSymbol ()";
	}
}
