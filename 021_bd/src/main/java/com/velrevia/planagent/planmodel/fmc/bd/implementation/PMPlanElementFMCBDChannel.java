/*
 * Models a block-diagram channel whose outline figure carries its graphical supplements: a comment
 * text and a request symbol, each found by role on the outline figure. getComment and
 * getRequestSymbol both read the outline's supplement list for one role and return null when it is
 * empty, so every caller of the RO and RW getters, and createSetCommentAction, must handle null.
 * The outline figure is always bendable, is edited as a half node, and is the only figure offered
 * for shadowing. After deserialization, migrateAfterDeserialization runs a migration transaction
 * and aborts plan creation when that transaction is not valid.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMGraphicalSupplementFMCBDRequestSymbolRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMGraphicalSupplementFMCBDRequestSymbolRW;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TAMigrateFMCBDChannel;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCBDChannel extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementFMCBDChannelRO, IPMPlanElementFMCBDChannelRW, IPMPlanElementWithOptionalShadowRO, IPMPlanElementWithOptionalShadowRW {

	/**
	 * Type string stamped on elements built from scratch; the deserializing constructor does not
	 * set it.
	 */
	public static final String XML_TYPE							= "fmc.bd.channel";

	/**
	 * Roles under which the outline figure stores its comment and request-symbol supplements;
	 * getComment and getRequestSymbol look them up by these exact strings.
	 */
	public static final String				XML_SUPPLEMENT_COMMENT_ROLE				= "comment";
	public static final String				XML_SUPPLEMENT_REQUESTSYMBOL_ROLE		= "requestSymbol";

	public static final String XML_REFERENCE_SOURCE_ROLE_LEGACY = "source";
	public static final String XML_REFERENCE_DESTINATION_ROLE_LEGACY = "destination";
	
	public static final String	XML_FIGURE_EDGE_ROLE_LEGACY				= "edge";

	@Deprecated
	public PMPlanElementFMCBDChannel(PlanModelMgr planModelMgr, EOPlanElement planElement) {
		// Deserializing constructor: it does not call setType, so the type comes from whatever the
		// base class reads from the persisted element.
		super(planModelMgr, planElement);
	}

	/**
	 * Constructor to be used when building up a new object from scratch.
	 */
	@Deprecated
	public PMPlanElementFMCBDChannel(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Without this call a freshly built element would carry no channel type string.
		this.setType(PMPlanElementFMCBDChannel.XML_TYPE);
	}

	/**
	 * Returns null rather than an action when the outline figure has no comment supplement, so
	 * callers must check for null before executing.
	 */
	public Action createSetCommentAction(String text, ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW comment = this.getComment();
		return comment == null ? null : new ACSetTextGraphicalSupplementText(actionContext, comment, text);
	}

	@Override
	public boolean isBendable(PMFigure figure) {
		// Precondition: the figure must belong to this element; this is checked only when
		// assertions are enabled.
		assert (this.getFigureIndex(figure) >= 0);

		boolean bendable;
		// A figure in the "outline" role is always bendable; every other role falls back to the
		// base class rule.
		if (figure.getRole().equals("outline")) {
			bendable = true;
		}
		else {
			bendable = super.isBendable(figure);
		}
		return bendable;
	}

	/**
	 * Reads the outline figure's supplements in the request-symbol role: an empty list yields
	 * null, and otherwise the first entry is cast to the concrete request-symbol class, which
	 * throws ClassCastException for any other type.
	 */
	private PMGraphicalSupplementFMCBDRequestSymbol getRequestSymbol() {
		final PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";

		// get the reference to requestSymbol
		final List supplementRefs = outlineFigure.getGraphicalSupplements(PMPlanElementFMCBDChannel.XML_SUPPLEMENT_REQUESTSYMBOL_ROLE);
		assert supplementRefs != null : "supplementRefs is NULL.";

		if (supplementRefs.size() == 0) {
			return null;
		}
		// The exactly-one rule is only asserted; with assertions off, extra entries go unnoticed
		// and the first one wins.
		assert supplementRefs.size() == 1 : "not exactly one reference was found";

		final PMGraphicalSupplementFMCBDRequestSymbol ref = (PMGraphicalSupplementFMCBDRequestSymbol) supplementRefs.get(0);
		return ref;
	}
	@Override
	public IPMGraphicalSupplementFMCBDRequestSymbolRO getRequestSymbolRO() {
		return this.getRequestSymbol();
	}
	@Override
	public IPMGraphicalSupplementFMCBDRequestSymbolRW getRequestSymbolRW() {
		return this.getRequestSymbol();
	}

	/**
	 * Channels report a flat topology, whereas the modifying storage access reports deep.
	 */
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	/**
	 * Same lookup as getRequestSymbol but for the comment role: no supplement gives null, and one
	 * supplement is cast to PMGraphicalSupplementText.
	 */
	public PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";

		// get the reference to comment
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplementRefs != null : "supplementRefs is NULL.";

		if (supplementRefs.size() == 0) {
			return null;
		}
		assert supplementRefs.size() == 1 : "it was not exactly one reference found";

		final PMGraphicalSupplementText ref = (PMGraphicalSupplementText) supplementRefs.get(0);
		return ref;
	}

	/**
	 * A new validator bound to this element is built on every call, so no validator state carries
	 * over between transactions.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return this.getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return this.getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return this.getOutlineFigureRW();
	}


	/**
	 * Only the outline figure can cast a shadow; the result is an immutable one-element
	 * collection.
	 */
	public Collection getShadowableFigures() {
		return Collections.singleton(this.getOutlineFigure());
	}

	public Collection getShadowFigures() {
		// Shadow figures are the element's own figures in the "shadow" role, possibly none.
		return this.getFiguresRO("shadow");
	}

	public Points getShadowGeometry(IPMFigureRW figure) {
		return null;
	}

	public ILineAppearance getShadowLineAppearance() {
		return null;
	}
	public ILineAppearanceRO getShadowLineAppearanceRO() {
		return this.getShadowLineAppearance();
	}

	/**
	 * Identity comparison: only the exact outline figure instance is edited as a half node; all
	 * others use the base class edit type.
	 */
	@Override
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO figure) {

		final IPMPlanObjectRO.PlanObjectEditType editType;

		if (figure == this.getOutlineFigure()) {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_NODE;
		}
		else {
			editType = super.getFigureEditType(figure);
		}

		return editType;
	}

	public Collection<? extends IPMFigureLineShapeRO> getLineShapeFiguresRO() {
		// A new empty list on each call, so a channel contributes no line-shape figures.
		final ArrayList<IPMFigureLineShapeRO> lineShapeFigures = new ArrayList<IPMFigureLineShapeRO>();
		return lineShapeFigures;
	}

	public void migrateAfterDeserialization() throws EXPlanCreationException {

		// ActionParameters.DUMMY is passed because this runs during loading, not from a user
		// action.
		final TAMigrateFMCBDChannel transaction = new TAMigrateFMCBDChannel(this, ActionParameters.DUMMY);
		// The migration runs only if the transaction reports itself valid; otherwise the exception
		// stops the plan from being created with an unmigrated channel.
		if (transaction.isValid()) {
			transaction.dodo();
		} else {
			throw new EXPlanCreationException("copy plan: cannot migrate channel element");
		}
	}
}
