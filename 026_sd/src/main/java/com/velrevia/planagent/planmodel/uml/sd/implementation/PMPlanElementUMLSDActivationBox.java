/*
 * Models an activation box in a sequence diagram plan as two figures that are looked up by role on
 * every access: a plane figure in role "box" and a line shape in role "geometryLine". The box
 * serves as the outline, projection-area and nesting-outline figure. The line is the only edit
 * figure, the nesting-inline figure and the figure that holds the comment and name text
 * supplements. Edits pass through a transaction validator that, on top of the inherited figure
 * checks, keeps the line at exactly two points.
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDActivationBoxRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDActivationBoxRW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementUMLSDActivationBox extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementUMLSDActivationBoxRO, IPMPlanElementUMLSDActivationBoxRW {

	/**
	 * Type identifier that the constructor without a persistent object applies through setType.
	 */
	public static final String XML_TYPE = "uml.sd.activationbox";

	/**
	 * Role names passed to getFiguresRO to find the line and box figures; each role is expected to
	 * hold at most one figure.
	 */
	public static final String XML_FIGURE_GEOMETRYLINE_ROLE = "geometryLine";
	public static final String XML_FIGURE_BOX_ROLE = "box";

	/**
	 * Role under which getComment searches the geometry line for the comment supplement.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";


	/**
	 * Returns null when the geometry line carries no comment supplement, so callers must handle a
	 * missing action; otherwise the action wraps that supplement and the new text.
	 */
	public Action createSetCommentAction(String text, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW comment = this.getComment();
		
		if (comment == null){
			return null;
		}
		
		return new ACSetTextGraphicalSupplementText(actionContext, comment, text);
	}

	/**
	 * The anonymous subclass calls the enclosing getEditFigures only when a transaction is
	 * validated, so the line is looked up at that moment rather than while this field is
	 * initialised.
	 */
	private final ITransactionValidator transactionValidator = new ForceValidFiguresTransactionValidator(this) {

		@Override
		protected boolean isPlanObjectOk(IPMPlanObjectRO planObject) {
			boolean isOk =  super.isPlanObjectOk(planObject);
			
			// Only the geometry line, the sole edit figure, gets the extra check: a line bent to
			// three points fails, while the box is judged only by the inherited rule.
			if (isOk && getEditFigures().contains(planObject)){
				isOk &= (planObject.getPointListRO().getPointCount() == 2);
			}
			
			return isOk;
		}
	};

	/**
	 * Wraps an existing persistent element; unlike the other constructor, it does not call
	 * setType.
	 */
	@Deprecated
	public PMPlanElementUMLSDActivationBox(PlanModelMgr planModelMgr, EOPlanElement planElement) {
		super(planModelMgr, planElement);
	}
	
	/**
	 * Builds a new element with no persistent object and stamps it with XML_TYPE.
	 */
	@Deprecated
	public PMPlanElementUMLSDActivationBox(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	/**
	 * The box, not the line, defines the projection area.
	 */
	protected IPMPlanObjectRO getProjectionAreaDefiningPlanObject() {
		return this.getBoxFigureRO();
	}

	public ITransactionValidator getTransactionValidator() {
		return transactionValidator;
	}

	/**
	 * Singleton of the geometry line; it holds null when the line is absent, and then the
	 * validator's contains check matches no non-null object.
	 */
	public Collection getEditFigures() {
		return Collections.singleton(getGeometryLine());
	}

	public IPMFigurePlaneRO getBoxFigureRO() {
		return getBoxFigure();
	}

	public IPMFigureLineShapeRO getGeometryLineRO() {
		return getGeometryLine();
	}

	public IPMFigurePlaneRW getBoxFigureRW() {
		return getBoxFigure();
	}

	public IPMFigureLineShapeRW getGeometryLineRW() {
		return getGeometryLine();
	}

	@Override
	public PMFigure getOutlineFigure() {
		return this.getBoxFigure();
	}

	/**
	 * Returns null when no box figure exists; with assertions enabled, a non-plane entry or more
	 * than one box fails fast; otherwise the first entry is cast.
	 */
	private PMFigurePlane getBoxFigure() {
		List figures = getFiguresRO(XML_FIGURE_BOX_ROLE);
		
		if (figures.size() == 0) {
			return null;
		}

		assert figures.get(0) instanceof PMFigurePlane : "edges.get(0) returned an object that is not of type PMFigurePlane";
		assert figures.size() == 1 : "more than one box found";

		return (PMFigurePlane) figures.get(0);
	}

	/**
	 * Returns the supplement in role "nameSupplement" on the geometry line only if exactly one
	 * exists; a missing line counts as an empty list, so zero or several matches give null.
	 */
	public PMGraphicalSupplementText getNameSupplement(){
		PMGraphicalSupplementText nameSupplement = null;
		List<? extends IPMGraphicalSupplementRO> myGetGraphicalSupplements;
		IPMFigureRO line = getGeometryLine();
		if (line == null) {
			myGetGraphicalSupplements = new ArrayList<IPMGraphicalSupplementRO>(1); 
		} else {
			myGetGraphicalSupplements = line.getGraphicalSupplements("nameSupplement");
		}
		if (myGetGraphicalSupplements.size() == 1) {
			nameSupplement = (PMGraphicalSupplementText)myGetGraphicalSupplements.get(0);
		}
		return nameSupplement;
	}

	
	/**
	 * Same lookup scheme as getBoxFigure for the "geometryLine" role: null when absent, the first
	 * entry otherwise.
	 */
	private PMFigureLineShape getGeometryLine() {
		List edges = getFiguresRO(XML_FIGURE_GEOMETRYLINE_ROLE);
		
		if (edges.size() == 0) {
			return null;
		}

		assert edges.get(0) instanceof PMFigureLineShape : "edges.get(0) returned an object that is not of type PMFigureLineShape.";
		assert edges.size() == 1 : "more than one edge found";

		return (PMFigureLineShape) edges.get(0);
	}

	/**
	 * In assertion mode, checks that the supplement is non-null and belongs to this element before
	 * handing off to the inherited router.
	 */
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graSupplRef) {
		assert graSupplRef != null : "ref to graphSuppl is null";
		assert this.getPlanElementRW().equals(graSupplRef.getPlanElementRW()) : "the graSuppl does not belong to this planelement";
		return super.getResizeSupplementRouter(graSupplRef);
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	/**
	 * Comments attach to the line, not the box, which matches where getComment searches.
	 */
	public IPMFigureRW getFigureToCommentRW() {
		return this.getGeometryLineRW();
	}

	
	
	// private methods
	private PMGraphicalSupplementText getComment(){
		// Expects the geometry line to exist; the assert guards this only when assertions are
		// enabled.
		PMFigure outlineFigure = getNestingInlineFigure();
		assert (outlineFigure != null) : "outlineFigure is NULL.";
		
		List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert (supplementRefs != null) : "supplementRefs is NULL.";
		
		// With no comment supplement the result is null, which createSetCommentAction and the
		// RO/RW getters pass on.
		if (supplementRefs.size() == 0) {
			return null;
		} 

		assert (supplementRefs.size() == 1) : "it was not exactly one reference found";
		
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	}

	/**
	 * Nesting is split the same way as elsewhere: the line is the inline figure and the box is the
	 * outline figure.
	 */
	protected PMFigure getNestingInlineFigure() {
		return this.getGeometryLine();
	}

	protected PMFigure getNestingOutlineFigure() {
		return this.getBoxFigure();
	}
}
