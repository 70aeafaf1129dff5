/*
 * Models an event-driven process chain function as a plan element with a plane outline, and with a
 * comment supplement and a stickman supplement both looked up by role on that outline figure. Its
 * shadow is built from the outline's vertically forced lines and drawn with the outline's line
 * appearance at zero corner radius. The resize router chooses a straight-line fitting router for
 * the stickman and the inherited router for everything else.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCFunctionRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCFunctionRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementStickmanRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementStickman;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementBPREEPCFunction extends	PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementBPREEPCFunctionRO, IPMPlanElementBPREEPCFunctionRW,
		IPMPlanElementWithOptionalShadowRO, IPMPlanElementWithOptionalShadowRW {
	
	public static final String XML_TYPE = "bpre.epc.function";

	/**
	 * Role strings under which the stickman and comment supplements are stored on the outline
	 * figure.
	 */
	public static final String XML_SUPPLEMENT_STICKMAN_ROLE = "stickman";
	
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
 
	@Deprecated
	public PMPlanElementBPREEPCFunction(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}
	
	@Deprecated
	public PMPlanElementBPREEPCFunction(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	
	public IPMGraphicalSupplementTextRW getCommentRW(){
        return getComment();
    }
    
    /**
     * Returns null when the outline figure has no comment supplement; otherwise the action targets
     * that supplement.
     */
    public Action createSetCommentAction(String value, ActionContext groupActionContext){
        IPMGraphicalSupplementTextRW comment = getComment();
        if(comment == null){
            return null;
        }else{
            return new ACSetTextGraphicalSupplementText(groupActionContext, comment, value);
		}
	}

    public String getCommentTextRole(){
    	return XML_SUPPLEMENT_COMMENT_ROLE;
    }

    public IPMFigureRW getFigureToCommentRW(){
    	return this.getOutlineFigureRW();
    }
    
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return this.getComment();
	}    
	
    /**
     * Returns the single comment supplement on the outline, null when there is none, and asserts
     * that there is never more than one.
     */
    private PMGraphicalSupplementText getComment(){
    	PMFigure outlineFigure = (PMFigure)this.getOutlineFigure();
    	assert outlineFigure != null;
    	List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
        if(supplementRefs.size() == 0){
            return null;
        }else{
            assert supplementRefs.size() == 1;
            
            return (PMGraphicalSupplementText)supplementRefs.get(0);
        }
    }


	public Collection getShadowFigures() {
		return this.getFiguresRO("shadow");
	}

	public Collection getShadowableFigures() {
		return Collections.singleton(this.getOutlineFigure());
	}

	/**
	 * For each line of the figure's point list whose force is FORCE_V, adds the line's first
	 * point, an optional midpoint pushed three units right, and its second point. For example,
	 * take a=(10,0) and e=(10,20), with both tested neighbouring points at x=0. This adds (10,0),
	 * (13,10) and (10,20).
	 */
	public Points getShadowGeometry(IPMFigureRW shadowableFigure) {

		Points shadowPoints = new Points(6);
		IPMPointListRW originalPoints = shadowableFigure.getPointListRW();

		for (int iLine = 0; iLine < originalPoints.getLineCount(); iLine++) {
			IPMLineRW line = originalPoints.getLineRW(iLine);

			if (line.getForce() == IPMLineRW.FORCE_V) {
				Point line1stPoint = line.getPoint1stRW().getPosition();
				Point line2ndPoint = line.getPoint2ndRW().getPosition();
				
				Point a = Point.getAsPoint(line1stPoint);
				Point e = Point.getAsPoint(line2ndPoint);
				double arrowLength = 3;
				
				double x = a.x;

				shadowPoints.add (a);
				
				// The extra point is added only when a lies right of the first point of
				// getPoint1stRW().getLine1stRW(), and e lies right of the second point of
				// getPoint2ndRW().getLine2ndRW().
				if (a.x > line.getPoint1stRW().getLine1stRW().getPoint1stRW().getPosition().x &&
					e.x > line.getPoint2ndRW().getLine2ndRW().getPoint2ndRW().getPosition().x) {
					x = a.x + arrowLength;

					double y; 
						 
					// Both branches give the midpoint (a.y + e.y) / 2; for example, 0 and 20 give
					// 10.
					if (a.y < e.y) {
						y =  (e.y - a.y)/2 + a.y; 
					} else {
						y =  (a.y - e.y)/2 + e.y;
					}

					Point arrow = new Point(x, y);

					shadowPoints.add(arrow);
				}
				shadowPoints.add(e);				
			}

			
		}

		return shadowPoints;

	}
	
	/**
	 * Builds a new LineAppearance from the outline's appearance and sets its corner radius to
	 * zero, so the shadow is drawn with square corners.
	 */
	public ILineAppearance getShadowLineAppearance() {
        ILineAppearance lineAppearance = new LineAppearance(((PMFigure) this.getOutlineFigure()).getLineAppearance());
        lineAppearance.setCornerRadius(0.0);
		return lineAppearance;
	}

	public ILineAppearanceRO getShadowLineAppearanceRO() {
		return getShadowLineAppearance();
	}
	
    /**
     * Returns the single stickman supplement on the outline figure, or null; the assertions check
     * for a non-null list and at most one entry.
     */
    public PMGraphicalSupplementStickman getStickman(){
        PMFigure outlineFigure = (PMFigure)this.getFigureForStickman();
        assert outlineFigure != null : "outlineFigure is NULL.";
        List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_STICKMAN_ROLE);
        assert supplementRefs != null : "supplementRefs is NULL.";
        if(supplementRefs.size() == 0){
            return null;
        }else{
            assert supplementRefs.size() == 1 : "supplementRefs does not contain exactly one element";
            return (PMGraphicalSupplementStickman)supplementRefs.get(0);
        }
    }

	public IPMGraphicalSupplementStickmanRO getStickmanRO() {
        return this.getStickman();
	}

	public IPMGraphicalSupplementStickmanRW getStickmanRW() {
        return this.getStickman();
	}


	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl)
	{
		assert graphSuppl != null :  "ref to graphSuppl is null";
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW())
		: "the graSuppl does not belong to this planelement";

		// The stickman is matched by identity against the given supplement, and gets a
		// straight-line fitting router; all other supplements fall through to the inherited
		// router.
		if(this.getStickman() == graphSuppl){
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		}

		return super.getResizeSupplementRouter(graphSuppl);
	}
	
	public String getStickmanRole() {
        return XML_SUPPLEMENT_STICKMAN_ROLE;
	}

	public IPMFigureRW getFigureForStickman() {
		return this.getOutlineFigureRW();
	}

	@Override
	public boolean isBendable(PMFigure figure) {
		// The figure must belong to this element; a figure with the "outline" role is always
		// bendable, and any other role defers to the base class.
		assert getFigureIndex(figure) >= 0;
		if (figure.getRole().equals("outline")){
			return true;
		}else{
			return super.isBendable(figure);
		}
	}
		
	
	public boolean hasRelevantGeometryAdaption() {
		return true;
	}
	
	/**
	 * Fixed alignment values for the name supplement: 8 vertically and 1 horizontally.
	 */
	public int getVerticalGiveWayAlignmentForNameSupplement() { return 8; }

	public int getHorizontalGiveWayAlignmentForNameSupplement() { return 1; }

}
