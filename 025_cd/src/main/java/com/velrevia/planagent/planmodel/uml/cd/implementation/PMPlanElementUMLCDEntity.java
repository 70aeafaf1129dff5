/*
 * Implements a class diagram entity as a plan element with one outline figure, a name/description
 * supplement and an optional comment text supplement. The comment methods all go through
 * getComment, which looks up the outline figure's supplement registered under the comment role.
 * The comment may be absent, and then the getters and the set-comment action yield null. Edits are
 * restricted: only the outline figure is offered for editing, as a full node, and transactions are
 * accepted only if every plan object keeps exactly four points.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDEntityRO;
import com.velrevia.planagent.planmodel.uml.cd.access.readwrite.IPMPlanElementUMLCDEntityRW;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementUMLCDEntity extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementUMLCDEntityRO,
		IPMPlanElementUMLCDEntityRW {

	/**
	 * Type string for entities; only the one-argument constructor writes it with setType.
	 */
	public final static String XML_TYPE = "uml.cd.entity"; //$NON-NLS-1$
	/**
	 * Role under which the comment text supplement hangs on the outline figure; getComment looks
	 * it up and getCommentTextRole returns it.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * Wraps an existing persisted element object; unlike the other constructor it sets no type.
	 */
	@Deprecated
	public PMPlanElementUMLCDEntity(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	@Deprecated
	public PMPlanElementUMLCDEntity(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementUMLCDEntity.XML_TYPE);
	}

	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// The base validator's check must pass and, in addition, the plan object's point list must
		// hold exactly four points, so a change leaving three or five points is rejected.
		return new ForceValidFiguresTransactionValidator(this) {
			@Override
			protected boolean isPlanObjectOk(IPMPlanObjectRO planObject) {
				boolean isOk = super.isPlanObjectOk(planObject);
				isOk &= planObject.getPointListRO().getPointCount() == 4;
				return isOk;
			}

		};
	}

	@Override
	public Collection getEditFigures() {
		// Only the outline figure is exposed for editing, which matches getFigureEditType treating
		// it as a full node.
		return Collections.singleton(this.getOutlineFigure());
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		// Asserts, when assertions are enabled, that the supplement is non-null and belongs to
		// this element, then defers to the base router.
		assert graphSuppl != null;
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW());
		return super.getResizeSupplementRouter(graphSuppl);
	}

	@Override
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO figure) {
		IPMPlanObjectRO.PlanObjectEditType editType;
		// Identity test: only the exact outline figure instance is a full node; any other figure
		// gets the inherited edit type.
		if (figure == getOutlineFigure()) {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_NODE;
		} else {
			editType = super.getFigureEditType(figure);
		}

		return editType;
	}

	@Override
	public Action createSetCommentAction(final String comment, ActionContext actionContext) {

		final PMGraphicalSupplementText graphicalSupplementText = getComment();
		// Without a comment supplement there is nothing to set, so null is returned and callers
		// must handle the missing action.
		if (graphicalSupplementText == null) {
			return null;
		} else {
			return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
		}
	}

	// IPMPlanElementUMLCDEntityRO / RW
	private PMGraphicalSupplementText getComment() {
		// The cast assumes the outline figure is a PMFigure; a different figure type would throw
		// ClassCastException.
		final PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert outlineFigure != null;

		// Looks up supplements by the comment role; zero means the entity has no comment.
		List supplementRefs = outlineFigure.getGraphicalSupplements(PMPlanElementUMLCDEntity.XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplementRefs != null;
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// At most one comment supplement is expected; with assertions off and several present,
			// the first is silently used.
			assert supplementRefs.size() == 1;
			return (PMGraphicalSupplementText) supplementRefs.get(0);
		}
	}

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		// The read-only and writable getters return the same object, null when no comment exists.
		return getComment();
	}

	@Override
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	@Override
	public String getCommentTextRole() {
		return PMPlanElementUMLCDEntity.XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		// Comments attach to the outline figure, the same figure getComment searches.
		return this.getOutlineFigureRW();
	}
}
