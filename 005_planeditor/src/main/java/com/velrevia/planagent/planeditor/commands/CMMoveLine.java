/*
 * Builds an undoable command that shifts one line by a translation vector. The line's points are
 * gathered and the context's grid snaps the vector with point-translation snapping. The snapped
 * vector is then passed to a TAMoveLine transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.transactions.TAMoveLine;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.Collection;

public class CMMoveLine extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMMoveLine.class);

	private static final String COMMAND_LABEL = Messages.getString("CMMoveLine.Move_Line"); //$NON-NLS-1$

	public CMMoveLine(GeoVector transl, IPMLineRO line, ICommandContext commandContext) {
		super(commandContext);
		GeoVector translation = transl;
		
		if (logger.isTraceEnabled()) {
			logger.trace("CMMoveLine(GeoVector translation = " + translation + ", IPMLineRO line = " + line + ") - start");
		}

		assert translation != null : "translation is null";
		assert line != null : "line is null";

		Collection points = SnappablePoint.gatherPoints(line);
		// Point-translation snapping is used here, where the figure and supplement moves use
		// object-translation snapping.
		translation = commandContext.getGrid().snapPointTranslation(points, translation);
		
		// The transaction receives the snapped vector, so the line lands on the adjusted position
		// rather than the raw offset.
		Transaction transaction = new TAMoveLine(line, getActionParameters(), translation);
		super.construct(COMMAND_LABEL, transaction);

		if (logger.isTraceEnabled()) {
			logger.trace("CMMoveLine(GeoVector, IPMLineRO) - end");
		}
	}

}
