/*
 * Builds an editor command, marked @Deprecated, that adds a sub-process symbol to an activity. The
 * constructor casts the read-only activity to its read-write interface to reach the figure for
 * sub-process symbols, and derives bounds points from that figure. It passes the points, the
 * action parameters and a shared appearance into a
 * TACreateBPMNBPDActivitySubProcessSymbolSupplement transaction, then registers it with
 * TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDActivitySubProcessSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

@Deprecated
public class CMCreateSubProcessSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateSubProcessSymbol.Create_SubProcessSymbol"); //$NON-NLS-1$

	/**
	 * One appearance instance per class, reused by every transaction this command creates.
	 */
	private static final BPMNBPDSubProcessSymbolAppearance subProcessSymbolAppearance = new BPMNBPDSubProcessSymbolAppearance();

	public CMCreateSubProcessSymbol(IPMPlanElementBPMNBPDActivityRO activity, ICommandContext commandContext) {
		super(commandContext);

		// Only evaluated with assertions enabled; a null activity otherwise fails with a
		// NullPointerException in the cast line's method call.
		assert activity != null : "agent is null";

		// The cast requires the passed activity to also implement IPMPlanElementBPMNBPDActivityRW;
		// any other implementation throws ClassCastException here.
		Rectangle bounds = ((IPMPlanElementBPMNBPDActivityRW)activity).getFigureForSubProcessSymbol().getPointListRW().getPoints().getBounds();
		Points symbolPoints = bounds.toPoints();
		
		// The uncast read-only reference is passed here, while only the figure lookup above needed
		// the read-write interface.
		Transaction transaction = 
					new TACreateBPMNBPDActivitySubProcessSymbolSupplement(activity, getActionParameters(), symbolPoints, subProcessSymbolAppearance);

		super.construct(COMMAND_LABEL, transaction);
	}
}
