/*
 * Builds an undoable command that puts a token on a place. The token is a marker supplement named
 * "token", placed at the centre of the bounding box of the place's outline points and drawn as a
 * dot. The transaction is handed to the base class under a localised label.
 */
package com.velrevia.planagent.planeditor.fmc.pn.commands;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.transactions.TACreateMarkerSupplement;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateToken extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateToken.Create_Token"); //$NON-NLS-1$
	/**
	 * This is one static instance shared by every CMCreateToken. Each constructor overwrites its
	 * style and size before passing it to the transaction.
	 */
	private static final LineMarkerAppearance tokenAppearance = new LineMarkerAppearance();

	public CMCreateToken(IPMPlanElementFMCPNPlaceRO place, ICommandContext commandContext) {
		super(commandContext);

		assert place != null;

		Rectangle bounds = place.getOutlineFigurePlaneRO().getPointListRO().getPoints().getBounds();
		// The marker is scaled to the shorter side so that it fits inside narrow places.
		double smaller = Math.min(bounds.w(), bounds.h());

		// the token is a dot in the center of the place, sized relative to the place's smaller side
		tokenAppearance.setLineMarkerStyle(LineMarker.DOT);
		// For example, a place 35 wide and 21 high gives smaller = 21, so the dot size is 21 / 7 =
		// 3.
		tokenAppearance.setLineMarkerSize(smaller / 7);

		Transaction transaction = new TACreateMarkerSupplement(place.getOutlineFigureRO(), "token", getActionParameters(), bounds.center(), tokenAppearance); //$NON-NLS-1$
		super.construct(COMMAND_LABEL, transaction);
	}
}
