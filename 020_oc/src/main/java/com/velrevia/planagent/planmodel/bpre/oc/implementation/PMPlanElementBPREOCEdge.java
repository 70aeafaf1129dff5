/*
 * Edge element of the bpre.oc plan, whose outline is a line shape. Its comment is a text
 * supplement stored under the comment role on that outline figure; getComment finds it and hands
 * it out through both read-only and writable views. getEdgeRO and getEdgeRW likewise expose the
 * same outline line shape through two interfaces. The edge marks its outline figure as always
 * bendable, reports a deep topology type and validates transactions with a validator bound to
 * itself.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.oc.access.readonly.IPMPlanElementBPREOCEdgeRO;
import com.velrevia.planagent.planmodel.bpre.oc.access.readwrite.IPMPlanElementBPREOCEdgeRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * XML_TYPE below is the type string set by the creating constructors, and DEFAULT_NAME is applied
 * only by the protected plan constructor.
 */
public class PMPlanElementBPREOCEdge extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements
        IPMPlanElementBPREOCEdgeRO, IPMPlanElementBPREOCEdgeRW {

    /**
     * Type of the plan element:
     */
    final public static String XML_TYPE = "bpre.oc.edge";

    /**
     * NAME OF THE SUPPLEMENT ROLE:
     */
    final public static String XML_SUPPLEMENT_COMMENT_ROLE     = "comment";
    
    /**
     * Default name of a newly created edge:
     */
    private static String       DEFAULT_NAME = "Edge";

    /**
     * Map-Constructor (creation):
     * 
     * @deprecated The factory pattern has to be used
     * 
     * @see PMPlanElementBPREOCEdgeFactory#create(PlanModelMgr)
     * 
     * @param planModelMgr
     *            Reference to responsible Plan Model Manager
     */
    @Deprecated
    public PMPlanElementBPREOCEdge(PlanModelMgr planModelMgr) {
        // Only the type is set, so an edge made this way, as the factory does, gets no default
        // name.
        super(planModelMgr);
        setType(XML_TYPE);
    }

    /**
     * MAP-Constructor (creation):
     * 
     * @deprecated The factory pattern has to be used
     * 
     * @see PMPlanElementBPREOCEdgeFactory#create(PlanModelMgr, EOPlanElement)
     * 
     * @param planModelMgr
     *            Reference to responsible Plan Model Manager
     * @param eo
     *            Reference to corresponding persistent plan element
     */
    @Deprecated
    public PMPlanElementBPREOCEdge(PlanModelMgr planModelMgr, EOPlanElement eo) {
        // Loading from a persistent element does not set the type here.
        super(planModelMgr, eo);
    }

    /**
     * Constructor for plan element creation within a plan:
     * 
     * @deprecated The factory pattern has to be used
     * 
     * @param planModelMgr
     *            Reference to responsible Plan Model Manager
     * @param plan
     *            Plan containing the new plan element
     */
    @Deprecated
    public PMPlanElementBPREOCEdge(PlanModelMgr planModelMgr, PMPlan plan) {
        super(planModelMgr, plan);
        setType(XML_TYPE);
    }

    /**
     * The only constructor that also names the new edge, using DEFAULT_NAME; the plan model
     * manager is taken from the plan itself.
     */
    @Deprecated
    protected PMPlanElementBPREOCEdge(PMPlan plan) {
      super(plan.getPlanModelMgr(), plan);
      this.setType(XML_TYPE);
      super.setName(DEFAULT_NAME);
	}

    @Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator bound to this edge is created on every call.
		return new ForceValidFiguresTransactionValidator(this);
	}

	/**
     * @see com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW#getCommentRW()
     */
    public IPMGraphicalSupplementTextRW getCommentRW() {
        // Null when the outline carries no comment supplement; see getComment.
        return this.getComment();
    }

    /**
     * @see com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW#createSetCommentAction(String, ActionContext)
     */
    public Action createSetCommentAction(String newValue, ActionContext actionContext) {
        // Returns null instead of an action when no comment supplement exists, so callers must
        // check; otherwise the action is only built here and is not executed.
        IPMGraphicalSupplementTextRW graphicalSupplementText = this.getComment();
        return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, newValue);
    }

    public TopologyType getToplogyType() {
        return TopologyType.DEEP;
    }


    @Override
    public boolean isBendable(PMFigure figure) {
        // With assertions enabled, the figure must belong to this element.
        assert getFigureIndex(figure) >= 0;

        // The outline figure can always be bent, while figures in any other role defer to the base
        // class.
        if (figure.getRole().equals("outline")) {
            return true;
        }
        return super.isBendable(figure);
    }
    
    public String getCommentTextRole() {
        return XML_SUPPLEMENT_COMMENT_ROLE;
    }
    
    @Override
    public IPMFigureRW getFigureToCommentRW() {
        // Comments attach to the outline figure, the same figure that getComment searches.
        return this.getOutlineFigureRW();
    }
    
    public IPMGraphicalSupplementTextRO getCommentRO() {
        return this.getComment();
    }

// ______________________________________________________________
// IPMPlanElementBPREOCEdgeRO implementation

 public IPMFigureLineShapeRO getEdgeRO() {
   return getEdge();
 }
 
// ______________________________________________________________
// IPMPlanElementBPREOCEdgeRW implementation

 public IPMFigureLineShapeRW getEdgeRW() {
   return getEdge();
 }

// Private functions:
// _________________
  
    private PMGraphicalSupplementText getComment(){
      // Looks up supplements in the comment role on the outline figure. With none it returns null.
      // With assertions enabled, more than one fails; otherwise the first is returned, cast to the
      // text supplement type.
      PMFigure outlineFigure = (PMFigure)getOutlineFigure();
      assert outlineFigure!=null;
      List<PMGraphicalSupplement> supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
      if (supplementRefs.size() == 0) {
          return null;
      } else {
          assert supplementRefs.size() == 1;
          return (PMGraphicalSupplementText)(supplementRefs.get(0));
      }
    }

    /**
     * getEdgeRO and getEdgeRW both return this same line shape object.
     */
    private PMFigureLineShape getEdge() {
		return this.getOutlineFigureLineShape();
	}

}
