/*
 * Creates a new plane comment as a plan element in a plan and then gives it an outline figure.
 * Step 0 creates the element with the type string "fmc.cm.planecomment" under the transaction
 * root, which is the plan. Step 1 reads the created element from step 0's action and stores it for
 * getCreatedPlaneComment. It then adds a plane figure with role "outline", built from the stored
 * points, forces and appearances.
 */
package com.velrevia.planagent.planmodel.base.transactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACCreateFigurePlane;
import com.velrevia.planagent.planmodel.actions.ACCreatePlanElement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementPlaneCommentRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreatePlaneComment extends PredeterminedLengthTransaction {
	private static final int STEPS = 2;

	private Points commentPoints;
	private int[] commentForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fill;

	private IPMPlanElementPlaneCommentRO createdComment;

	public TACreatePlaneComment(IPMPlanRO plan, ActionParameters actionParameters, Points commentPoints, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		// The cast through Object lets the read-only plan be passed as the read-write root.
		super(STEPS, (IPMPlanRW)(Object)plan, actionParameters);

		assert lineAppearance != null : "ILineAppearance is null";

		// At least four points are required, and the line appearance's corner radius must equal 0
		// as judged by Geo.equals.
		transactionAssertion((commentPoints.size() >= 4), "not enough points describing comment figure");
		transactionAssertion(Geo.equals(0.0, lineAppearance.getCornerRadius()), "the comment's corner radius is not 0");

		try {
			this.commentPoints = commentPoints;
			// If this throws, the line and fill appearances are not stored, and the transaction is
			// marked invalid.
			this.commentForce = LineHelper.createAlternatingLineForcesClosed(commentPoints);
			this.lineAppearance = lineAppearance;
			this.fill = fillAppearance;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0 :
				return createCommentAction();
			case 1 : 
				// Stored only when step 1 is built, so getCreatedPlaneComment returns null before
				// that.
				this.createdComment = (IPMPlanElementPlaneCommentRO) ((ACCreatePlanElement)previousActions.get(step -1)).getCreatedPlanElement();
				return createOutlineAction(((ACCreatePlanElement)previousActions.get(step -1)));
		}
		// Any other step yields null.
		return null;
	}


	private Action createCommentAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW)getTransactionRoot(), "fmc.cm.planecomment");
	}


	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction.getCreatedPlanElement(), this.commentPoints, this.commentForce, this.lineAppearance, this.fill, false);
	}

	public IPMPlanElementPlaneCommentRO getCreatedPlaneComment() {
		return this.createdComment;
	}

	@Override
	public String toString() {
		return "TACreatePlaneComment (Points " + commentPoints + ")";
	}

}
