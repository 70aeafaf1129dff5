/*
 * Edge plan element whose outline figure is a line shape. Its comment is a text supplement found
 * on that outline figure under the comment role. The private lookup in getComment serves the
 * read-only and read-write getters and createSetCommentAction, and it returns null when no comment
 * exists. Bending is always allowed on the outline figure, and every transaction is accepted.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutline;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNEdgeRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNEdgeRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Edge element whose outline is a line shape joining transitions and places, with an optional
 * single comment text supplement and, unlike the message, no name.
 */
public class PMPlanElementFMCPNEdge extends PMPlanElementWithLineShapeOutline implements IPMPlanElementFMCPNEdgeRO, IPMPlanElementFMCPNEdgeRW {

	/**
	 * Set on new elements by the one-argument constructor.
	 */
	public static final String XML_TYPE = "fmc.pn.edge";
	/**
	 * Role used both to find the comment supplement on the outline figure and to report it through
	 * getCommentTextRole.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * Wraps an existing persistent object and leaves its stored type as it is.
	 */
	@Deprecated
	public PMPlanElementFMCPNEdge(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
	//Created by factory
		super(planModelMgr, eo);
	}

	@Deprecated
	public PMPlanElementFMCPNEdge(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Only this constructor stamps the type, because here the element is new.
		setType(PMPlanElementFMCPNEdge.XML_TYPE);
	}

	/**
	 * Deep topology, like message and place.
	 */
	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	/**
	 * Returns null, not an action, when the outline figure has no comment supplement, so callers
	 * must check. The returned action only sets the text once it runs.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if(graphicalSupplementText == null) 
			return null;
		
		return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	public boolean isBendable(final PMFigure figure) {
		// The figure must belong to this element; this is checked only when assertions are
		// enabled.
		assert getFigureIndex(figure) >= 0;
		// The figure with role "outline" is always bendable; any other figure is decided by the
		// superclass.
		if(figure.getRole().equals("outline")) {
			return true;
		}
		return super.isBendable(figure);
	}		

	public ITransactionValidator getTransactionValidator() {
		// Every transaction on this element is accepted.
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	public IPMFigureLineShapeRO getEdgeRO() {
		return getEdge();
	}
	
	public IPMFigureLineShapeRW getEdgeRW() {
		return getEdge();
	}

	public Collection getEditFigures() {
		// Only the outline figure is offered for editing, in a one-element set that cannot be
		// modified.
		return Collections.singleton(getOutlineFigure());
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		// The comment is attached to the outline figure, the same figure getComment searches.
		return getOutlineFigureRW();
	}
	
	/**
	 * The edge is the outline figure viewed as a line shape.
	 */
	private PMFigureLineShape getEdge() {
		return getOutlineFigureLineShape();
	}

	private PMGraphicalSupplementText getComment() {
		// Assumes the outline figure is a PMFigure; any other type fails here with a
		// ClassCastException.
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";
		
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		
		assert supplementRefs != null : "supplementRefs is NULL.";
		
		// No supplement under the comment role means the edge has no comment, and null is
		// returned.
		if(supplementRefs.size() == 0) 
			return null;
		
		// More than one comment is rejected only with assertions on; with them off, the first
		// supplement found is used.
		assert supplementRefs.size() == 1 : "it was not exactly one reference found";
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	}

}
