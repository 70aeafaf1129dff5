/*
 * Builds an undoable command that inserts one new point beside a fixed corner point of a line. The
 * new position is snapped on the context's grid as a middle-point creation for the line's plan
 * object. The result is then wrapped in a TAInsertPoint transaction labelled like the
 * forced-corner duplicate.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TAInsertPoint;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDuplicateUnforcedCornerHandle extends TransactionCommand {
			
	private static final String COMMAND_LABEL = Messages.getString("CMDuplicateCornerHandle.Duplicate_Handle"); //$NON-NLS-1$
			
	
	/**
	 * Constructor for duplicating an unforced corner-handle of a line.
	 * 
	 * @param line
	 * @param fixedPoint
	 * @param newPosition
	 * @param commandContext
	 */
	public CMDuplicateUnforcedCornerHandle(IPMLineRO line, IPMPointRO fixedPoint, Point newPosition, ICommandContext commandContext) {		
		super(commandContext);					
						
		assert newPosition != null;
		assert line != null;		
		assert fixedPoint != null;
		
		SnappablePoint snappablePoint = SnappablePoint.createForMiddlePointCreation(newPosition, line.getPlanObjectRO());
		Point snappedNewPosition = commandContext.getGrid().snapPoint(snappablePoint);
		
			
		// Only the fixed point and the snapped position are handed over, so the transaction itself
		// decides where along the line the point is inserted.
		Transaction transaction = new TAInsertPoint(line, getActionParameters(), fixedPoint, snappedNewPosition);
		super.construct(COMMAND_LABEL, transaction);
	}
	
}
