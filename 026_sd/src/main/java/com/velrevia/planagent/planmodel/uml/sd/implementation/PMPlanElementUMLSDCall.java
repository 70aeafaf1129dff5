/*
 * Models a sequence-diagram call as a plan element whose outline line shape is both the call line
 * and the only edit figure. Supplements are looked up on that outline by role on each access: a
 * comment in role "comment", and one marker in role "foundmessage" or, failing that,
 * "lostmessage". The transaction validator accepts the outline only with two or four points, and
 * isBendable always allows the outline to bend. calculateCommentAreaSuggestion combines the
 * comment's bounding box with the call line's first segment into a four-corner area for placing
 * the comment.
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementMarkerRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementMarker;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDCallRW;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementUMLSDCall extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements IPMPlanElementUMLSDCallRO, IPMPlanElementUMLSDCallRW {
	/**
	 * Height of the suggested comment area while the call has no comment.
	 */
	private static final double DEFAULT_COMMENT_HEIGHT = 5.0;

	public static final double BUBBLE_SIZE = 0.6;

	public static final String XML_TYPE = "uml.sd.call";

	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	/**
	 * Marker roles; getMarkerSupplement tries the found role first, then the lost role.
	 */
	public static final String XML_SUPPLEMENT_LOSTBUBBLE_ROLE = "lostmessage";
	public static final String XML_SUPPLEMENT_FOUNDBUBBLE_ROLE = "foundmessage";
	
	/**
	 * Applied only by the constructor that takes a PMPlan.
	 */
	private static String DEFAULT_NAME = "Call";

	/**
	 * Adds to the inherited checks that the outline, the sole edit figure, has 2 or 4 points; for
	 * example, 3 points fails.
	 */
	private final ITransactionValidator transactionValidator = new ForceValidFiguresTransactionValidator(this) {

		@Override
		protected boolean isPlanObjectOk(IPMPlanObjectRO planObject) {
			boolean isOk =  super.isPlanObjectOk(planObject);
			
			if (isOk && getEditFigures().contains(planObject)){
				isOk &= (planObject.getPointListRO().getPointCount() == 2 || planObject.getPointListRO().getPointCount() == 4);
			}
			
			return isOk;
		}
	};

	/**
	 * Returns null when the outline has no comment supplement; otherwise returns an action that
	 * sets that supplement's text.
	 */
	public Action createSetCommentAction(String text, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW comment = this.getComment();
		
		if (comment == null){
			return null;
		}
		
		return new ACSetTextGraphicalSupplementText(actionContext, comment, text);
	}

	/**
	 * Wraps an existing persistent element without calling setType.
	 */
	@Deprecated
	public PMPlanElementUMLSDCall(PlanModelMgr planModelMgr, EOPlanElement planElement) {
		super(planModelMgr, planElement);
	}

	/**
	 * Creates a new element and stamps it with XML_TYPE; no default name is set on this path.
	 */
	@Deprecated
	public PMPlanElementUMLSDCall(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}
	
	/**
	 * Sets the type, then sets the name "Call" through the superclass setName.
	 */
	@Deprecated
	protected PMPlanElementUMLSDCall(PMPlan plan) {
		super(plan.getPlanModelMgr(), plan);
		setType(XML_TYPE);
		
		super.setName(DEFAULT_NAME);
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	/**
	 * The figure must belong to this element (asserted); a figure in role "outline" is always
	 * bendable, and any other figure defers to the superclass.
	 */
	@Override
	public boolean isBendable(PMFigure figure) {
		assert (getFigureIndex(figure) >= 0);
		
		if (figure.getRole().equals("outline")){
			return true;
		}else{
			return super.isBendable(figure);
		}
	}	

	public ITransactionValidator getTransactionValidator() {
		return transactionValidator;
	}

	/**
	 * The call line is the outline line shape itself, with no separate figure role.
	 */
	private PMFigureLineShape getCall() {
		return getOutlineFigureLineShape();
	}

	public IPMFigureLineShapeRO getCallRO() {
		return getCall();
	}

	public IPMFigureLineShapeRW getCallRW() {
		return getCall();
	}

	/**
	 * Singleton of the outline, the only figure the validator limits to 2 or 4 points.
	 */
	public Collection getEditFigures() {
		return Collections.singleton(this.getOutlineFigure());
	}


	/**
	 * Returns null when the outline has no comment supplement; with assertions on, more than one
	 * comment fails fast.
	 */
	private PMGraphicalSupplementText getComment() {
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert (outlineFigure != null) : "outlineFigure is NULL.";
			
		List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
			
		if (supplementRefs.size() == 0) {
			return null;
		}
			
		assert (supplementRefs.size() == 1) : "it was not exactly one reference found";
			
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	}
		
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
		
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}
	
	/**
	 * A found-message marker wins; lost-message markers are checked only when no found marker
	 * exists, and null comes back when neither exists.
	 */
	private PMGraphicalSupplementMarker getMarkerSupplement() {
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert (outlineFigure != null);
			
		List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_FOUNDBUBBLE_ROLE);
			
		assert (supplementRefs != null) : "supplementRefs is NULL.";
			
		if (supplementRefs.size() == 0) {
			supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_LOSTBUBBLE_ROLE);
				
			assert (supplementRefs != null) : "supplementRefs is NULL.";
				
			if (supplementRefs.size() == 0) {
				return null;
			}
		}
			
		assert (supplementRefs.size() == 1) : "it was not exactly one reference found";
			
		return (PMGraphicalSupplementMarker) supplementRefs.get(0);
	}
	
	public IPMGraphicalSupplementMarkerRO getMarkerSupplementRO() {
		return getMarkerSupplement();
	}
	
	public IPMGraphicalSupplementMarkerRW getMarkerSupplementRW() {
		return getMarkerSupplement();
	}
	
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}
		
	/**
	 * Suggests a four-corner comment area anchored at the call line's left end. Its height and
	 * width come from the existing comment's bounding box, or default to 5.0 and the line's
	 * horizontal span. The call must have a line with at least two points.
	 */
	public static Points calculateCommentAreaSuggestion(IPMPlanElementUMLSDCallRO call) {
		double height = DEFAULT_COMMENT_HEIGHT;

		double width = 0;
		

		IPMGraphicalSupplementTextRO comment = call.getCommentRO();		
		
		if (comment != null) {
			IPMPointListRO commentPoints = comment.getPointListRO();

			// Infinite starting bounds let the first point set each minimum and maximum.
			double miny = Double.POSITIVE_INFINITY;
			double maxy = Double.NEGATIVE_INFINITY;
			
			double minx = Double.POSITIVE_INFINITY;
			double maxx = Double.NEGATIVE_INFINITY;

			for (int i = 0; i < commentPoints.getPointCount(); i++) {
				if (commentPoints.getPointRO(i).getPosition().y < miny) {
					miny = commentPoints.getPointRO(i).getPosition().y;
				}

				if (commentPoints.getPointRO(i).getPosition().y > maxy) {
					maxy = commentPoints.getPointRO(i).getPosition().y;
				}

				if (commentPoints.getPointRO(i).getPosition().x < minx) {
					minx = commentPoints.getPointRO(i).getPosition().x;
				}

				if (commentPoints.getPointRO(i).getPosition().x > maxx) {
					maxx = commentPoints.getPointRO(i).getPosition().x;
				}
			}

			// Height and width become the comment's bounding-box size, replacing the 5.0 default
			// and the zero width.
			height = (maxy - miny);
			width = (maxx - minx);
		} 
		
		Points points = new Points(4);


		// Only points 0 and 1 are read, so for a four-point call this is the first segment.
		IPMFigureLineShapeRO line = call.getCallRO(); 
		IPMPointRO leftPoint  = line.getPointListRO().getPointRO(0);
		IPMPointRO rightPoint = line.getPointListRO().getPointRO(1);

		// Swaps the points so that leftPoint has the smaller x and the width can be added
		// rightward.
		if (leftPoint.getPosition().x > rightPoint.getPosition().x) {
			IPMPointRO t = leftPoint;
			leftPoint = rightPoint;
			rightPoint = t;
		}

		// A single-segment call, or a zero width, takes the span between the two points; a comment
		// on a multi-segment call keeps its own width.
		if ((line.getPointListRO().getLineCount() == 1) || (width == 0)) {
			width = rightPoint.getPosition().x - leftPoint.getPosition().x;
		}

		// Corners in order are top-left, top-right (at the right point's y), bottom-right and
		// bottom-left. Example: call (30,10)->(10,10) with no comment swaps to left (10,10), right
		// (30,10), width 20, height 5, giving (10,5), (30,5), (30,10), (10,10).
		points.add(new Point(leftPoint.getPosition().x, leftPoint.getPosition().y - height));
		points.add(new Point(leftPoint.getPosition().x + width, rightPoint.getPosition().y - height));
		points.add(new Point(leftPoint.getPosition().x + width, leftPoint.getPosition().y));
		points.add(new Point(leftPoint.getPosition().x, leftPoint.getPosition().y));
		
		return points;
	}

	/**
	 * Every figure passed in gets the full-edge edit type.
	 */
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO figure) {
		IPMPlanObjectRO.PlanObjectEditType editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_EDGE;
		return editType;
	}
	
	/**
	 * Returns ":" only when the name is non-null and non-empty, and an empty string otherwise.
	 */
	public String getNamePostfix(){
		if(getName() != null && getName().length() > 0){
			return ":";
		}else{
			return "";
		}
	}

	private static final Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(2, 32);

	/**
	 * Returns the same shared static instance on every call.
	 */
	public Alignment getDefaultAlignmentForNameSupplement() {
		return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}
}
