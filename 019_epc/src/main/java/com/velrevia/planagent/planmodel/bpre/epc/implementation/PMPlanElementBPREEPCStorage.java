/*
 * Models an EPC storage element on a plane outline with name and description supplements and an
 * optional single comment on the outline figure. Comment reads and the set-comment action go
 * through the private getComment lookup by the "comment" role. Both constructors stamp XML_TYPE
 * after the superclass runs, so the type is the same whether the element is created new or loaded
 * from a persistent object. The outline figure is always bendable and is the only figure offered
 * for editing. Topology is FLAT and validation uses a per-call
 * ForceValidFiguresTransactionValidator.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCStorageRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCStorageRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementBPREEPCStorage extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementBPREEPCStorageRO,
        IPMPlanElementBPREEPCStorageRW {

    /**
     * Holds the same string as XML_TYPE.
     */
    public static final String XML_TYPE_STRUCTUREVARIANCE = "bpre.epc.storage";

    public static final String XML_TYPE = "bpre.epc.storage";
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

    @Deprecated
    public PMPlanElementBPREEPCStorage(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
        super(planModelMgr, eo);

        // Called after super, so it replaces any type the superclass set from the persistent
        // object, unlike the sibling element classes here.
        this.setType(XML_TYPE);
    }

    @Deprecated
    public PMPlanElementBPREEPCStorage(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }


    @Override
    public Action createSetCommentAction(final String text, final ActionContext context) {
        final IPMGraphicalSupplementTextRW supplement = getComment();
        if (supplement == null) {
            // Returns null instead of an action when the outline carries no comment supplement.
            return null;
        }
        return new ACSetTextGraphicalSupplementText(context, supplement, text);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
    }

    @Override
    public boolean isBendable(final PMFigure pmFigure) {
        // Precondition: the figure must belong to this element, meaning its index is non-negative;
        // this is checked only with assertions on.
        assert getFigureIndex(pmFigure) >= 0;

        // A figure in the "outline" role is always bendable; other roles defer to the superclass.
        // A figure whose role is null would throw NullPointerException here.
        if (pmFigure.getRole().equals("outline")) {
            return true;
        } else {
            return super.isBendable(pmFigure);
        }
    }

    @Override
    public ITransactionValidator getTransactionValidator() {
        return new ForceValidFiguresTransactionValidator(this);
    }

    @Override
    public Collection getEditFigures() {
        // Exposes only the outline figure as a single-element immutable collection, so other
        // figures of this element are not offered for editing.
        return Collections.singleton(getOutlineFigure());
    }

    /*
     * private
     */
    private PMGraphicalSupplementText getComment() {
        PMFigure outlineFigure = (PMFigure) getOutlineFigure();
        assert outlineFigure != null;

        List supplements = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
        // Asserts the supplement list is non-null before size() is read; with assertions off, a
        // null list fails at the size call instead.
        assert supplements != null;
        if (supplements.size() == 0) {
            return null;
        } else {
            // 0..1 comment per outline; if several exist and assertions are off, the first in list
            // order wins.
            assert supplements.size() == 1; //0..1 relationship
            return (PMGraphicalSupplementText) supplements.get(0);
        }
    }

    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return getComment();
    }

    @Override
    public IPMGraphicalSupplementTextRW getCommentRW() {
        return getComment();
    }

    @Override
    public String getCommentTextRole() {
        return XML_SUPPLEMENT_COMMENT_ROLE;
    }

    @Override
    public IPMFigureRW getFigureToCommentRW() {
        return getOutlineFigureRW();
    }
}
