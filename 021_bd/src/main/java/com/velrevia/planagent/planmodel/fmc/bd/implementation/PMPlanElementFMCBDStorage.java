/*
 * Models a storage element of type fmc.bd.storage whose shape is a plane outline figure. Editing
 * and shadowing both act on that single outline figure, which is also always bendable. Its comment
 * is a text graphical supplement attached to the outline figure under the role "comment". The
 * private getComment lookup backs the read-only comment getter, the read-write comment getter and
 * createSetCommentAction, so all three see the same supplement or the same null. The element
 * reports a flat topology and validates transactions with a new
 * ForceValidFiguresTransactionValidator on each call.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDStorageRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCBDStorage extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementFMCBDStorageRO, IPMPlanElementFMCBDStorageRW, IPMPlanElementWithOptionalShadowRO, IPMPlanElementWithOptionalShadowRW {
    
    public static final String XML_TYPE_STRUCTUREVARIANCE = "fmc.bd.structurevariance";
    public static final String XML_TYPE = "fmc.bd.storage";
    
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

    
    /**
     * Both constructors set the type to XML_TYPE after the superclass is built, so an element
     * loaded from eo still ends up as fmc.bd.storage.
     */
    @Deprecated
    public PMPlanElementFMCBDStorage(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
        super(planModelMgr, eo);
        this.setType(XML_TYPE);
    }
    
    @Deprecated
    public PMPlanElementFMCBDStorage(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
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
    
    /**
     * Only the outline figure is offered for editing, wrapped in an immutable one-element set.
     */
    @Override
    public Collection getEditFigures() {
        return Collections.singleton(this.getOutlineFigure());
    }
    
    
    @Override
    public Collection getShadowableFigures() {
        return Collections.singleton(this.getOutlineFigure());
    }
    
    /**
     * Shadow figures are found by the role shadow. getShadowGeometry and getShadowLineAppearance
     * both return null, so this class supplies no shadow geometry or line appearance, and the
     * read-only getter passes the same null on.
     */
    @Override
    public Collection getShadowFigures() {
        return this.getFiguresRO("shadow");
    }
    
    @Override
    public Points getShadowGeometry(IPMFigureRW shadowableFigure) {
        return null;
    }
    
    @Override
    public ILineAppearance getShadowLineAppearance() {
        return null;
    }
    
    @Override
    public ILineAppearanceRO getShadowLineAppearanceRO() {
        return getShadowLineAppearance();
    }
    
    /**
     * Looks up the comment supplements on the outline figure. An empty list gives null, and a
     * single entry is cast to PMGraphicalSupplementText and returned. Two or more entries fail the
     * assertion when assertions are enabled; with them disabled, the first entry is returned. An
     * entry of another class fails the cast with ClassCastException.
     */
    private PMGraphicalSupplementText getComment() {
        PMFigure outlineFigure = (PMFigure) getOutlineFigure();
        assert outlineFigure != null;
        List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
        assert supplementRefs != null;

        if (supplementRefs.size() == 0) {
            return null;
        } else {
            assert supplementRefs.size() == 1;
            return (PMGraphicalSupplementText) supplementRefs.get(0);
        }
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
        return getOutlineFigureRW();
    }

}
