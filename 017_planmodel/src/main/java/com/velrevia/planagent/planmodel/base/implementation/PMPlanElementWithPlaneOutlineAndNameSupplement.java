/*
 * Gives a plane-outlined element a single name text supplement stored on its outline plane, plus
 * default layout settings for that name. The name is found by role and type on the outline plane.
 * Resize requests for the name, or for a comment when the element also has one, get a
 * straight-line-fitting router; other supplements go to the superclass. The remaining overrides
 * return fixed defaults that subclasses can replace.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineAndNameSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.List;

public abstract class PMPlanElementWithPlaneOutlineAndNameSupplement extends PMPlanElementWithPlaneOutline implements
		IPMPlanElementWithPlaneOutlineAndNameSupplementRO, IPMPlanElementWithPlaneOutlineAndNameSupplementRW {

	/**
	 * Role key under which the name supplement is stored on the outline plane.
	 */
	public static final String XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT = "nameSupplement";

	@Deprecated
	protected PMPlanElementWithPlaneOutlineAndNameSupplement(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	@Deprecated
	protected PMPlanElementWithPlaneOutlineAndNameSupplement(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Returns null when the outline plane is null, or when the role holds zero or more than one
	 * text supplement. The typed lookup asks the outline plane for the name role with
	 * PMGraphicalSupplementText as the type, so no unchecked cast is made here.
	 */
	public PMGraphicalSupplementText getNameSupplement() {
		PMGraphicalSupplementText supplement = null;
		PMFigurePlane outlineFigurePlane = this.getOutlineFigurePlane();
		if (outlineFigurePlane != null) {
			List<PMGraphicalSupplementText> textSupplements = outlineFigurePlane.getGraphicalSupplementsTyped(XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT,
					PMGraphicalSupplementText.class);
			if (textSupplements.size() == 1) {
				supplement = textSupplements.get(0);
			}
		}
		return supplement;
	}

	@Override
	public IPMGraphicalSupplementTextRO getNameSupplementRO() {
		return this.getNameSupplement();
	}

	@Override
	public IPMGraphicalSupplementTextRW getNameSupplementRW() {
		return this.getNameSupplement();
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert (graphSuppl != null) : "ref to graphSuppl is null";
		assert (this.getPlanElementRW().equals(graphSuppl.getPlanElementRW())) : "the graSuppl does not belong to this planelement";

		if (this.getNameSupplement() == graphSuppl) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		}
		// The comment branch applies only when the concrete subclass also implements the
		// comment-supplement interface; the comment is matched by identity, like the name.
		if (this instanceof IPMPlanElementWithCommentSupplementRO
				&& ((IPMPlanElementWithCommentSupplementRO) this).getCommentRO() == graphSuppl) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		}
		return super.getResizeSupplementRouter(graphSuppl);
	}

	@Override
	public String getNamePostfix() {
		return "";
	}

	@Override
	public String getNamePrefix() {
		return "";
	}

	@Override
	public boolean hasRelevantGeometryAdaption() {
		return false;
	}

	@Override
	public boolean isNameSupplementWithLineAndFillAppearance() {
		return false;
	}

	/**
	 * One shared static instance, so every call on every element of these classes returns the same
	 * Alignment object.
	 */
	private final static Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(2, 16);

	@Override
	public Alignment getDefaultAlignmentForNameSupplement() {
		return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}

	@Override
	public int getVerticalGiveWayAlignmentForNameSupplement() {
		// Fixed default that subclasses can override; this class does not read the value itself.
		return 8;
	}

	@Override
	public int getHorizontalGiveWayAlignmentForNameSupplement() {
		return -1;
	}

}
