/*
 * Builds an undoable command that adds a new handle beside a fixed corner point of a line. The
 * requested position is snapped on the context's grid as a middle-point creation for the line's
 * plan object. The snapped point is then wrapped in a TAInsert2Points transaction under the shared
 * duplicate-handle label.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TAInsert2Points;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDuplicateForcedCornerHandle extends TransactionCommand {
			
	private static final String COMMAND_LABEL = Messages.getString("CMDuplicateCornerHandle.Duplicate_Handle"); //$NON-NLS-1$
			
	
	/**
	 * Constructor for duplicating a forced corner-handle of a line.
	 * 
	 * @param line
	 * @param fixedPoint
	 * @param newPosition
	 * @param commandContext
	 */
	public CMDuplicateForcedCornerHandle(IPMLineRO line, IPMPointRO fixedPoint, Point newPosition, ICommandContext commandContext) {		
		super(commandContext);					
						
		assert newPosition != null;
		assert line != null;		
		assert fixedPoint != null;
		
		SnappablePoint snappablePoint = SnappablePoint.createForMiddlePointCreation(newPosition, line.getPlanObjectRO());
		Point snappedNewPosition = commandContext.getGrid().snapPoint(snappablePoint);
			
		// Unlike the unforced variant, this uses TAInsert2Points and reads the action parameters
		// from the command context rather than the inherited getActionParameters().
		Transaction transaction = new TAInsert2Points(line, commandContext.getActionParameters(), fixedPoint, snappedNewPosition);
		super.construct(COMMAND_LABEL, transaction);
	}
	
}
