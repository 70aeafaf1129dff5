/*
 * Models a text box of a GUI plan whose shape is a plane outline figure. The element reports a
 * flat topology and uses a validator that constrains its outline to a rectangle. Comment text is
 * held as a text supplement in the "comment" role on the outline figure. The read, write and
 * set-text methods all go through one private lookup, which returns null when the supplement is
 * absent.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IAlignmentProvider;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUITextBoxRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUITextBox extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementGUITextBoxRW, IAlignmentProvider {

	/**
	 * Type key set by the no-argument constructor and shared with the text box factory.
	 */
	public static final String XML_TYPE = "gui.textbox";         
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	
	
	
	/**
	 * Creates a new element and stamps it with XML_TYPE. The record-based constructor below does
	 * not call setType.
	 */
	@Deprecated
	public PMPlanElementGUITextBox(PlanModelMgr planElementMgr) {
		super(planElementMgr);
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementGUITextBox(PlanModelMgr planElementMgr, EOPlanElement eo) {
		super(planElementMgr, eo);
	}

	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;		
	}	
	
	
	@Override
	public ITransactionValidator getTransactionValidator() {
		// Transaction checks go to the rectangular outline validator for this element. The false
		// flag is interpreted there.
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
		// Returns null instead of an action when no comment supplement exists, so callers must
		// check before running it.
		return comment == null ? null : new ACSetTextGraphicalSupplementText(context, comment, commentText);
	}

	
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	/**
	 * Casts the outline figure to PMFigure and filters its supplements by the "comment" role and
	 * the PMGraphicalSupplementText type. An empty result gives null. A second match is flagged
	 * only by the assertion when assertions are enabled; otherwise the first is used.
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

	/**
	 * Same fixed default name alignment as the table column and window elements.
	 */
	public Alignment getDefaultNameAlignment() {
		return new Alignment(1, 8);
	}

}
