/*
 * Models a scroll-bar plan element whose comment text and bar graphic are graphical supplements on
 * its plane outline figure, found by role. The comment accessors and createSetCommentAction share
 * getComment. The graphic RO and RW getters share one lookup under role "graphic". Each lookup
 * returns null when the supplement is missing, so callers must check. Resizing gives the graphic
 * role a straight-line fitting router and leaves every other role to the superclass.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIScrollBarGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIScrollBarGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIScrollBarRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIScrollBar extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
IPMPlanElementGUIScrollBarRW {

    public static final String XML_TYPE = "gui.scrollbar";
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
    public static final String XML_SUPPLEMENT_GRAPHIC_ROLE = "graphic";

    /**
     * Only this constructor calls setType with "gui.scrollbar"; the other builds the element from
     * eoPlanElement through the superclass.
     */
    @Deprecated
    public PMPlanElementGUIScrollBar(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        setType(XML_TYPE);
    }

    @Deprecated
    public PMPlanElementGUIScrollBar(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement) {
        super(planModelMgr,eoPlanElement);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
    }

    @Override
    public ITransactionValidator getTransactionValidator(){
        // Returns a new validator for this element on each call, with the flag false as in the
        // progress bar.
        return new ForceRectangularOutlineFigureTransactionValidator(this,false);
    }

    @Override
    public IPMGraphicalSupplementTextRW getCommentRW() {
        return getComment();
    }

    @Override
    public String getCommentTextRole() {
        return XML_SUPPLEMENT_COMMENT_ROLE;
    }

    /**
     * Returns null when the outline has no comment supplement. Otherwise it builds an action that
     * targets that supplement with the given text.
     */
    @Override
    public Action createSetCommentAction(final String text,
            final ActionContext actionContext) {
        final IPMGraphicalSupplementTextRW comment = getComment();
        if (comment == null){
            return null;
        }else{
            return new ACSetTextGraphicalSupplementText(actionContext,comment,text);
        }
    }

    @Override
    public IPMFigureRW getFigureToCommentRW(){
        return getOutlineFigureRW();
    }


    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return getComment();
    }

    /**
     * Searches the plane outline directly, without a cast. With assertions off, a duplicate
     * comment supplement is ignored and the first one in the list wins.
     */
    private PMGraphicalSupplementText getComment(){
        final PMFigurePlane outlineFigure = getOutlineFigurePlane();
        assert outlineFigure != null;

        final List<PMGraphicalSupplementText> commentRef = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE,PMGraphicalSupplementText.class);
        if(commentRef.size() == 0){
            return null;
        }else{
            assert commentRef.size() == 1;
            return commentRef.get(0);
        }
    }




    /******************** XML_SUPPLEMENT_SCROLLBAR ****************************************************************************/

    @Override
    public IPMGraphicalSupplementGUIScrollBarGraphicRO getScrollBarGraphicSupplementRO() {
        // Returns the RW lookup under its read-only type, so RO and RW callers share one instance
        // or one null.
        return getScrollBarGraphicSupplementRW();
    }

    @Override
    public IPMGraphicalSupplementGUIScrollBarGraphicRW getScrollBarGraphicSupplementRW() {
        final PMFigurePlane outlineFigure = getOutlineFigurePlane();
        assert outlineFigure != null;

        // Filters the "graphic" supplements by the RW interface. An empty list leads to null, and
        // more than one fails the assert only when assertions are enabled.
        final List<IPMGraphicalSupplementGUIScrollBarGraphicRW> scrollbarRef = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_GRAPHIC_ROLE,IPMGraphicalSupplementGUIScrollBarGraphicRW.class);
        if(scrollbarRef.size() == 0){
            return null;
        }else{
            assert scrollbarRef.size() == 1;
            return scrollbarRef.get(0);
        }
    }

    @Override
    public String getScrollBarGraphicSupplementRole() {
        return XML_SUPPLEMENT_GRAPHIC_ROLE;
    }

    @Override
    public IPMFigureRW getFigureForScrollBarGraphicSupplement(){
        // Names the outline figure as the host for the graphic, the same figure the lookup
        // searches.
        return getOutlineFigureRW();
    }

    @Override
    public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
        assert graphSuppl != null : "graphSuppl is null";
        // Example: a "graphic" supplement gets a ResizeSupplementFittingStraightLineRouter. A
        // "comment" supplement, or one with a null role, goes to the superclass, and calling
        // equals on the constant keeps a null role safe from throwing.
        if(XML_SUPPLEMENT_GRAPHIC_ROLE.equals(graphSuppl.getRole())){
            return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
        }else{
            return super.getResizeSupplementRouter(graphSuppl);
        }
    }

}
