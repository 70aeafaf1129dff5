/*
 * Builds an FMC block diagram channel: step 0 creates an "fmc.bd.channel" plan element, step 1
 * adds its filled outline figure, and each later step places an anchor on one line of that figure.
 * The step count therefore grows with the outline, and each anchor step reads the figure from the
 * outline action stored at position 1 of previousActions.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACCreateAnchorRelativePosition;
import com.velrevia.planagent.planmodel.actions.ACCreateFigurePlane;
import com.velrevia.planagent.planmodel.actions.ACCreatePlanElement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

/**
 * Transaction to create a new channel in an FMC block diagram.
 */
public class TACreateFMCBDChannel extends PredeterminedLengthTransaction {

	private static final int BASIC_STEPS = 2;
	private static final double MINIMAL_CORNER_RADIUS = 2.0;
	private Points outline;
	private int[] outlineForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;
	private IPMPlanElementFMCBDChannelRO createdChannel;
	

	public TACreateFMCBDChannel(IPMPlanRO plan, ActionParameters actionParameters, Points outline, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		// There is one anchor step per outline point on top of the two basic steps, so a
		// four-point outline gives six steps (indices 0 to 5). outline must be non-null, since its
		// size is read here.
		super(BASIC_STEPS + outline.size() , (IPMPlanRW)plan, actionParameters);

		assert lineAppearance != null : "lineAppearance is null";

		transactionAssertion(outline.size() > 1, "not enough points for an outline");
		// The radius must be strictly greater than 2.0 unless the infinite corner radius flag is
		// set, so exactly 2.0 is refused.
		transactionAssertion(lineAppearance.getCornerRadius() > MINIMAL_CORNER_RADIUS || lineAppearance.getCornerRadiusInfinity(), "the channels's corner radius is too small");

		try {
			this.outline = outline;
			// Forces are derived for the closed outline; a rejection by LineHelper marks the
			// transaction invalid.
			this.outlineForce = LineHelper.createAlternatingLineForcesClosed(outline);
			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;
		} catch (EXTransactionNotValidException e){
			setInvalid(e);
		}
	}
	
	
	public Action createAction(int index, ArrayList<Action> previousActions) {
		switch (index) {
			case 0: return createChannelAction();
			case 1: {
				this.createdChannel = (IPMPlanElementFMCBDChannelRO)((ACCreatePlanElement)previousActions.get(index-1)).getCreatedPlanElement();
				return createOutlineAction((ACCreatePlanElement)previousActions.get(index-1));
			}
			default: return createNextAnchorPointAction(index-2, (ACCreateFigurePlane)previousActions.get(1));
		}
	}
	
	
	private Action createChannelAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW)getTransactionRoot(), "fmc.bd.channel");
	}

	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction.getCreatedPlanElement(), outline, outlineForce, lineAppearance, fillAppearance, false);
	}

	private Action createNextAnchorPointAction(int lineIndex, ACCreateFigurePlane createFigure) {
		// Each anchor sits at relative position 0.5 on its line.
		return new ACCreateAnchorRelativePosition(getActionContext(), createFigure.getFigure().getPointListRW().getLineRW(lineIndex), 0.5);
	}

	/**
	 * Null until step 1 has been created.
	 */
	public IPMPlanElementFMCBDChannelRO getCreatedChannel() {
		return this.createdChannel;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("TACreateFMCBDChannel (Points ").append(this.outline).append(")").toString();
	}

}
