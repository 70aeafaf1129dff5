/*
 * Models a storage access element of type fmc.bd.storageaccess, drawn as a line-shape outline that
 * also serves as its edge. The edge getters, the edit figures, the comment target and bendability
 * all resolve to that outline figure. Comments are stored as a text graphical supplement on the
 * outline under the role "comment". The private getComment lookup backs both comment getters and
 * createSetCommentAction. The element reports a deep topology and gets a new
 * ForceValidFiguresTransactionValidator on each call.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDStorageAccessRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCBDStorageAccess extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements IPMPlanElementFMCBDStorageAccessRO, IPMPlanElementFMCBDStorageAccessRW {

    public static final String XML_TYPE = "fmc.bd.storageaccess";
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
    
    /**
     * Default name applied by setup, which only the plan-based constructor runs; the other two
     * constructors do not set a name here.
     */
    private static String DEFAULT_NAME = "Storage Access";
    
    /**
     * Builds the element from the persistent object eo; unlike the other two constructors, it does
     * not call setType itself.
     */
    @Deprecated
    public PMPlanElementFMCBDStorageAccess(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
        super(planModelMgr, eo);
    }

    @Deprecated
    public PMPlanElementFMCBDStorageAccess(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }

    /**
     * Passes the plan's own model manager and the plan to the superclass, then sets the type and
     * the default name, in that order.
     */
    @Deprecated
    protected PMPlanElementFMCBDStorageAccess(PMPlan plan) {
        super(plan.getPlanModelMgr(), plan);

        this.setType(XML_TYPE);
        setup();
    }

    /**
     * Calls super.setName directly, so an override of setName in a subclass is not used for the
     * default name.
     */
    private void setup() {
        super.setName(DEFAULT_NAME);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.DEEP;
    }

    @Override
    public boolean isBendable(final PMFigure figure) {
        assert this.getFigureIndex(figure) >= 0;

        if (figure.getRole().equals("outline")) {
            return true;
        } else {
            return super.isBendable(figure);
        }
    }

    @Override
    public ITransactionValidator getTransactionValidator() {
        return new ForceValidFiguresTransactionValidator(this);
    }

    @Override
    public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
        
        IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
        if(graphicalSupplementText == null){
            return null;
        } else {
            return new ACSetTextGraphicalSupplementText(actionContext, 
                    graphicalSupplementText, 
                    comment);                
        }
    }

    @Override
    public IPMFigureLineShapeRO getEdgeRO() {
        return this.getEdge();
    }

    @Override
    public IPMFigureLineShapeRW getEdgeRW() {
        return this.getEdge();
    }

    @Override
    public Collection getEditFigures() {
        return Collections.singleton(this.getOutlineFigure());
    }

    /**
     * Shared by getEdgeRO and getEdgeRW, so both views expose the same line-shape outline figure.
     */
    private PMFigureLineShape getEdge() {
        return this.getOutlineFigureLineShape();
    }

    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return this.getComment();
    }

    @Override
    public IPMGraphicalSupplementTextRW getCommentRW() {
        return this.getComment();
    }

    @Override
    public String getCommentTextRole() {
        return XML_SUPPLEMENT_COMMENT_ROLE;
    }

    @Override
    public IPMFigureRW getFigureToCommentRW() {
        return this.getOutlineFigureRW();
    }
    
    /**
     * An empty supplement list for the role comment gives null, and a single entry is cast and
     * returned. Two or more entries fail the assertion when assertions are enabled; otherwise the
     * first entry is returned.
     */
    private PMGraphicalSupplementText getComment() {
        PMFigure outlineFigure = (PMFigure)getOutlineFigure();
        assert outlineFigure != null : "outlineFigure is NULL.";
        List<IPMGraphicalSupplementRW> supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);         
        assert supplementRefs != null : "supplementRefs is NULL.";

        if (supplementRefs.size() == 0) {
            return null;
        } else {
            assert supplementRefs.size() == 1 : "it was not exactly one reference found";
            return (PMGraphicalSupplementText)supplementRefs.get(0);
        }
    }
}
