/*
 * Validates that a plan element's outline figure is a non-degenerate four-point rectangle, and
 * optionally a square, on top of the checks made by ForceValidFiguresTransactionValidator.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineRO;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;

public class ForceRectangularOutlineFigureTransactionValidator extends ForceValidFiguresTransactionValidator {
	
	/**
	 * When true, the outline's bounding box must also have equal width and height as compared by
	 * Geo.equals.
	 */
	private final boolean forceSquare;

	public ForceRectangularOutlineFigureTransactionValidator(IPMPlanElementWithOutlineRO planElement, boolean forceSquare) {
		super(planElement);
		this.forceSquare = forceSquare;
	}
	
	/**
	 * The extra checks run only when the base check passes and the object is the outline figure;
	 * every other plan object keeps the base result. Each check runs only if the previous one
	 * passed, so a 10 by 5 outline passes every check except the square check.
	 */
	@Override
	protected boolean isPlanObjectOk(final IPMPlanObjectRO planObject) {
		boolean isOk = super.isPlanObjectOk(planObject);

		// The constructor accepts only an IPMPlanElementWithOutlineRO, so this cast of the
		// superclass field matches what was passed in.
		IPMPlanElementWithOutlineRO planElementWithOutline = ((IPMPlanElementWithOutlineRO) planElement);
		
		if (isOk && planObject.equals(planElementWithOutline.getOutlineFigureRO())) {
			IPMFigureRO outlineFigure = planElementWithOutline.getOutlineFigureRO();
			
			//must be a rectangle with exactly 4 points
			isOk &= (outlineFigure.getPointListRO().getPointCount() == 4);
			if (isOk) {
				// must not have any zero length linesegments
				isOk &= (outlineFigure.getPointListRO().getLineCount() == outlineFigure.getPointListRO().getPointCount());
				if (isOk) {
					// must not be flat (zero width or height)
					Rectangle boundsOutline = outlineFigure.getPointListRO().getPoints().getBounds();
					isOk &= (Geo.isGreaterThanZero(boundsOutline.w()) && Geo.isGreaterThanZero(boundsOutline.h()));
					
					if (isOk && forceSquare) {
						// must have same width and height
						isOk &= (Geo.equals(boundsOutline.w(), boundsOutline.h()));
					}
				}
			}
		}
			
		return isOk;
	}
}
