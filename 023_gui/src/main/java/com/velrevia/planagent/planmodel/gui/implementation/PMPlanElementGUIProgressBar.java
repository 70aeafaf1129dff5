/*
 * Models a progress-bar plan element that keeps its extra data as graphical supplements on its
 * outline figure, found by role name. The comment accessors and createSetCommentAction all go
 * through getComment, which finds the single text supplement under role "comment". The graphic
 * accessors find the single supplement under role "graphic". Both lookups return null when the
 * supplement is missing, so callers must check for null. getResizeSupplementRouter gives the
 * graphic role a straight-line fitting router and leaves every other role to the superclass.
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
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIProgressBarGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIProgressBarGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIProgressBarRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIProgressBar extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
IPMPlanElementGUIProgressBarRW {

    public static final String XML_TYPE = "gui.progressbar";
    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
    public static final String XML_SUPPLEMENT_GRAPHIC_ROLE = "graphic";

    /**
     * Sets the type itself because no persistent object is supplied; the factory's
     * create(planModelMgr) reaches this constructor.
     */
    @Deprecated
    public PMPlanElementGUIProgressBar(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        setType(XML_TYPE);
    }

    /**
     * Does not call setType; the element is built from eoPlanElement by the superclass
     * constructor.
     */
    @Deprecated
    public PMPlanElementGUIProgressBar(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement) {
        super(planModelMgr,eoPlanElement);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
    }

    /**
     * Returns a new validator bound to this element on each call. The flag is false here, as for
     * the scroll bar, while the radio button passes true.
     */
    @Override
    public ITransactionValidator getTransactionValidator(){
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

    @Override
    public IPMFigureRW getFigureToCommentRW(){
        return getOutlineFigureRW();
    }



    @Override
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return getComment();
    }

    /**
     * Returns null instead of an action when the outline figure has no comment supplement.
     * Otherwise it builds an action aimed at that supplement with the given text.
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

    /**
     * Shared by getCommentRW, getCommentRO and createSetCommentAction, so all three see the same
     * supplement. The asserts run only with assertions enabled; without them, two comment
     * supplements would quietly yield the first one in the list.
     */
    private PMGraphicalSupplementText getComment(){
        final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
        assert outlineFigure != null;

        final List<PMGraphicalSupplementText> commentRef = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE,PMGraphicalSupplementText.class);
        if(commentRef.size() == 0){
            return null;
        }else{
            assert commentRef.size() == 1;
            return commentRef.get(0);
        }
    }

    /******************** XML_SUPPLEMENT_PROGRESSBAR *****************************************************************/


    @Override
    public IPMGraphicalSupplementGUIProgressBarGraphicRO getProgressBarGraphicSupplementRO() {
        // Hands back the RW object under its read-only type, so RO and RW callers get the same
        // instance, or both get null.
        return getProgressBarGraphicSupplementRW();
    }

    @Override
    public IPMGraphicalSupplementGUIProgressBarGraphicRW getProgressBarGraphicSupplementRW() {
        final PMFigurePlane outlineFigure = getOutlineFigurePlane();
        assert outlineFigure != null;

        // Searches the plane outline for "graphic" supplements that implement the RW interface. An
        // empty list means no graphic is attached.
        final List<IPMGraphicalSupplementGUIProgressBarGraphicRW> progressbarRef = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_GRAPHIC_ROLE,IPMGraphicalSupplementGUIProgressBarGraphicRW.class);
        if(progressbarRef.size() == 0){
            return null;
        }else{
            assert progressbarRef.size() == 1;
            return progressbarRef.get(0);
        }
    }

    @Override
    public String getProgressBarGraphicSupplementRole() {
        return XML_SUPPLEMENT_GRAPHIC_ROLE;
    }


    @Override
    public IPMFigureRW getFigureForProgressBarGraphicSupplement(){
        return getOutlineFigurePlane();
    }

    /**
     * Example: a supplement with role "graphic" gets a ResizeSupplementFittingStraightLineRouter.
     * A "comment" supplement, or one whose role is null, fails the equals check and falls through
     * to the superclass router. Calling equals on the constant keeps a null role from throwing.
     */
    @Override
    public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
        assert graphSuppl != null : "graphSuppl is null";
        if(XML_SUPPLEMENT_GRAPHIC_ROLE.equals(graphSuppl.getRole())){
            return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
        }else{
            return super.getResizeSupplementRouter(graphSuppl);
        }
    }

}
