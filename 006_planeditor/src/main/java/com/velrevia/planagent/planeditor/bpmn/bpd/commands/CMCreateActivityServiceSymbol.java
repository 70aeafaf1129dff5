/*
 * Command whose constructor does all the work. It reads the activity's type-symbol figure and
 * reduces its points to a bounding rectangle. It wraps those points, the action parameters and a
 * shared appearance in a service-symbol supplement transaction, then passes the label and the
 * transaction to the inherited construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDActivityServiceSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateActivityServiceSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages
			.getString("CMCreateActivityServiceSymbol.Create_ActivityServiceSymbol"); //$NON-NLS-1$
	
	/**
	 * Static final, so every transaction created by any instance of this class gets the same
	 * appearance object.
	 */
	private static final BPMNBPDActivityTypeSymbolAppearance appearance = new BPMNBPDActivityTypeSymbolAppearance();

	public CMCreateActivityServiceSymbol(IPMPlanElementBPMNBPDActivityRW activity, ICommandContext commandContext) {
		super(commandContext);
		// Checked only when assertions are enabled; without them a null activity throws
		// NullPointerException on the next line.
		assert activity != null: "activity is null";

		Rectangle boundsRectangle = activity.getFigureForActivityTypeSymbol().getPointListRW().getPoints().getBounds();
		Points points = boundsRectangle.toPoints();
		Transaction transaction = new TACreateBPMNBPDActivityServiceSymbolSupplement(activity, getActionParameters(), points, appearance);
		super.construct(CMCreateActivityServiceSymbol.COMMAND_LABEL, transaction);
	}
}
