/*
 * Models a window of a GUI plan whose shape is a plane outline figure. The element reports a flat
 * topology and uses a validator that constrains the outline to a rectangle. The outline figure may
 * carry one text supplement in the "comment" role and one window graphic supplement in the
 * "graphic" role. Each has a private or read-write lookup that returns null when the supplement is
 * missing. For resizing, the graphic supplement gets a straight-line fitting router, while every
 * other supplement keeps the inherited router.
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
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIWindowGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIWindowGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIWindowRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIWindow extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementGUIWindowRW, IAlignmentProvider {

	/**
	 * Type key set by the no-argument constructor and shared with the window factory.
	 */
	public static final String XML_TYPE = "gui.window";         
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	/**
	 * Role of the window graphic supplement. It is used both for the lookup and for choosing the
	 * resize router.
	 */
	public static final String XML_SUPPLEMENT_GRAPHIC_ROLE = "graphic";
	
	/**
	 * Creates a new element and stamps it with XML_TYPE. The record-based constructor below does
	 * not call setType.
	 */
	@Deprecated
	public PMPlanElementGUIWindow(PlanModelMgr planElementMgr) {
		super(planElementMgr);
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementGUIWindow(PlanModelMgr planElementMgr, EOPlanElement eo) {
		super(planElementMgr, eo);
	}

	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;		
	}	
	
	
	@Override
	public ITransactionValidator getTransactionValidator() {
		// Transaction checks go to the rectangular outline validator. The false argument is
		// interpreted by that class.
		return new ForceRectangularOutlineFigureTransactionValidator(this, false); 
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return (IPMGraphicalSupplementTextRW)getComment();
	}

	
	public String getCommentTextRole() {		
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	public Action createSetCommentAction(String commentText, ActionContext context) {
		IPMGraphicalSupplementTextRW comment = getComment();
		// Returns null instead of an action when the outline figure has no comment supplement, so
		// callers must check before running it.
		return (comment == null ? null : new ACSetTextGraphicalSupplementText(context, comment, commentText));
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	/**
	 * Casts the outline figure to PMFigure and asks it for "comment" role supplements of type
	 * PMGraphicalSupplementText. Zero matches yields null. Multiple matches are caught only by the
	 * assertion when assertions are enabled; otherwise the first is returned.
	 */
	private PMGraphicalSupplementText getComment(){
		PMFigure f = (PMFigure)getOutlineFigure();
		assert(f != null);			
		List<PMGraphicalSupplementText> supplements = f.getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		if (supplements.size()==0) {
			return null;
		}else {
			assert(supplements.size() == 1);
			return supplements.get(0);
		}		
	}

	public Alignment getDefaultNameAlignment() {
		return new Alignment(1, 8);
	}
	
	
	@Override
	public IPMGraphicalSupplementGUIWindowGraphicRO getWindowGraphicSupplementRO() {
		// Delegates to the read-write lookup, so both share its null and single-supplement
		// behavior.
		return getWindowGraphicSupplementRW();
	}
	
	@Override
	public IPMGraphicalSupplementGUIWindowGraphicRW getWindowGraphicSupplementRW() {
		PMFigurePlane f = getOutlineFigurePlane();
		assert(f != null);			
		List<IPMGraphicalSupplementGUIWindowGraphicRW> supplements = f.getGraphicalSupplementsTyped(XML_SUPPLEMENT_GRAPHIC_ROLE, IPMGraphicalSupplementGUIWindowGraphicRW.class);
		if (supplements.size()==0) {
			return null;
		}else {
			assert(supplements.size() == 1);
			return supplements.get(0);
		}			
	}

	@Override
	public String getWindowGraphicSupplementRole() {
		return XML_SUPPLEMENT_GRAPHIC_ROLE;
	}

	@Override
	public IPMFigureRW getFigureForWindowGraphicSupplement() {
		return getOutlineFigurePlane();
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		assert(graphSuppl != null) : "graphSuppl is null";
		if(XML_SUPPLEMENT_GRAPHIC_ROLE.equals(graphSuppl.getRole())) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);					
		}else {
			// if not resize fitting straight line, use default behavior
			return super.getResizeSupplementRouter(graphSuppl);
		}
	}
}
