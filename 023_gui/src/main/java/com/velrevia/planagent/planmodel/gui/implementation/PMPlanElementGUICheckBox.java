/*
 * Check-box plan element that keeps two optional supplements on its outline figure: a comment text
 * under role "comment" and an active-state supplement under role "active". Each lookup scans the
 * figure's supplements by role and class on every call and yields null when none exists. Active
 * supplements are resized by a fitting straight-line router; other roles use the superclass
 * router. The class also supplies a fixed default name alignment and a rectangular-outline
 * validator built with true.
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
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUICheckBoxActiveSupplementRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUICheckBoxActiveSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUICheckBox extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement 
			implements IPMPlanElementGUICheckBoxRW, IAlignmentProvider {
	
	public static final String XML_TYPE = "gui.checkbox";
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	/**
	 * This role string is used both to find the active supplement and to pick its resize router.
	 */
	public static final String XML_SUPPLEMENT_ACTIVE_ROLE = "active";

	@Deprecated
	public PMPlanElementGUICheckBox(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		
		setType(XML_TYPE);
	}
	
	@Deprecated
	public PMPlanElementGUICheckBox(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	/**
	 * Passes true, where the button and the drop-down pass false; a new validator is created on
	 * each call.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceRectangularOutlineFigureTransactionValidator(this, true);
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
	 * Yields null, not an action, when the outline figure carries no comment supplement.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
				
		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}
	
	
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	
	/**
	 * Same lookup rules as the other comment lookups: zero matches give null, and more than one
	 * match fails the assertion only when assertions are enabled, otherwise the first is returned.
	 */
	private PMGraphicalSupplementText getComment() {
		PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;

		List<PMGraphicalSupplementText> supplementRefs = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		
		if(supplementRefs.size() == 0) {
			return null;
		} else {
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}
	
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "graphSuppl is null";

		if (XML_SUPPLEMENT_ACTIVE_ROLE.equals(graphSuppl.getRole())) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		} else {
			return super.getResizeSupplementRouter(graphSuppl);
		}
	}	
	
	/**
	 * The cast through Object compiles whatever the static relation between PMFigurePlane and
	 * PMFigure, but at run time it succeeds only if the outline figure is a PMFigure. Zero matches
	 * give null. More than one match trips the assertion when assertions are enabled; otherwise
	 * the first match is returned.
	 */
	private PMGraphicalSupplementGUICheckBoxActive getCheckBoxActiveSupplement(){
		PMFigurePlane outlineFigure = getOutlineFigurePlane();
		assert outlineFigure != null : "outlineFigure is NULL.";
		
		List<PMGraphicalSupplementGUICheckBoxActive> supplementRefs = ((PMFigure) (Object) outlineFigure).getGraphicalSupplementsTyped(getCheckBoxActiveSupplementRole(), PMGraphicalSupplementGUICheckBoxActive.class);
		assert supplementRefs != null : "supplementRefs is NULL.";
		
		if(supplementRefs.size() == 0) {
			return null;
		} else {		
			assert supplementRefs.size() == 1 : "not exactly one reference was found";
			return supplementRefs.get(0);
		}
	}

	/**
	 * Returns a new Alignment on each call with the fixed values (1, 16); the drop-down uses (1,
	 * 8).
	 */
	public Alignment getDefaultNameAlignment() {
		return new Alignment (1, 16);
	}
	
	/**
	 * The read-only and read-write getters share one lookup and return the same object, so
	 * PMGraphicalSupplementGUICheckBoxActive must implement both interfaces.
	 */
	public IPMGraphicalSupplementGUICheckBoxActiveSupplementRO getCheckBoxActiveSupplementRO(){
		return getCheckBoxActiveSupplement();
	}
	
	public IPMGraphicalSupplementGUICheckBoxActiveSupplementRW getCheckBoxActiveSupplementRW(){
		return getCheckBoxActiveSupplement();
	}

	public String getCheckBoxActiveSupplementRole(){
		return XML_SUPPLEMENT_ACTIVE_ROLE;
	}
	
	/**
	 * The active supplement sits on the same outline figure as the comment, matching where
	 * getCheckBoxActiveSupplement searches.
	 */
	public IPMFigureRW getFigureForCheckBoxActiveSupplement(){
		return getOutlineFigureRW();
	}
}
