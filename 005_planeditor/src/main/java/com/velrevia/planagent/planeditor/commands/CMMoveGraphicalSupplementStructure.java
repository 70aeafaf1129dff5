/*
 * Builds an undoable command that moves a list of graphical supplements by a translation vector.
 * It gathers the supplements' points and lets the context's grid snap the vector as an object
 * translation. The adjusted vector is wrapped in a TAMoveGraphicalSupplements transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.transactions.TAMoveGraphicalSupplements;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.Collection;
import java.util.List;

public class CMMoveGraphicalSupplementStructure extends TransactionCommand{	
	private static final ILogger logger = Logger.getLogger(CMMoveGraphicalSupplementStructure.class);

	private static final String COMMAND_LABEL_SINGULAR = Messages.getString("CMMoveGraphicalSupplementStructure.Move_Graphical_Supplement"); //$NON-NLS-1$
	private static final String COMMAND_LABEL_PLURAL = Messages.getString("CMMoveGraphicalSupplementStructure.Move_Graphical_Supplememts"); //$NON-NLS-1$

	
	public CMMoveGraphicalSupplementStructure(List pmSupplements, GeoVector transl, ICommandContext commandContext) {			
		super(commandContext);		
		// The parameter is copied into a local that is later overwritten with the snapped vector,
		// leaving the argument itself untouched.
		GeoVector translation = transl;
		
		if (logger.isTraceEnabled()) {
			logger.trace("CMMoveGraphicalSupplementStructure(List pmSupplements = " + pmSupplements + ", GeoVector translation = " + translation + ") - start");
		}

		assert pmSupplements != null : "pmSupplements is null";
		assert translation != null : "translation is null";

		Collection points = SnappablePoint.gatherPoints(pmSupplements);
		// Object-translation snapping sees the whole point set, so every supplement moves by the
		// same adjusted vector.
		translation = commandContext.getGrid().snapObjectTranslation(points, translation);
		
		// An empty list skips construct entirely, leaving the command without label or
		// transaction.
		if (pmSupplements.size() > 0) {
			Transaction transaction = new TAMoveGraphicalSupplements(pmSupplements, getActionParameters(), translation);

			// A list of two or more supplements gets the plural label; exactly one gets the
			// singular label.
			if(pmSupplements.size()>1){
				super.construct(COMMAND_LABEL_PLURAL, transaction);
			}else{
				super.construct(COMMAND_LABEL_SINGULAR, transaction);
			}							
		}

		if (logger.isDebugEnabled()) {
			logger.debug(64, "CMMoveGraphicalSupplementStructure(List, GeoVector) - end");
		}
	}

}
