/*
 * Models an EPC supporting-system element on a plane outline with name and description
 * supplements, plus an optional comment text on the outline figure. The comment RO and RW getters
 * and createSetCommentAction all resolve the comment through getComment. That method returns the
 * single "comment"-role supplement of the outline or null when none exists. The topology is FLAT,
 * and validation is handed to a ForceValidFiguresTransactionValidator made fresh on each call.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCSupportingSystemRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBREEPCSupportingSystemRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementBPREEPCSupportingSystem extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
        IPMPlanElementBPREEPCSupportingSystemRO, IPMPlanElementBREEPCSupportingSystemRW {

    /**
     * Applied via setType only when a new element is built without a persistent object.
     */
    public static final String XML_TYPE = "bpre.epc.supportingsystem";
    /**
     * Shared by the lookup in getComment and by getCommentTextRole, which keeps the stored role
     * and the reported role identical.
     */
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

    @Deprecated
    public PMPlanElementBPREEPCSupportingSystem(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }

    @Deprecated
    public PMPlanElementBPREEPCSupportingSystem(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
        // Does not call setType; the type stays as the superclass leaves it after taking in the
        // persistent object.
        super(planModelMgr, eo);
    }

    @Override
    public ITransactionValidator getTransactionValidator() {
        return new ForceValidFiguresTransactionValidator(this);
    }

    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return getComment();
    }

    @Override
    public Action createSetCommentAction(final String text, final ActionContext context) {
        final IPMGraphicalSupplementTextRW supplement = getComment();
        if (supplement == null) {
            // Null signals that there is no comment to update, so callers must null-check instead
            // of running the action.
            return null;
        }
        return new ACSetTextGraphicalSupplementText(context, supplement, text);
    }

    /*
     * private
     */
    private PMGraphicalSupplementText getComment() {
        // Assumes the outline figure exists and is a PMFigure; the null check is only an
        // assertion.
        PMFigure outlineFigure = (PMFigure) getOutlineFigure();
        assert outlineFigure != null;

        List supplements = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
        if (supplements.size() == 0) {
            return null;
        } else {
            // Only the first supplement is returned; with assertions disabled, any duplicates go
            // unnoticed.
            assert supplements.size() == 1; //0..1 relationship
            return (PMGraphicalSupplementText) supplements.get(0);
        }
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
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
