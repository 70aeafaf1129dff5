/*
 * Builds an undoable command that removes the marker supplement from a call. It wraps the call in
 * a one-element list and hands that list to TADeleteMarkerSupplement under a localized label.
 */
package com.velrevia.planagent.planeditor.uml.sd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.transactions.TADeleteMarkerSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;

import java.util.ArrayList;

public class CMDeleteBubble extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMDeleteBubble.Delete_Bubble"); //$NON-NLS-1$

	public CMDeleteBubble(final IPMPlanElementUMLSDCallRO box, final ICommandContext commandContext) {
		super(commandContext);
		assert box != null;
		final ArrayList<IPMPlanElementRW> boxes = new ArrayList<IPMPlanElementRW>(1);
		// The call passed in must also be an IPMPlanElementRW, because the transaction takes
		// writable elements; any other implementation makes this cast throw ClassCastException.
		boxes.add((IPMPlanElementRW) box);
		final Transaction transaction = new TADeleteMarkerSupplement(boxes, getActionParameters());

		construct(COMMAND_LABEL, transaction);
	}
}
