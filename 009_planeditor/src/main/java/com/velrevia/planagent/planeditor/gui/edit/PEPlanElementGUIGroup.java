/*
 * Defines the plan-editor part for a GUI group element whose outline is drawn as a figure plane
 * with name, description and comment supplements. The part installs name and comment editing
 * policies only in editor mode and reports the outline figure as its edit figure. Default comment
 * and name areas are computed from the bounding box of the outline's points, so they follow the
 * outline's current shape. The group's own graphic supplement is kept out of selection and gets
 * its appearances from this part, and the outline's line template is filtered out of the template
 * tuples.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIGroupRO;

import java.util.ArrayList;
import java.util.Collection;

public class PEPlanElementGUIGroup extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	/**
	 * Width added to the right of the outline's lower-right corner to size the default comment
	 * area.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30.0;
	/**
	 * Total height of the name band; half of it lies on each side of the outline's upper edge.
	 */
	private static final double DEFAULT_NAME_HEIGHT = 10.0;
	/**
	 * Horizontal gap between the outline's left edge and the start of the name band.
	 */
	private static final double DEFAULT_NAME_INDENTION = 2.5;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Projector mode gets no editing policies; any other mode trips the assertion when
		// assertions are enabled and otherwise installs nothing.
		switch (getPEPlan().getMode()) {
		case IPlanEditorExtension.WORKINGMODE_EDITOR:
			installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
			installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
			installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
			break;
		case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
			break;
		default:
			assert false;
		}

	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	/**
	 * Builds a rectangle to the right of the outline bounds, as tall as the outline: for
	 * lowerRight (50,40) and height 20 the corners are (50,40), (50,20), (80,20), (80,40).
	 */
	public Points getDefaultCommentArea() {
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints()
				.getBounds();
		
		Point lowerRight = r.lowerRight;
		double height = r.h();
		Points points = new Points();
		points.add(lowerRight);
		points.add(new Point(lowerRight.x, lowerRight.y - height));
		points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y - height));
		points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y));
		return points;
	}

	public Points getDefaultNameSupplementTextArea() {
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints()
				.getBounds();
		// name area is centered vertically on the upper edge of the outline
		Points points = new Points();
		// Example: bounds with upperLeft (10,20) and lowerRight (50,40) give (12.5,15), (12.5,25),
		// (50,25), (50,15).
		points.add(new Point(r.upperLeft.x + DEFAULT_NAME_INDENTION, r.upperLeft.y - DEFAULT_NAME_HEIGHT / 2));
		points.add(new Point(r.upperLeft.x + DEFAULT_NAME_INDENTION, r.upperLeft.y + DEFAULT_NAME_HEIGHT / 2));
		points.add(new Point(r.lowerRight.x, r.upperLeft.y + DEFAULT_NAME_HEIGHT / 2));
		points.add(new Point(r.lowerRight.x, r.upperLeft.y - DEFAULT_NAME_HEIGHT / 2));
		return points;
	}


	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> allTuples = super.getTemplateApplicationTuples();
		Collection<TemplateApplicationTuple> tuplesWithoutOutlineLineTemplate = new ArrayList<TemplateApplicationTuple>(allTuples.size()-1);
		
		IPMFigurePlaneRO outlineFigure = ((IPMPlanElementGUIGroupRO) getPMPlanElement()).getOutlineFigurePlaneRO();
		
		for (TemplateApplicationTuple singleTuple : allTuples) {
			// Drops only the tuple that pairs the outline figure with its own line appearance,
			// compared by reference; tuples for other objects, or for other appearances of the
			// outline, are kept.
			if(singleTuple.getPlanObject() != outlineFigure || singleTuple.getAppearance() != outlineFigure.getLineAppearanceRO())
				tuplesWithoutOutlineLineTemplate.add(singleTuple);
		}
		
		return tuplesWithoutOutlineLineTemplate;
	}

	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// The group graphic cannot be selected on its own; all other supplements use the inherited
		// rule.
		if(graphicalSupplement instanceof PEGraphicalSupplementGUIGroupGraphic)
			return false;
		else {
			return super.isGraphicalSupplementSelectable(graphicalSupplement);
		}
	}

	@Override
	public boolean provideAppearancesFor(PEPlanObject child) {
		// Claims the group graphic so its appearances come from this part; other children fall
		// back to the inherited decision.
		if(child instanceof PEGraphicalSupplementGUIGroupGraphic)
			return true;
		else {
			return super.provideAppearancesFor(child);
		}
	}

}
