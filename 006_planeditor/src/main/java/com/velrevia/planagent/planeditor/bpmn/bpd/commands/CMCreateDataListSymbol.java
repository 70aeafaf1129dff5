/*
 * Command that, during construction, creates a transaction adding a list symbol to a data object.
 * It takes the bounds of the data object's list-symbol figure and converts them to Points. It
 * wraps them with the action parameters and a shared list-symbol appearance before passing the
 * label and the transaction to construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDDataListSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDDataObjectListSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateDataListSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages
			.getString("CMCreateDataListSymbol.Create_DataListSymbol"); //$NON-NLS-1$
	
	/**
	 * Static, so every transaction built by this class references the same appearance object.
	 */
	private static final BPMNBPDDataListSymbolAppearance symbolAppearance = new BPMNBPDDataListSymbolAppearance();

	public CMCreateDataListSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject, ICommandContext commandContext) {
		super(commandContext);
		// Enforced only when assertions are enabled; otherwise a null data object fails at the
		// dereference that follows.
		assert dataobject != null: "dataobject is null";

		Rectangle boundsRectangle = dataobject.getFigureForDataListSymbol().getPointListRW().getPoints().getBounds();
		Points points = boundsRectangle.toPoints();
		Transaction transaction = new TACreateBPMNBPDDataObjectListSymbolSupplement(dataobject, getActionParameters(), points, symbolAppearance);
		super.construct(CMCreateDataListSymbol.COMMAND_LABEL, transaction);
	}
}
