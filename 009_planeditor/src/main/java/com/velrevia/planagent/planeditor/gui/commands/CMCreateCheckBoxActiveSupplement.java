/*
 * Undoable editor command that adds an active supplement to a GUI check box plan element. The
 * constructor takes the element's existing figure for that supplement and reduces its points to
 * their bounding rectangle. It wraps the rectangle's points, with a shared appearance, in a
 * creation transaction and registers label and transaction with the superclass through construct.
 */
package com.velrevia.planagent.planeditor.gui.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.transactions.TACreateGUICheckBoxActiveSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateCheckBoxActiveSupplement extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMCreateCheckBoxActiveSupplement.Create_ActiveSupplement"); //$NON-NLS-1$
	/**
	 * Static, so every command of this class passes the same appearance instance to its
	 * transaction.
	 */
	private static final GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();

	public CMCreateCheckBoxActiveSupplement(IPMPlanElementGUICheckBoxRW planElement, ICommandContext commandContext) {
		super(commandContext);

		// Checked only when assertions are enabled; without them a null element fails with a
		// NullPointerException on the next line.
		assert planElement != null : "planElement is null"; //$NON-NLS-1$

		// The supplement's outline is the bounding box of the figure's points, so any figure shape
		// yields a rectangle-based point list.
		final Rectangle symbolBounds = planElement.getFigureForCheckBoxActiveSupplement().getPointListRW().getPoints().getBounds();
		final Points symbolPoints = symbolBounds.toPoints();

		final Transaction transaction = new TACreateGUICheckBoxActiveSupplement(planElement, getActionParameters(), symbolPoints, symbolAppearance);

		// Called last because the transaction must exist before the superclass can be set up with
		// it.
		super.construct(COMMAND_LABEL, transaction);
	}
}
