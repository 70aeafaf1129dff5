/*
 * Builds an undoable command that adds a small dot marker just past the end of a call's line,
 * marking a lost message. The direction from the first to the last outline point, scaled to length
 * 1.2, shifts the last point outward. A TACreateMarkerSupplement is then created there with a
 * 0.6-sized DOT appearance.
 */
package com.velrevia.planagent.planeditor.uml.sd.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.transactions.TACreateMarkerSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;

public class CMCreateLostBubble extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMCreateLostBubble.Create_LostBubble"); //$NON-NLS-1$
	/**
	 * Static, so every CMCreateLostBubble shares this one appearance object and sets its style and
	 * size again.
	 */
	private static final LineMarkerAppearance bubbleAppearance = new LineMarkerAppearance();

	public CMCreateLostBubble(final IPMPlanElementUMLSDCallRO call, final ICommandContext commandContext) {
		super(commandContext);
		assert call != null;
		
		bubbleAppearance.setLineMarkerStyle(LineMarker.DOT);
		bubbleAppearance.setLineMarkerSize(0.6);

		final IPMFigureLineShapeRO shape = call.getOutlineFigureLineShapeRO();
		Point endPoint = shape.getPointListRO().getPointRO(shape.getPointListRO().getPointCount()-1).getPosition();
		GeoVector dir = new GeoVector(shape.getPointListRO().getPointRO(0).getPosition(), endPoint);
		// Moving along the line, not against it, puts the dot beyond the end: a first point of
		// (0,0) and a last point of (10,0) give (11.2,0).
		endPoint = endPoint.movePoint(dir.scaleToLength(1.2));
		
		final Transaction transaction = new TACreateMarkerSupplement(shape, "lostmessage", getActionParameters(), endPoint, bubbleAppearance);

		construct(COMMAND_LABEL, transaction);
	}
}
