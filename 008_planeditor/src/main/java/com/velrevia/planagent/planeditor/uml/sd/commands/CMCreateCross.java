/*
 * Builds an undoable command that adds a cross marker at the end of a sequence-diagram object's
 * life line. The constructor reads the life line and the position of its end point. It then hands
 * a TACreateMarkerSupplement carrying the cross appearance to TransactionCommand.construct under a
 * localized label.
 */
package com.velrevia.planagent.planeditor.uml.sd.commands;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.transactions.TACreateMarkerSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;

public class CMCreateCross extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMCreateCross.Create_Cross"); //$NON-NLS-1$
	/**
	 * One static appearance instance is shared by every CMCreateCross, and each constructor sets
	 * its marker style to CROSS before passing it on.
	 */
	private static final LineMarkerAppearance crossAppearance = new LineMarkerAppearance();

	public CMCreateCross(final IPMPlanElementUMLSDObjectRO object, final ICommandContext commandContext) {
		super(commandContext);
		assert object != null;
		
		crossAppearance.setLineMarkerStyle(LineMarker.CROSS);
		final Point xPoint = object.getLifeLineEndPointRO().getPosition();
		final Transaction transaction = new TACreateMarkerSupplement(object.getLifeLineRO(), "cross", getActionParameters(), xPoint, crossAppearance);

		construct(COMMAND_LABEL, transaction);
	}
}
