/*
 * Creates a stickman supplement for an agent as an editor command. The stickman is sized to the
 * bounding rectangle of the agent's stickman figure, and one StickmanAppearance instance is shared
 * by all commands.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithStickmanSupplementRW;
import com.velrevia.planagent.planmodel.cm.appearance.StickmanAppearance;
import com.velrevia.planagent.planmodel.cm.transactions.TACreateStickmanSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateStickman extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateStickman.Create_Stickman"); //$NON-NLS-1$

	private static final StickmanAppearance stickmanAppearance;

	static{
		stickmanAppearance = new StickmanAppearance();
	}

	public CMCreateStickman(IPMPlanElementWithStickmanSupplementRO agent, ICommandContext commandContext) {
		super(commandContext);

		assert agent != null: "agent is null"; //$NON-NLS-1$

		// The cast requires the agent to also implement the read-write interface, or a
		// ClassCastException is thrown. The figure's points are reduced to their bounding
		// rectangle: for points spanning x 0 to 10 and y 0 to 20, the stickman points describe
		// that 10 by 20 box.
		Rectangle bounds = ((IPMPlanElementWithStickmanSupplementRW)agent).getFigureForStickman().getPointListRW().getPoints().getBounds();
		Points stickmanPoints = bounds.toPoints();

		Transaction transaction = new TACreateStickmanSupplement(agent, getActionParameters(), stickmanPoints, stickmanAppearance);
		super.construct(COMMAND_LABEL, transaction);
	}
}
