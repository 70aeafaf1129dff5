/*
 * Command that, in its constructor, builds a transaction adding a multi-instance symbol to a
 * competency element. The symbol's points come from the bounding rectangle of the competency's
 * multi-instance figure. The transaction carries the command's action parameters and a class-wide
 * appearance, and is then handed with its label to the inherited construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDCompetencyMultiInstanceSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateCompetencyMultiInstanceSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages
			.getString("CMCreateCompetencyMultiInstanceSymbol.Create_CompetencyMultiInstanceSymbol"); //$NON-NLS-1$
	
	/**
	 * One shared instance for all commands of this class, created at class initialisation.
	 */
	private static final BPMNBPDCompetencyMultiInstanceSymbolAppearance symbolAppearance = new BPMNBPDCompetencyMultiInstanceSymbolAppearance();

	public CMCreateCompetencyMultiInstanceSymbol(IPMPlanElementBPMNBPDCompetencyRW competency, ICommandContext commandContext) {
		super(commandContext);
		// Active only when assertions are enabled.
		assert competency != null: "dataobject is null";

		Rectangle boundsRectangle = competency.getFigureForMultiInstanceSymbol().getPointListRW().getPoints().getBounds();
		// The transaction receives the points of the bounds, not the figure's own point list.
		Points points = boundsRectangle.toPoints();
		Transaction transaction = new TACreateBPMNBPDCompetencyMultiInstanceSymbolSupplement(competency, getActionParameters(), points, symbolAppearance);
		super.construct(CMCreateCompetencyMultiInstanceSymbol.COMMAND_LABEL, transaction);
	}
}
