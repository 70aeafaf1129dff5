/*
 * Builds an undoable command that adds a small dot marker just before the start of a call's line,
 * marking a found message. It takes the direction from the first to the last outline point and
 * steps 1.2 units backwards from the first point. A TACreateMarkerSupplement is then created at
 * that spot with a 0.6-sized DOT appearance.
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

public class CMCreateFoundBubble extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMCreateFoundBubble.Create_FoundBubble"); //$NON-NLS-1$
	/**
	 * Static, so all instances share this one appearance object, and each construction sets it to
	 * DOT with size 0.6.
	 */
	private static final LineMarkerAppearance bubbleAppearance = new LineMarkerAppearance();

	public CMCreateFoundBubble(final IPMPlanElementUMLSDCallRO call, final ICommandContext commandContext) {
		super(commandContext);
		assert call != null;
		
		bubbleAppearance.setLineMarkerStyle(LineMarker.DOT);
		bubbleAppearance.setLineMarkerSize(0.6);
		final IPMFigureLineShapeRO shape = call.getOutlineFigureLineShapeRO();
		Point startPoint = shape.getPointListRO().getPointRO(0).getPosition();
		GeoVector dir = new GeoVector(startPoint, shape.getPointListRO().getPointRO(shape.getPointListRO().getPointCount()-1).getPosition());
		// Reversing the first-to-last direction puts the dot outside the line: a first point of
		// (0,0) and a last point of (10,0) give (-1.2,0).
		startPoint = startPoint.movePoint(dir.turn180().scaleToLength(1.2));
		
		
		final Transaction transaction = new TACreateMarkerSupplement(shape, "foundmessage", getActionParameters(), startPoint, bubbleAppearance);

		construct(COMMAND_LABEL, transaction);
	}
}
