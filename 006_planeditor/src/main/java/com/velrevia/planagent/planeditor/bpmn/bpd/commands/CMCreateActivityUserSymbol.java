/*
 * Command that prepares, when constructed, a transaction adding a user symbol to an activity. The
 * symbol's area is the bounding rectangle of the activity's type-symbol figure, turned back into
 * Points. The transaction is handed, together with the localised label, to the inherited
 * construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDActivityUserSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateActivityUserSymbol extends TransactionCommand {

	/**
	 * Looked up once from the message bundle when the class is initialised; the NON-NLS marker
	 * tells tooling the key literal is not meant for translation.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreateActivityUserSymbol.Create_ActivityUserSymbol"); //$NON-NLS-1$
	
	private static final BPMNBPDActivityTypeSymbolAppearance appearance = new BPMNBPDActivityTypeSymbolAppearance();

	public CMCreateActivityUserSymbol(IPMPlanElementBPMNBPDActivityRW activity, ICommandContext commandContext) {
		super(commandContext);
		assert activity != null: "activity is null";

		// Only the extent of the figure is kept, because its point list is reduced to a rectangle
		// before toPoints.
		Rectangle boundsRectangle = activity.getFigureForActivityTypeSymbol().getPointListRW().getPoints().getBounds();
		Points points = boundsRectangle.toPoints();
		Transaction transaction = new TACreateBPMNBPDActivityUserSymbolSupplement(activity, getActionParameters(), points, appearance);
		super.construct(CMCreateActivityUserSymbol.COMMAND_LABEL, transaction);
	}
}
