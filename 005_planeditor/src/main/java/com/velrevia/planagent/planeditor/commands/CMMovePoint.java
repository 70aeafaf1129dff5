/*
 * Builds an undoable command that moves a single point by a translation vector. The point's
 * snappable positions are gathered, and the context's grid snaps the vector with point-translation
 * snapping. The adjusted vector is wrapped in a TAMovePoint transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TAMovePoint;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.Collection;

public class CMMovePoint extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMMovePoint.class);

	private static final String COMMAND_LABEL = Messages.getString("CMMovePoint.Move_Point"); //$NON-NLS-1$

	public CMMovePoint(GeoVector transl, IPMPointRO point, ICommandContext commandContext) {
		super(commandContext);
		GeoVector translation = transl;
		
		if (logger.isTraceEnabled()) {
			logger.trace("CMMovePoint(GeoVector translation = " + translation + ", IPMPointRW point = " + point + ") - start");
		}

		assert translation != null : "translation is null";
		assert point != null : "point is null";

		Collection points = SnappablePoint.gatherPoints(point);
		// The raw vector is replaced here, so the move uses the grid-adjusted offset.
		translation = commandContext.getGrid().snapPointTranslation(points, translation);

		// The transaction receives the snapped vector and the inherited action parameters; the
		// move itself happens only when the command is executed.
		Transaction transaction = new TAMovePoint(point, getActionParameters(), translation);
		super.construct(COMMAND_LABEL, transaction);

		if (logger.isTraceEnabled()) {
			logger.trace("CMMovePoint(GeoVector, IPMPointRW) - end");
		}
	}

}
