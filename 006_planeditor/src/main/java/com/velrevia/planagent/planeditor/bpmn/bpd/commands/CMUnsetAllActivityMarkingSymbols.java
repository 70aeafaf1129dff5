/*
 * Builds an editor command that clears every marking symbol from an activity's marking-symbols bar
 * in one transaction. It computes the same figure bounds as the single-symbol commands and reuses
 * one shared appearance. It passes the bar transaction a set holding every
 * ActivityMarkingSymbolType constant, with the flag false. Label and transaction then go to
 * construct.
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

public class CMUnsetAllActivityMarkingSymbols extends TransactionCommand {
	
	private static final String COMMAND_LABEL = Messages.getString("CMUnsetAllActivityMarkingSymbols.Unset_AllActivityMarkingSymbols");  //$NON-NLS-1$
	
	/**
	 * The appearance is created once when the class loads and is shared by every instance of this
	 * command.
	 */
	private final static BPMNBPDActivityMarkingSymbolsBarAppearance appearance = new BPMNBPDActivityMarkingSymbolsBarAppearance();
	
	public CMUnsetAllActivityMarkingSymbols(IPMPlanElementBPMNBPDActivityRW activity, ICommandContext commandContext) {
		super(commandContext);
		assert activity != null : "activity is null";
		
		// The bounds come from the activity's type-symbol figure, the same way as in the set and
		// unset commands, so all three give the transaction matching geometry.
		Rectangle bounds = activity.getFigureForActivityTypeSymbol().getPointListRW().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		// EnumSet.allOf covers every symbol type defined in the enum, so a constant added later is
		// included without changing this line.
		Transaction transaction = new TASetBPMNBPDActivityMarkingSymbolsBarSupplement(activity, getActionParameters(), boundsPoints, appearance, EnumSet.allOf(IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType.class), false);
		
		super.construct(COMMAND_LABEL, transaction);
	}
}
