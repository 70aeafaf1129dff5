/*
 * Builds an undoable command that moves a list of figures by a translation vector. Optionally it
 * first adds the figures they contain. The figures' points are gathered so the grid can adjust the
 * vector before the TAMoveFigures transaction is created.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.transactions.TAMoveFigures;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import de.plans.lib.util.Logger;

import java.util.Collection;
import java.util.List;

public class CMMoveFigureStructure extends TransactionCommand {	
	private static final Logger logger = Logger.getLogger(CMMoveFigureStructure.class);

	private static final String COMMAND_LABEL_SINGULAR = Messages.getString("CMMoveFigureStructure.Move_Figure"); //$NON-NLS-1$
	private static final String COMMAND_LABEL_PLURAL = Messages.getString("CMMoveFigureStructure.Move_Figures"); //$NON-NLS-1$

	
	public CMMoveFigureStructure(List pmFigures, GeoVector translation, boolean moveChildrenAlso, ICommandContext commandContext) {			
		super(commandContext);		
		
		if (logger.isTraceEnabled()) {
			logger.trace("CMMoveFigureStructure(List pmFigures = " + pmFigures + ", GeoVector translation = " + translation + ") - start");
		}

		assert pmFigures != null : "pmFigures is null";
		assert translation != null : "translation is null";
		
		// This runs before the points are gathered, so any contained figures added to the list
		// take part in both snapping and the move.
		if(moveChildrenAlso){
			addContainedFigures(pmFigures);
		}
		
		Collection points = SnappablePoint.gatherPoints(pmFigures);
		// The translation is replaced by the grid-snapped one, so the transaction gets the
		// adjusted vector, not the raw drag distance.
		translation = commandContext.getGrid().snapObjectTranslation(points, translation);
		
		// With an empty list, snapping still runs but construct is never called, so the command
		// gets no label or transaction.
		if (pmFigures.size() > 0) {
			
			Transaction transaction = new TAMoveFigures(pmFigures, getActionParameters(), translation);
			// The label follows the final list size: two or more figures gives the plural text,
			// exactly one gives the singular.
			if (pmFigures.size() > 1) {
				super.construct(COMMAND_LABEL_PLURAL, transaction);
			} else {
				super.construct(COMMAND_LABEL_SINGULAR, transaction);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(64, "CMMoveFigureStructure(List, GeoVector) - end");
		}
	}

}
