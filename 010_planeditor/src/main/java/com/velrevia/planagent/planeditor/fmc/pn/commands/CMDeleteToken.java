/*
 * Builds an undoable command that removes the marker supplement, which serves as the token, from a
 * single place. It wraps that place in a list for a TADeleteMarkerSupplement transaction and
 * registers the transaction with its label in the base class.
 */
package com.velrevia.planagent.planeditor.fmc.pn.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.transactions.TADeleteMarkerSupplement;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteToken extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMDeleteCross.Delete_Cross"); //$NON-NLS-1$


	public CMDeleteToken(IPMPlanElementFMCPNPlaceRO place, ICommandContext commandContext) {
		super(commandContext);


		assert place != null;

		// The delete transaction takes a list of read-write plan elements, so the one place is
		// wrapped in a list of capacity one and cast to the read-write interface.
		ArrayList<IPMPlanElementRW> places = new ArrayList<IPMPlanElementRW>(1);
		places.add((IPMPlanElementRW) place);

		Transaction transaction = new TADeleteMarkerSupplement(places, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);
	}
}
