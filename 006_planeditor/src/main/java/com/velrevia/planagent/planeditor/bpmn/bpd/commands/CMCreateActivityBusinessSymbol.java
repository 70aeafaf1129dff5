/*
 * Editor command that adds a business symbol to an activity. It takes the bounding box of the
 * activity's type-symbol figure and hands its corner points, the shared appearance and the
 * context's action parameters to a supplement-creating transaction.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDActivityBusinessSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateActivityBusinessSymbol extends TransactionCommand {

	private final static String COMMAND_LABEL=Messages.getString("CMCreateActivityBusinessSymbol.Create_ActivityBusinessSymbol"); //$NON-NLS-1$

	/**
	 * Static and created once when the class loads, so every command of this class uses this same
	 * appearance instance.
	 */
	private final static BPMNBPDActivityTypeSymbolAppearance appearance = new BPMNBPDActivityTypeSymbolAppearance();

	public CMCreateActivityBusinessSymbol(
			IPMPlanElementBPMNBPDActivityRW activity,
			ICommandContext commandContext 
			) {

		super(commandContext);
		assert activity != null : "activity is null"; //$NON-NLS-1$


		// Only the enclosing rectangle is used: however irregular the figure's outline, the symbol
		// gets the four-corner box around its points.
		Rectangle bounds = activity.getFigureForActivityTypeSymbol().getPointListRW().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = new TACreateBPMNBPDActivityBusinessSymbolSupplement(activity, getActionParameters(), boundsPoints, appearance);
		super.construct(COMMAND_LABEL, transaction);
	}
}
