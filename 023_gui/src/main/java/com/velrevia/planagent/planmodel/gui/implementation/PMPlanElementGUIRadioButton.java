/*
 * Models a radio-button plan element that also supplies a default alignment for its name. Its
 * extra data sits on the outline figure as graphical supplements found by role: a text supplement
 * under "comment" and an active-state supplement under "active". The comment accessors and
 * createSetCommentAction share getComment, and the active accessors share
 * getRadioButtonActiveSupplement. Both return null when nothing is attached. Resizing sends the
 * "active" supplement to a straight-line fitting router and every other role to the superclass.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IAlignmentProvider;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIRadioButton extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
IPMPlanElementGUIRadioButtonRW, IAlignmentProvider {

    public static final String XML_TYPE = "gui.radiobutton";

    public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

    /**
     * Read through getRadioButtonActiveSupplementRole both when looking up the supplement and when
     * choosing its resize router.
     */
    public static final String XML_SUPPLEMENT_ACTIVE_ROLE = "active";

    /**
     * Only this constructor calls setType; the one taking eoPlanElement leaves the element to the
     * superclass.
     */
    @Deprecated
    public PMPlanElementGUIRadioButton(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        setType(XML_TYPE);
    }

    @Deprecated
    public PMPlanElementGUIRadioButton(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement) {
        super(planModelMgr,eoPlanElement);
    }

    @Override
    public TopologyType getToplogyType() {
        return TopologyType.FLAT;
    }

    @Override
    public ITransactionValidator getTransactionValidator(){
        // The validator flag is true here, unlike the progress bar and scroll bar, which pass
        // false.
        return new ForceRectangularOutlineFigureTransactionValidator(this,true);
    }

    @Override
    public IPMGraphicalSupplementTextRW getCommentRW() {
        return getComment();
    }

    /**
     * Returns null when there is no comment supplement, so callers must handle a missing action.
     * Otherwise it builds an action aimed at the found supplement with the given text.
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
     * Casts the outline to PMFigure to use the typed lookup. With assertions disabled, a second
     * comment supplement is ignored and the first one in the list is returned.
     */
    private PMGraphicalSupplementText getComment(){
        final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
        assert outlineFigure != null;

        final List<PMGraphicalSupplementText> commentRef = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE,PMGraphicalSupplementText.class);
        if(commentRef.size() == 0){
            return null;
        } else{
            assert commentRef.size() == 1;
            return commentRef.get(0);
        }
    }

    @Override
    public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
        assert graphSuppl != null : "graphSuppl is null";
        // Example: a supplement with role "active" gets a
        // ResizeSupplementFittingStraightLineRouter. Roles such as "comment", or a null role, go
        // to the superclass, and calling equals on the constant keeps a null role from throwing.
        if(XML_SUPPLEMENT_ACTIVE_ROLE.equals(graphSuppl.getRole())){
            return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
        } else{
            return super.getResizeSupplementRouter(graphSuppl);
        }
    }

    /**
     * Looks up the role through the getter rather than the constant, so a subclass that overrides
     * getRadioButtonActiveSupplementRole changes which supplement is found. It asks for the
     * concrete PMGraphicalSupplementGUIRadioButtonActive type, which serves as both the RO and the
     * RW result.
     */
    private PMGraphicalSupplementGUIRadioButtonActive getRadioButtonActiveSupplement(){
        final PMFigurePlane outlineFigurePlane = getOutlineFigurePlane();
        assert outlineFigurePlane != null : "outlineFigure is NULL.";
        final List<PMGraphicalSupplementGUIRadioButtonActive> refToRadioButtonActive = outlineFigurePlane.getGraphicalSupplementsTyped(getRadioButtonActiveSupplementRole(),PMGraphicalSupplementGUIRadioButtonActive.class);
        assert refToRadioButtonActive != null : "supplementRefs is NULL.";

        if(refToRadioButtonActive.size() == 0){
            return null;
        } else{
            assert refToRadioButtonActive.size() == 1 : "not exactly one reference was found";
            return refToRadioButtonActive.get(0);
        }
    }

    /**
     * The RO and RW getters return the same instance from the shared lookup, or both return null.
     */
    @Override
    public IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO getRadioButtonActiveSupplementRO() {
        return getRadioButtonActiveSupplement();
    }

    @Override
    public IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW getRadioButtonActiveSupplementRW() {
        return getRadioButtonActiveSupplement();
    }

    @Override
    public String getRadioButtonActiveSupplementRole() {
        return XML_SUPPLEMENT_ACTIVE_ROLE;
    }

    @Override
    public IPMFigureRW getFigureForRadioButtonActiveSupplement(){
        return getOutlineFigureRW();
    }

    /**
     * Creates a new Alignment on every call, so a caller that changes the returned value does not
     * affect later calls.
     */
    @Override
    public Alignment getDefaultNameAlignment() {
        return new Alignment(1,16);
    }
}
