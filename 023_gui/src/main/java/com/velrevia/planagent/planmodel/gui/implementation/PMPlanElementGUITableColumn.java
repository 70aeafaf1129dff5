/*
 * Models a table column of a GUI plan whose shape is a plane outline figure. The outline figure
 * carries at most one supplement per role. The text supplement in the "comment" role can be read,
 * edited and replaced through an action. The "graphic" supplement is fetched from the outline
 * plane and resized with a straight-line fitting router, while other supplements keep the
 * inherited resize behavior. The element reports a flat topology and uses a validator that
 * constrains its outline figure to a rectangle.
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
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUITableColumnGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUITableColumnGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUITableColumnRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUITableColumn extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementGUITableColumnRW, IAlignmentProvider {

	/**
	 * Type key set by the no-argument constructor and shared with the table column factory.
	 */
	public static final String XML_TYPE = "gui.tablecolumn";
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	/**
	 * Role that selects the column graphic supplement. getResizeSupplementRouter compares against
	 * it to pick the fitting router.
	 */
	public static final String XML_SUPPLEMENT_GRAPHIC_ROLE = "graphic";

	
	/**
	 * Creates a new element and stamps it with XML_TYPE. The record-based constructor below does
	 * not call setType.
	 */
	@Deprecated
	public PMPlanElementGUITableColumn(PlanModelMgr planElementMgr) {
		super(planElementMgr);
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementGUITableColumn(PlanModelMgr planElementMgr, EOPlanElement eo) {
		super(planElementMgr, eo);
	}
	
	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}	
	

	@Override
	public ITransactionValidator getTransactionValidator() {
		// Hands transaction checks to the rectangular outline validator for this element. The
		// meaning of the false argument lies in that validator.
		return new ForceRectangularOutlineFigureTransactionValidator(this, false); 
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}
	
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public Action createSetCommentAction(String commentText, ActionContext context) {
		IPMGraphicalSupplementTextRW comment = getComment();
		// Returns null instead of an action when no comment supplement is attached, so callers
		// must check before running it.
		return comment == null ? null : new ACSetTextGraphicalSupplementText(context, comment, commentText);
	}


	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	/**
	 * Finds supplements in the "comment" role that are PMGraphicalSupplementText instances on the
	 * outline figure, after casting it to PMFigure. No match gives null. Several matches trip the
	 * assertion only with assertions enabled; otherwise the first one wins.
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
	

	/**
	 * Delegates to the read-write lookup, so both views share its null and single-supplement
	 * rules.
	 */
	public IPMGraphicalSupplementGUITableColumnGraphicRO getTableColumnGraphicSupplementRO() {
		return getTableColumnGraphicSupplementRW();
	}
	
	/**
	 * Looks on the outline figure plane, with no cast needed, for "graphic" role supplements typed
	 * as the column graphic interface. Zero matches gives null. More than one is caught only by
	 * the assertion; otherwise the first is returned.
	 */
	public IPMGraphicalSupplementGUITableColumnGraphicRW getTableColumnGraphicSupplementRW() {
		PMFigurePlane f = getOutlineFigurePlane();
		assert(f != null);			
		List<IPMGraphicalSupplementGUITableColumnGraphicRW> supplements = f.getGraphicalSupplementsTyped(XML_SUPPLEMENT_GRAPHIC_ROLE, IPMGraphicalSupplementGUITableColumnGraphicRW.class);
		if (supplements.size()==0) {
			return null;
		}else {
			assert(supplements.size() == 1);
			return supplements.get(0);
		}			
	}
	public String getTableColumnGraphicSupplementRole() {
		return XML_SUPPLEMENT_GRAPHIC_ROLE;
	}

	/**
	 * Names the outline figure plane as the figure the graphic supplement belongs to, which is the
	 * same figure the lookup above searches.
	 */
	public IPMFigureRW getFigureForTableColumnGraphicSupplement() {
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
