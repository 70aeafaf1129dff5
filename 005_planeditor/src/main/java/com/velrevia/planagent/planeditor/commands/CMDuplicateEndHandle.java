package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TAAddPoint;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDuplicateEndHandle extends TransactionCommand {
			
	private static final String COMMAND_LABEL = Messages.getString("CMDuplicateEndHandle.Duplicate_Handle"); //$NON-NLS-1$
			
	/**
	 * Constructor for duplicating an end-handle of a line. A new point is added
	 * next to the given point at the snapped new position.
	 * 
	 * @param point
	 * @param newPosition
	 * @param commandContext
	 */
	public CMDuplicateEndHandle(IPMPointRO point, Point newPosition, ICommandContext commandContext) {
		super(commandContext);				
				
		assert newPosition != null;
		assert point != null;
					
				
		// The first line attached to the point supplies the snapping context; the second line is
		// used only when the first is null.
		IPMLineRO line = point.getLine1stRO();
		if(line==null){
			line = point.getLine2ndRO();
		}
		
		// The line goes in with the raw position, so the grid can snap the new end point relative
		// to that line, not to free grid alone.
		SnappablePoint snappablePoint = SnappablePoint.createForEndPointCreation(newPosition, line);
		Point snappedNewPosition = commandContext.getGrid().snapPoint(snappablePoint);
		
		// The snapped position, not the raw one, is the one stored by the transaction.
		Transaction transaction = new TAAddPoint(point, commandContext.getActionParameters(), snappedNewPosition);
		super.construct(COMMAND_LABEL, transaction);
	}
}
