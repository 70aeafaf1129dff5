/*
 * Drag handle that rotates a text supplement. The handle sits at the centre of the text's turned
 * rectangle, computed from the supplement's points and current direction. Dropping it yields a
 * command that applies a text appearance template with a new direction, perpendicular to the drag
 * vector and snapped to a 9-degree grid. A separate offset method gives a 30-pixel vector along
 * the rectangle's H side.
 */
package com.velrevia.planagent.planeditor.cm.handles;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.TurnedRectangle;
import com.velrevia.lib.geometry.snap.Grid;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.commands.CMApplyTemplates;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.handles.AbstractHandle;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class HandlePointTurnText extends AbstractHandle implements IHandlePoint {

	public static final boolean SHOW_TURN_TEXT_HANDLES = true;
	/**
	 * Length, in pixels, to which getOffsetInPixels scales the rectangle's H vector.
	 */
	private final static double OFFSET = 30;
	
	private final static double SNAP = 9.0; // angle that allows horizontal and vertical snapping: 3,6,9,...
	
	private final PEGraphicalSupplementText peTextSupplement;

	public HandlePointTurnText(
			PEGraphicalSupplementText peTextSupplement, 
			EditMgr viewManager, 
			FeedbackManager feedbackManager, 
			int type) {
		super(peTextSupplement, viewManager, feedbackManager, type);
		assert peTextSupplement != null;
		this.peTextSupplement = peTextSupplement;
	}
	
	public Point getPosition() {
		TurnedRectangle textRectangle = getTextRectangle();
		return textRectangle.getCenter();
	}

	/**
	 * Uses zero insets, while getOffsetInPixels reads the insets from the appearance, so the two
	 * rectangles can differ when insets are set.
	 */
	private TurnedRectangle getTextRectangle() {
		Points points = peTextSupplement.getPMPointList().getPoints();
		ITextAppearanceRO textAppearance = peTextSupplement.getPMGraphicalSupplementText().getTextAppearance();
		Direction direction = textAppearance.getDirection();
		Insets insets = new Insets(0.0); // TODO react to changes in insets
		TurnedRectangle textRectangle = PMGraphicalSupplementText.calculateTextRectangle(points, direction, insets);
		return textRectangle;
	}

	/**
	 * Returns null for any request that is not an RQDragNDropHandle, and for a drop exactly on the
	 * current centre, so no command is issued in those cases.
	 */
	public Command getCommand(Request request) {
		CMApplyTemplates templates = null; // TODO connect with property view
		if (request instanceof RQDragNDropHandle) {
			RQDragNDropHandle requestDnD = (RQDragNDropHandle) request;
			
			org.eclipse.draw2d.geometry.Point toScreen = requestDnD.getTo();
			Point from = getTextRectangle().getCenter();
			// The drop point arrives in screen coordinates and is converted to plan coordinates
			// before it is compared with the centre, which is in plan space.
			Point to = transformToPlanCoordinates(toScreen);
			GeoVector translation = new GeoVector(from, to);
			if( ! translation.isZero()) {
				// when the drag end point is under or above the text rectangle then 
				// text rotation should stay horizontal (direction 0 or 180 degree), "snap to 9"
				Direction newDirection = translation.getDirection().turn(90);
				// Snapping to multiples of 9 from origin 0 lets the angle land exactly on 0, 90,
				// 180 or 270, since each of these is a multiple of 9.
				newDirection = Direction.valueOf( Grid.snapPosition(newDirection.getAngle(), 0.0, SNAP));

				// Only the direction is set on the template; CMApplyTemplates pairs it with the
				// supplement and its current appearance through the one-entry map built below.
				TextAppearanceTpl template = new TextAppearanceTpl();
				template.setDirection(newDirection);
				
				IPMGraphicalSupplementTextRO pmTextSupplement = peTextSupplement.getPMGraphicalSupplementText();

				ITextAppearanceRO textAppearance = pmTextSupplement.getTextAppearanceRO();
				TemplateApplicationTuple templateApplicationTuple = new TemplateApplicationTuple((IPMPlanObjectRO) pmTextSupplement, textAppearance); 
				Collection<TemplateApplicationTuple> templateApplicationTuples = Collections.singleton(templateApplicationTuple );
				
				Map<IAppearanceTpl, Collection<TemplateApplicationTuple>> templatesToTemplateApplicationTuples = new HashMap<IAppearanceTpl, Collection<TemplateApplicationTuple>>();
				templatesToTemplateApplicationTuples.put(template, templateApplicationTuples);
				// The command runs in the supplement's own command context.
				templates = new CMApplyTemplates(templatesToTemplateApplicationTuples, peTextSupplement.getCommandContext());
			}
		}

		return templates;
	}

	public GeoVector getDirection() {
		return null;
	}

	/**
	 * Only the "drag handle" request type counts as moving an entity; every other type maps to
	 * TYPE_NONE.
	 */
	public int getCommandType(String requestType) {
		int commandType = AbstractCommand.TYPE_NONE;
		if ("drag handle".equals(requestType)) {
			commandType = AbstractCommand.TYPE_MOVE_ENTITIY;
		}
		return commandType;
	}

	public GeoVector getOffsetInPixels() {
		Points points = peTextSupplement.getPMPointList().getPoints();
		ITextAppearanceRO textAppearance = peTextSupplement.getPMGraphicalSupplementText().getTextAppearance();
		Direction direction = textAppearance.getDirection();
		Insets insets = textAppearance.getInsets();
		TurnedRectangle textRectangle = PMGraphicalSupplementText.calculateTextRectangle(points, direction, insets);
		// Example: an H side 120 long is scaled to a vector 30 long in the same direction.
		GeoVector offset = textRectangle.getH().scaleToLength(OFFSET);
		return offset;
	}
	



}
