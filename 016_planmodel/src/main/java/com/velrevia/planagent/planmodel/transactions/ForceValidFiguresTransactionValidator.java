/*
 * Post-transaction check that every figure of one plan element still has a point count that fits
 * its shape. A figure counts as closed, that is an area, when its line count equals its point
 * count, and then it needs at least three points. Dot figures need exactly one point, and any
 * other open figure needs at least two. The pre-check accepts everything.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;

public class ForceValidFiguresTransactionValidator implements ITransactionValidator {

	protected final IPMPlanElementRO planElement;

	
	public ForceValidFiguresTransactionValidator(IPMPlanElementRO planElement){
		super();
		assert planElement != null;
		this.planElement = planElement;
	}

	
	
	public boolean validateTransactionPre(Transaction transaction) {
		return true;
	}

	public boolean validateTransactionPost(Transaction transaction) {
		boolean planObjectsAreOk = true;
		
		// The loop condition stops at the first failing figure, so the remaining figures are not
		// inspected.
		for (int i = 0; planObjectsAreOk && i < planElement.getFigureCount(); i++) {
			IPMFigureRO figure = planElement.getFigureRO(i);
			planObjectsAreOk &= isPlanObjectOk(figure);
		}
		
		return planObjectsAreOk;
	}
	
	protected boolean isPlanObjectOk(IPMPlanObjectRO planObject){
		assert planObject != null;
		boolean planObjectIsOk = false; 

		IPMPointListRO pointList = planObject.getPointListRO();
		// Example: a triangle has 3 points and 3 lines, so it is closed and passes, while an open
		// polyline of 3 points has only 2 lines.
		boolean isClosed = pointList.getLineCount() == pointList.getPointCount();
		
		if (isClosed){ // an area
			planObjectIsOk = pointList.getPointCount() >= 3;
		} else if (planObject instanceof IPMFigureDotRO){
			planObjectIsOk = pointList.getPointCount() == 1;
		} else {
			planObjectIsOk = pointList.getPointCount() >= 2;
		}
		
		return planObjectIsOk;
	}

}
