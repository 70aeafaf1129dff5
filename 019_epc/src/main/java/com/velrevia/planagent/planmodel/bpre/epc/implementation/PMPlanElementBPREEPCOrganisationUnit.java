/*
 * Models an EPC organisation-unit element whose shape is a plane outline with name and description
 * supplements, plus an optional comment text attached to that outline figure. The RO accessor, the
 * RW accessor and the set-comment action all go through the private getComment lookup. That lookup
 * reads the outline figure's graphical supplements in the "comment" role and yields the single
 * match or null. The element reports a FLAT topology, and each getTransactionValidator call builds
 * a fresh ForceValidFiguresTransactionValidator bound to this element.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCOrganisationUnitRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCOrganisationUnitRW;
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

public class PMPlanElementBPREEPCOrganisationUnit extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementBPREEPCOrganisationUnitRO,
        IPMPlanElementBPREEPCOrganisationUnitRW {

    /**
     * Type key written by the constructor that takes only the manager; the constructor that takes
     * a persistent object does not call setType.
     */
    public static final String XML_TYPE = "bpre.epc.organisationunit";
    /**
     * The same role string is used to look comments up on the outline figure and is reported by
     * getCommentTextRole, so the two always agree.
     */
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

    @Deprecated
    public PMPlanElementBPREEPCOrganisationUnit(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }

    @Deprecated
    public PMPlanElementBPREEPCOrganisationUnit(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
        // No setType call here, so the type is whatever the superclass leaves after taking in the
        // persistent object.
        super(planModelMgr, eo);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
    }

    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return getComment();
    }

    @Override
    public Action createSetCommentAction(final String text, final ActionContext context) {
        final IPMGraphicalSupplementTextRW supplement = getComment();
        // Callers get null rather than an action when the outline has no comment supplement yet,
        // so they must check before running the result.
        if (supplement == null) {
            return null;
        }
        return new ACSetTextGraphicalSupplementText(context, supplement, text);
    }

    @Override
    public ITransactionValidator getTransactionValidator() {
        return new ForceValidFiguresTransactionValidator(this);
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


    /*
     * private
     */
    private PMGraphicalSupplementText getComment() {
        // The cast assumes the outline is a PMFigure and fails with ClassCastException otherwise;
        // the null assert only runs when assertions are enabled.
        PMFigure outlineFigure = (PMFigure) getOutlineFigure();
        assert outlineFigure != null;

        List supplements = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
        if (supplements.size() == 0) {
            return null;
        } else {
            // With assertions disabled, a figure holding two or more comment supplements silently
            // yields the first one in list order.
            assert supplements.size() == 1; //0..1 relationship
            return (PMGraphicalSupplementText) supplements.get(0);
        }
    }
}
