/*
 * Button plan element with a flat topology and a rectangular-outline validator. Its optional
 * comment lives as a text supplement under role "comment" on the outline figure. The comment
 * getters and createSetCommentAction all go through getComment. getComment looks the supplement up
 * again on every call rather than caching it, so results follow the figure's current supplements.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIButtonRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIButton extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementGUIButtonRW {
	
	public static final String XML_TYPE = "gui.button";
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * Deprecated. Sets the button type on a new element, while the other constructor takes its
	 * state from the given record.
	 */
	@Deprecated
	public PMPlanElementGUIButton(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		
		setType(XML_TYPE);
	}
	
	@Deprecated
	public PMPlanElementGUIButton(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	/**
	 * Creates a new validator on each call and passes false, whereas the check box passes true.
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
	 * Returns null instead of an action when the outline figure has no comment supplement yet, so
	 * callers must check the result. The action is only built here, not run.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
				
		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}
	
	
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	
	/**
	 * An empty match list yields null. If several supplements match, the assertion fails only when
	 * assertions are enabled; otherwise the first one is returned. The outline figure must exist
	 * and be a PMFigure, or the cast or the lookup fails.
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
	

}
