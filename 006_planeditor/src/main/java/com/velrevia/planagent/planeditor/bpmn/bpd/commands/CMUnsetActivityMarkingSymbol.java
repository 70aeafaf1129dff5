/*
 * Builds an editor command that removes one marking symbol from an activity's marking-symbols bar.
 * It uses the same transaction class as CMSetActivityMarkingSymbol. The constructor passes the
 * bounds of the type-symbol figure as points, a shared appearance, a one-symbol set and the flag
 * false. Label and transaction then go to construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TASetBPMNBPDActivityMarkingSymbolsBarSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.EnumSet;

public class CMUnsetActivityMarkingSymbol extends TransactionCommand {
	
	private static final String COMMAND_LABEL = Messages.getString("CMUnsetActivityMarkingSymbol.Unset_ActivityMarkingSymbol");  //$NON-NLS-1$
	
	/**
	 * A single appearance instance, created once when the class loads, is shared by all instances
	 * of this command.
	 */
	private final static BPMNBPDActivityMarkingSymbolsBarAppearance appearance = new BPMNBPDActivityMarkingSymbolsBarAppearance();
	
	public CMUnsetActivityMarkingSymbol(IPMPlanElementBPMNBPDActivityRW activity, ICommandContext commandContext, final IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType symbolToUnset) {
		super(commandContext);
		assert activity != null : "activity is null";
		
		// The bar geometry comes from the type-symbol figure: its points are reduced to their
		// bounding rectangle and then converted back to points for the transaction.
		Rectangle bounds = activity.getFigureForActivityTypeSymbol().getPointListRW().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		// Passing false instead of true is what separates this call from the set command.
		// EnumSet.of limits the change to the one given symbol.
		Transaction transaction = new TASetBPMNBPDActivityMarkingSymbolsBarSupplement(activity, getActionParameters(), boundsPoints, appearance, EnumSet.of(symbolToUnset), false);
		
		super.construct(COMMAND_LABEL, transaction);
	}
}
