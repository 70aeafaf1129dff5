/*
 * Drop-down plan element with two optional supplements on its outline figure: a comment text under
 * role "comment" and a drop-down graphic under role "graphic". Both are found by scanning the
 * figure's supplements on every call, and each yields null when absent. Graphic supplements are
 * resized by a fitting straight-line router, while other roles use the superclass router. The
 * validator is built with false, and the default name alignment uses (1, 8).
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IAlignmentProvider;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIDropDownGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIDropDownGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIDropDownRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIDropDown extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement 
		implements IPMPlanElementGUIDropDownRW, IAlignmentProvider {
	public static final String XML_TYPE = "gui.dropdown";

	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	
	/**
	 * This role string is used both to find the graphic supplement and to select its resize
	 * router.
	 */
	public static final String XML_SUPPLEMENT_GRAPHIC_ROLE = "graphic";
	
	@Deprecated
	public PMPlanElementGUIDropDown(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		
		setType(XML_TYPE);
	}
	
	@Deprecated
	public PMPlanElementGUIDropDown(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	/**
	 * Passes false, like the button; only the check box passes true.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceRectangularOutlineFigureTransactionValidator(this, false);
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * Returns null when no comment supplement exists, so callers must check before running the
	 * action.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
				
		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}
	
	
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	
	/**
	 * Unlike the button, it reads the outline through getOutlineFigurePlane and casts through
	 * Object to PMFigure; that cast fails at run time unless the figure is a PMFigure. Zero
	 * matches give null; with several matches, the first is returned when assertions are disabled.
	 */
	private PMGraphicalSupplementText getComment() {
		PMFigurePlane outlineFigure = getOutlineFigurePlane();
		assert outlineFigure != null;
		List<PMGraphicalSupplementText> supplementRefs = ((PMFigure) (Object) outlineFigure).getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		
		if(supplementRefs.size() == 0) {
			return null;
		} else {
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}
	
	public Alignment getDefaultNameAlignment() {
		return new Alignment (1, 8);
	}	
		
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "graphSuppl is null";

		if (XML_SUPPLEMENT_GRAPHIC_ROLE.equals(graphSuppl.getRole())) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		} else {
			return super.getResizeSupplementRouter(graphSuppl);
		}
	}
	
	@Override
	public IPMGraphicalSupplementGUIDropDownGraphicRO getDropDownGraphicSupplementRO() {
		return getDropDownGraphicSupplementRW();
	}
	
	@Override
	public IPMGraphicalSupplementGUIDropDownGraphicRW getDropDownGraphicSupplementRW() {
		PMFigurePlane outlineFigure = getOutlineFigurePlane();
		assert outlineFigure != null;
		List<IPMGraphicalSupplementGUIDropDownGraphicRW> supplementRefs = ((PMFigure) (Object) outlineFigure).getGraphicalSupplementsTyped(XML_SUPPLEMENT_GRAPHIC_ROLE, IPMGraphicalSupplementGUIDropDownGraphicRW.class);
		if(supplementRefs.size() == 0) {
			return null;
		} else {
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}
	
	@Override
	public String getDropDownGraphicSupplementRole() {
		return XML_SUPPLEMENT_GRAPHIC_ROLE;
	}
	
	@Override
	public IPMFigureRW getFigureForDropDownGraphicSupplement() {
		return getOutlineFigureRW();
	}
}
