/*
 * A line-shape comment whose outline must stay a single straight segment carrying one dots
 * supplement. getDots looks that supplement up under the dots role on the outline, and the RO and
 * RW accessors return it through narrower interfaces. A validator created once per instance adds a
 * two-point rule for the outline to the base figure checks, and isBendable refuses bending to
 * match.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementDotsRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementDotsRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementDotsCommentRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementDotsComment extends PMPlanElementLineShapeComment 
										implements IPMPlanElementDotsCommentRO, IPMPlanElementDotsCommentRW {

	public final static String XML_TYPE = "fmc.cm." + "dotscomment"; //$NON-NLS-1$
	//role for graph
	public final static String XML_SUPPLEMENT_DOTS_ROLE = "dots"; //$NON-NLS-1$
		
	/**
	 * The parent constructor has already stamped the line-shape type, and this call overwrites it,
	 * so the order matters. No default name is set on this path.
	 */
	public PMPlanElementDotsComment(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}
	
	public PMPlanElementDotsComment(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public PMFigureLineShape getOutlineFigureLineShape() {
		return (PMFigureLineShape)this.getOutlineFigure();
	}
		
	public IPMFigureLineShapeRO getOutlineFigureLineShapeRO(){
		return this.getOutlineFigureLineShape();
	}

	
	/**
	 * Always false. The assertion only checks that the figure belongs to this element, and the
	 * parent's true for outline and line roles is overridden.
	 */
	@Override
	public boolean isBendable(PMFigure figure) {
		assert getFigureIndex(figure) >= 0 ;
		
		//unindebal - nur ein Strich, mehr geht nich...
		return false;
	}
	
	public IPMFigureLineShapeRW getOutlineFigureLineShapeRW(){
		return this.getOutlineFigureLineShape();
	}

	
	/**
	 * Expects at most one supplement under the dots role and returns null when there is none. With
	 * assertions off, extra entries are ignored and the first is used.
	 */
	public PMGraphicalSupplementDots getDots(){
		PMFigure lineFigure = (PMFigure)this.getOutlineFigure();
		assert lineFigure!= null: "lineFigure is NULL.";
		
		List supplementRefs = lineFigure.getGraphicalSupplements(XML_SUPPLEMENT_DOTS_ROLE); 
		assert supplementRefs != null: "supplementRefs is NULL.";
		if (supplementRefs.size() == 0) return null;
		assert supplementRefs.size() == 1: "more than one reference found";
		// es gibt hierbei nur einen
		return (PMGraphicalSupplementDots) supplementRefs.get(0);
	}
	
	public IPMGraphicalSupplementDotsRO getDotsRO(){
		return this.getDots();
	}
	public IPMGraphicalSupplementDotsRW getDotsRW(){
		return this.getDots();
	}
	

	
	
	
	/**
	 * Built once per element and bound to it, so getTransactionValidator returns the same instance
	 * on every call.
	 */
	private final ITransactionValidator transactionValidator = new ForceValidFiguresTransactionValidator(this) {

		protected boolean isPlanObjectOk(IPMPlanObjectRO planObject) {
			boolean isPlanObjectOk = super.isPlanObjectOk(planObject);
			
			// Only the outline figure gets the extra check, and other objects pass or fail on the
			// base result. For example, an outline with three points fails even when the base
			// check accepts it.
			if (isPlanObjectOk && planObject == PMPlanElementDotsComment.this.getOutlineFigure()) {
				isPlanObjectOk &= planObject.getPointListRO().getPointCount() == 2;
			}
			
			return isPlanObjectOk;
		}
	};

	public ITransactionValidator getTransactionValidator() {
		return this.transactionValidator;
	}
}
