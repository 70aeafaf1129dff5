/*
 * Undoable editor command that adds an active supplement to a GUI radio button plan element. The
 * constructor reads the element's existing figure for that supplement and takes the bounding
 * rectangle of its points. It turns that rectangle back into points and builds a creation
 * transaction from them and a shared appearance. Label and transaction then go to the superclass
 * through construct.
 */
package com.velrevia.planagent.planeditor.gui.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.transactions.TACreateGUIRadioButtonActiveSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateRadioButtonActiveSupplement extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMCreateRadioButtonActiveSupplement.Create_ActiveSupplement"); //$NON-NLS-1$
	/**
	 * Static, so one appearance instance is handed to the transaction of every command of this
	 * class.
	 */
	private static final GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();

	public CMCreateRadioButtonActiveSupplement(IPMPlanElementGUIRadioButtonRW planElement, ICommandContext commandContext) {
		super(commandContext);

		// Enforced only with assertions enabled; otherwise a null element causes a
		// NullPointerException when its figure is read below.
		assert planElement != null : "planElement is null"; //$NON-NLS-1$

		// The bounding box replaces the figure's own point list, so the new supplement's geometry
		// is rectangle-based whatever the figure's shape.
		final Rectangle symbolBounds = planElement.getFigureForRadioButtonActiveSupplement().getPointListRW().getPoints().getBounds();
		final Points symbolPoints = symbolBounds.toPoints();

		final Transaction transaction = new TACreateGUIRadioButtonActiveSupplement(planElement, getActionParameters(), symbolPoints, symbolAppearance);

		// Runs after the transaction is built, since the superclass needs both label and
		// transaction.
		super.construct(COMMAND_LABEL, transaction);
	}
}
