/*
 * Builds an editor command that adds one marking symbol to an activity's marking-symbols bar. The
 * constructor takes the bounds of the activity's type-symbol figure as points. It passes them to
 * the bar transaction together with a shared appearance, a one-symbol set and the flag true. It
 * then hands label and transaction to construct.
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

public class CMSetActivityMarkingSymbol extends TransactionCommand {
	
	private static final String COMMAND_LABEL = Messages.getString("CMSetActivityMarkingSymbol.Set_ActivityMarkingSymbol");  //$NON-NLS-1$
	
	/**
	 * One appearance instance is created when the class loads and is reused by every instance of
	 * this command.
	 */
	private final static BPMNBPDActivityMarkingSymbolsBarAppearance appearance = new BPMNBPDActivityMarkingSymbolsBarAppearance();
	
	public CMSetActivityMarkingSymbol(IPMPlanElementBPMNBPDActivityRW activity, ICommandContext commandContext, final IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType symbolToSet) {
		super(commandContext);
		assert activity != null : "activity is null";
		
		// The bounding rectangle of the type-symbol figure's points is turned back into points,
		// which is the form the transaction takes its geometry in.
		Rectangle bounds = activity.getFigureForActivityTypeSymbol().getPointListRW().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		// The symbols and the flag are the only arguments that differ from the unset commands in
		// this package. This one passes a single symbol with true, while they pass false.
		Transaction transaction = new TASetBPMNBPDActivityMarkingSymbolsBarSupplement(activity, getActionParameters(), boundsPoints, appearance, EnumSet.of(symbolToSet), true);
		
		super.construct(COMMAND_LABEL, transaction);
	}
}
