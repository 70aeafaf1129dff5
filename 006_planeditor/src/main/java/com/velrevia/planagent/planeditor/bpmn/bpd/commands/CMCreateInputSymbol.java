/*
 * Builds an editor command that adds an input symbol to a data object. The constructor reads the
 * data object's figure reserved for input and output symbols and derives bounds points from it. It
 * passes those points, the action parameters and a shared input appearance into a
 * TACreateBPMNBPDDataObjectInputSymbolSupplement transaction, then registers the transaction and
 * label via TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDInputSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDDataObjectInputSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateInputSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateInputSymbol.Create_InputSymbol"); //$NON-NLS-1$
	/**
	 * Created once per class and handed to every transaction this command builds.
	 */
	private static final BPMNBPDInputSymbolAppearance inputSymbolAppearance = new BPMNBPDInputSymbolAppearance();

	public CMCreateInputSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject, ICommandContext commandContext) {
		super(commandContext);

		// Active only with assertions enabled; a null data object otherwise fails with a
		// NullPointerException on the next line.
		assert dataobject != null : "dataobject is null";

		// Uses the same figure accessor as the output-symbol command, so input and output symbols
		// are both placed from this figure's bounds.
		Rectangle bounds = dataobject.getFigureForInputOutputSymbol().getPointListRW().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();

		Transaction transaction = new TACreateBPMNBPDDataObjectInputSymbolSupplement(dataobject, getActionParameters(), boundsPoints, inputSymbolAppearance);

		// Called last because construct needs the completed transaction.
		super.construct(COMMAND_LABEL, transaction);
	}

}
