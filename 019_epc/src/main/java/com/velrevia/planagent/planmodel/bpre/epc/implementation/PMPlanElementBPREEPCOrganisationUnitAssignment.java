/*
 * Models an EPC organisation-unit assignment element built on a plane outline with name and
 * description supplements and an optional comment attached to the outline figure. Every comment
 * accessor and the set-comment action rely on the private getComment. That method finds the
 * outline's "comment"-role supplements and returns the only one or null. Unlike the other EPC
 * element classes in this package, this one reports a DEEP topology. Transaction checks go to a
 * ForceValidFiguresTransactionValidator created on each call.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCOrganisationUnitAssignmentRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCOrganisationUnitAssignmentRW;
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

public class PMPlanElementBPREEPCOrganisationUnitAssignment extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
        IPMPlanElementBPREEPCOrganisationUnitAssignmentRO, IPMPlanElementBPREEPCOrganisationUnitAssignmentRW {

    /**
     * Assigned through setType only by the manager-only constructor used for new elements.
     */
    public static final String XML_TYPE = "bpre.epc.organisationunitassignment";
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

    @Deprecated
    public PMPlanElementBPREEPCOrganisationUnitAssignment(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }

    @Deprecated
    public PMPlanElementBPREEPCOrganisationUnitAssignment(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
        // Leaves the type as set by the superclass from the persistent object; XML_TYPE is not
        // applied here.
        super(planModelMgr, eo);
    }

    @Override
    public TopologyType getToplogyType() {
        // DEEP here, whereas organisation unit, storage and supporting system each return FLAT.
        return TopologyType.DEEP;
    }


    @Override
    public ITransactionValidator getTransactionValidator() {
        // A new validator bound to this element is created on every call, so no validator state
        // carries over between transactions.
        return new ForceValidFiguresTransactionValidator(this);
    }

    @Override
    public Action createSetCommentAction(final String text, final ActionContext context) {
        final IPMGraphicalSupplementTextRW supplement = getComment();
        // No action is built when no comment supplement exists; a null return means nothing to
        // change, and the caller must handle it.
        if (supplement == null) {
            return null;
        }
        return new ACSetTextGraphicalSupplementText(context, supplement, text);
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

    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return getComment();
    }


    /*
     * private
     */
    private PMGraphicalSupplementText getComment() {
        // Cast and assert assume an outline figure of type PMFigure is present; a different figure
        // type throws ClassCastException.
        PMFigure outlineFigure = (PMFigure) getOutlineFigure();
        assert outlineFigure != null;

        List supplements = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
        if (supplements.size() == 0) {
            return null;
        } else {
            // Comments are 0..1 per outline; without assertions, extra supplements are ignored and
            // the first is returned.
            assert supplements.size() == 1;
            return (PMGraphicalSupplementText) supplements.get(0);
        }
    }
}
