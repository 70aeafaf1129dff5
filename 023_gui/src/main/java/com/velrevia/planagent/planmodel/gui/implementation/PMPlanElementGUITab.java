/*
 * Models a tab element of a GUI plan whose shape is a plane outline figure. The element reports a
 * flat topology. Its transaction validator keeps the base per-object check and adds one rule: the
 * outline must have at least four points. Comment text lives as a graphical text supplement in the
 * "comment" role on that outline figure. The read, write and set-text entry points all reach it
 * through one private lookup, so they share its rules for the empty and duplicate cases.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IAlignmentProvider;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUITabRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUITab extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementGUITabRW, IAlignmentProvider {

	/**
	 * Type key that the no-argument constructor stores through setType. The matching factory's
	 * create(planElementMgr) relies on it.
	 */
	public static final String XML_TYPE = "gui.tab";         
	/**
	 * Role name used to look up the comment supplement on the outline figure. It is also what
	 * getCommentTextRole reports.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	
	
	/**
	 * Creates a new element and stamps it with XML_TYPE. The record-based constructor below does
	 * not call setType.
	 */
	@Deprecated
	public PMPlanElementGUITab(PlanModelMgr planElementMgr) {
		super(planElementMgr);
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementGUITab(PlanModelMgr planElementMgr, EOPlanElement eo) {
		super(planElementMgr, eo);
	}

	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}	
	
	
	@Override
	public ITransactionValidator getTransactionValidator() {
		// The anonymous validator subclass lets the base check decide for every plan object. Only
		// when that check passes and the object is the current outline figure does it also require
		// four or more points. For example, an outline with 3 points that the base check accepts
		// is rejected, while one with 4 points passes. A failed base check is returned as is, and
		// the point count is not consulted.
		return new ForceValidFiguresTransactionValidator(this){
			
			// the outline figure additionally needs at least four points
			@Override
			protected boolean isPlanObjectOk(IPMPlanObjectRO planObject) {
				boolean isOk = super.isPlanObjectOk(planObject);
				if(isOk) {
					// The comparison is against the outline figure at validation time, so a
					// replaced outline is still the one that gets the extra rule.
					if(planObject.equals(PMPlanElementGUITab.this.getOutlineFigureRO())) {
						isOk &= (PMPlanElementGUITab.this.getOutlineFigureRO().getPointListRO().getPointCount() >= 4);
					}
				}
				return isOk;
			}
		};
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public Action createSetCommentAction(String commentText, ActionContext context) {
		IPMGraphicalSupplementTextRW comment = getComment();
		// Gives null instead of an action when the outline figure carries no comment supplement,
		// so callers must check for null before running it.
		return comment == null ? null : new ACSetTextGraphicalSupplementText(context, comment, commentText);
	}

	public String getCommentTextRole() {		
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}


	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	/**
	 * Casts the outline figure to PMFigure and asks it for supplements in the "comment" role that
	 * are PMGraphicalSupplementText instances. An empty list yields null. More than one trips the
	 * assertion only when assertions are enabled; otherwise the first entry is returned. The null
	 * check on the figure is likewise an assertion only, so with assertions off a missing outline
	 * fails at the lookup call.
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
		// Tabs use the fixed default name alignment (1, 16), while the table column, text box and
		// window elements use (1, 8).
		return new Alignment(1, 16);
	}

}
