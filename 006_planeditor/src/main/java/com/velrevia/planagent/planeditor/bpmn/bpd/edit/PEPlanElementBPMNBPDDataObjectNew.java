/*
 * Edit part for the newer BPMN data object, whose model has a data-object figure and an edge
 * figure besides the outline. It installs name and comment policies in editor mode and proposes a
 * comment strip to the right of the outline. It hides the data-object figure, the edge figure and
 * two symbol supplements from selection. Appearance templates are redirected from the outline to
 * the data-object and edge figures.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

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
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;

import java.util.ArrayList;
import java.util.Collection;

public class PEPlanElementBPMNBPDDataObjectNew extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the proposed comment strip, which is centred 15 units right of the outline's
	 * bounding box.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Editor mode adds name and comment policies after the base ones, and projector mode adds
		// nothing. Other modes fail the assertion when assertions are enabled.
		switch (this.getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				this.installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				this.installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				this.installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
			break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				assert false;
		}
	}

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	public Points getDefaultCommentArea() {
		Rectangle selRect = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints()
				.getBounds();

		Point lowerRight = selRect.lowerRight;
		Point upperLeft = selRect.upperLeft;
		// x moves to 15 units past the right edge while y stays at the top. For example, bounds
		// (0,0)-(40,20) give corners (40,0), (70,0), (70,20), (40,20).
		upperLeft = new Point(lowerRight.x + 15, upperLeft.y);

		Points commentArea = new Points();
		commentArea.add(new Point(upperLeft.x - DEFAULT_COMMENT_WIDTH / 2, upperLeft.y));
		commentArea.add(new Point(upperLeft.x + DEFAULT_COMMENT_WIDTH / 2, upperLeft.y));
		commentArea.add(new Point(upperLeft.x + DEFAULT_COMMENT_WIDTH / 2, upperLeft.y + selRect.h()));
		commentArea.add(new Point(upperLeft.x - DEFAULT_COMMENT_WIDTH / 2, upperLeft.y + selRect.h()));

		return commentArea;
	}

	@Override
	public boolean isFigureSelectable(PEFigure figureToCheck) {
		// Both roles are read from the figure's model, which must be an IPMFigureRO. Figures with
		// role "dataobject" or "edge" are never selectable, and all others go to the base class.
		boolean isDataObjectFigure = ((IPMFigureRO) figureToCheck.getModel()).getRole().equals("dataobject");
		boolean isEdgeFigure = ((IPMFigureRO) figureToCheck.getModel()).getRole().equals("edge");
		if (isDataObjectFigure || isEdgeFigure) {
			return false;
		}
		return super.isFigureSelectable(figureToCheck);
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> superTuples = super.getTemplateApplicationTuples();
		// The capacity is only a sizing hint; the list grows as needed when the three new tuples
		// are appended.
		Collection<TemplateApplicationTuple> newTuples = new ArrayList<TemplateApplicationTuple>(
				superTuples.size() + 1);

		IPMPlanElementBPMNBPDDataObjectNewRO planElement = (IPMPlanElementBPMNBPDDataObjectNewRO) getPMPlanElement();
		IPMFigurePlaneRO outline = planElement.getOutlineFigurePlaneRO();

		// all tuples of the outline are replaced by those of the data object and edge figures
		for (TemplateApplicationTuple singleTuple : superTuples) {
			// Identity comparison drops every tuple whose plan object is this outline plane,
			// whatever its appearance.
			if (singleTuple.getPlanObject() != outline) {
				newTuples.add(singleTuple);
			}
		}

		IPMFigurePlaneRO dataObjectFigure = planElement.getDataObjectFigureRO();
		// These are appended after the kept inherited tuples in this order: data-object line,
		// data-object fill, then edge line. Exactly three entries are added on every call.
		TemplateApplicationTuple tuple = new TemplateApplicationTuple(dataObjectFigure,
				dataObjectFigure.getLineAppearanceRO());
		newTuples.add(tuple);
		tuple = new TemplateApplicationTuple(dataObjectFigure, dataObjectFigure.getFillAppearanceRO());
		newTuples.add(tuple);

		IPMFigureLineShapeRO edgeFigure = planElement.getEdgeFigureRO();
		tuple = new TemplateApplicationTuple(edgeFigure, edgeFigure.getLineAppearanceRO());
		newTuples.add(tuple);

		return newTuples;
	}
	
	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// The list symbol and the input/output symbol are refused before the base check; other
		// supplements follow the base rule.
		if (graphicalSupplement instanceof PEGraphicalSupplementDataListSymbol) {
			return false;
		}
		if (graphicalSupplement instanceof PEGraphicalSupplementInputOutputSymbol) {
			return false;
		}
		
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}

}
