/*
 * Builds an undoable command that removes the marker supplement from a sequence-diagram object. It
 * passes the object as the sole entry of a list to TADeleteMarkerSupplement under a localized
 * label.
 */
package com.velrevia.planagent.planeditor.uml.sd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.cm.transactions.TADeleteMarkerSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;

import java.util.ArrayList;

public class CMDeleteCross extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMDeleteCross.Delete_Cross"); //$NON-NLS-1$

	public CMDeleteCross(final IPMPlanElementUMLSDObjectRO box, final ICommandContext commandContext) {
		super(commandContext);
		assert box != null;
		final ArrayList<IPMPlanElementRW> boxes = new ArrayList<IPMPlanElementRW>(1);
		// The object passed in must also be an IPMPlanElementRW; otherwise this cast throws
		// ClassCastException before the transaction is built.
		boxes.add((IPMPlanElementRW) box);
		final Transaction transaction = new TADeleteMarkerSupplement(boxes, getActionParameters());

		construct(COMMAND_LABEL, transaction);
	}
}
