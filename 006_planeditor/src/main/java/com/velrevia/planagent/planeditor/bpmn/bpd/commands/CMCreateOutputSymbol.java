/*
 * Builds an editor command that adds an output symbol to a data object. The constructor takes the
 * data object's figure for input and output symbols and converts its bounds into Points. It passes
 * those points, the action parameters and a shared output appearance into a
 * TACreateBPMNBPDDataObjectOutputSymbolSupplement transaction, then registers it with the label
 * via TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDOutputSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDDataObjectOutputSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateOutputSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateOutputSymbol.Create_OutputSymbol"); //$NON-NLS-1$
	/**
	 * Static, so one output appearance instance is shared by every command of this class.
	 */
	private static final BPMNBPDOutputSymbolAppearance outputSymbolAppearance = new BPMNBPDOutputSymbolAppearance();

	public CMCreateOutputSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject, ICommandContext commandContext) {
		super(commandContext);

		// Checked only when assertions are on; without them a null data object throws a
		// NullPointerException below.
		assert dataobject != null : "dataobject is null";

		// The same figure serves input symbols too, so both kinds of symbol get placement from the
		// same bounds.
		Rectangle bounds = dataobject.getFigureForInputOutputSymbol().getPointListRW().getPoints().getBounds();
		Points symbolPoints = bounds.toPoints();

		Transaction transaction = new TACreateBPMNBPDDataObjectOutputSymbolSupplement(dataobject, getActionParameters(), symbolPoints, outputSymbolAppearance);

		// Must follow transaction creation, since the transaction is passed in.
		super.construct(COMMAND_LABEL, transaction);
	}

}
