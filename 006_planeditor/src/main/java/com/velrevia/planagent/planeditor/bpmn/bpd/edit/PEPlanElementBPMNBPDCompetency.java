/*
 * Edit part for a BPMN competency element. It installs name and comment policies in editor mode
 * and uses the outline's bounding box as the comment area. Its default name area is clamped to a
 * small box anchored at the top-left corner of the inherited one. The multi-instance symbol
 * supplement is excluded from selection.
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

public class PEPlanElementBPMNBPDCompetency extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * These caps, in outline units, limit the name area's height when it is taller than wide, and
	 * its width when it is wider than tall.
	 */
	private static final double STANDARD_NAME_HEIGHT = 10;
	private static final double STANDARD_NAME_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Editor mode adds the name and comment policies after the base ones, and projector mode
		// adds none. Other modes fail the assertion only when assertions are enabled.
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
		// The corners of the bounding rectangle, not the raw outline points, become the comment
		// area.
		return selRect.toPoints();
	}
	
	@Override
	public Points getDefaultNameSupplementTextArea() {
		Points superDefaultArea = super.getDefaultNameSupplementTextArea();
		Points defaultArea;
		
		// Only a four-point area is reshaped; any other shape from the base class is returned
		// unchanged.
		if(superDefaultArea.size() == 4){
			Rectangle fullSize = superDefaultArea.getBounds();
			
			double w = fullSize.w(), h = fullSize.h(); // limit the larger dimension of the name area
			
			// Only the longer side is clamped, and only when it exceeds its cap; a square area
			// keeps both sides. For example, 80 by 40 becomes 30 by 40, and 20 by 50 becomes 20 by
			// 10.
			if(w > h){
				if(w > STANDARD_NAME_WIDTH ){
					w = STANDARD_NAME_WIDTH;
				}
			} else {
				if(h > w){
					if(h > STANDARD_NAME_HEIGHT ){
						h = STANDARD_NAME_HEIGHT;
					}
				}
			}
			
			// The clamped box keeps the original upper-left corner. Bounds starting at (10,20) and
			// measuring 80 by 40 give corners (10,20), (40,20), (40,60), (10,60).
			double x1 = fullSize.upperLeft.x, y1 = fullSize.upperLeft.y, x2 = fullSize.upperLeft.x+w, y2 = fullSize.upperLeft.y+h;

			defaultArea = new Points(4);

			defaultArea.add(new Point(x1,y1));
			defaultArea.add(new Point(x2,y1));
			defaultArea.add(new Point(x2,y2));
			defaultArea.add(new Point(x1,y2));
		} else {
			defaultArea = superDefaultArea;
		}

		return defaultArea;
	}
	
	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// The multi-instance symbol is refused before the base class is consulted.
		if(graphicalSupplement instanceof PEGraphicalSupplementCompetencyMultiInstanceSymbol){
			// not selectable
			return false;
		}
		
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}

}
