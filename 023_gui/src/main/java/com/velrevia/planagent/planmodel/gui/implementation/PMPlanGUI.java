/*
 * Defines the plan kind with type id "gui". It lists which GUI widget and comment element types
 * such a plan may hold, and it answers the model's layout questions itself. getRoutingManager,
 * getNestingManager and getAnchoringDecider each return this object, so anchoring, nesting and
 * routing queries all land in the methods below. Those methods refuse anchoring and nesting, route
 * by removing anchorings, accept every transaction and report vertical flow.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDecider;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.cm.routing.RemoveAnchoringRouter;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.relations.PlanElementRelation;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

public class PMPlanGUI extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager
{
	/**
	 * Plan type id. XML_TYPE takes the same value and is the type stamped on a newly created plan.
	 */
	public static final String			PLAN_TYPE_ID						= "gui";

	private static String				XML_TYPE							= PLAN_TYPE_ID;

	/**
	 * Element type ids a GUI plan accepts: fourteen "gui." widget types, then four comment and
	 * legend types under the "fmc.cm." prefix.
	 */
	private static final String			supportedPlanElementTypeIDs[]		= new String[] {
			"gui.radiobutton",
			"gui.checkbox",
			"gui.button",
			"gui.textbox",
			"gui.window",
			"gui.line",
			"gui.scrollbar",
			"gui.dropdown",
			"gui.tablecolumn",
			"gui.group",
			"gui.progressbar",
			"gui.tab",
			"gui.expandicon",
			"gui.image",
			
			"fmc.cm.lineshapecomment",
			"fmc.cm.planecomment",
			"fmc.cm.dotscomment",
			"fmc.cm.legend"
	};

	/**
	 * Rebuilds a plan around an existing persistent object; unlike the other constructor, it sets
	 * no type here.
	 */
	public PMPlanGUI(PlanModelMgr planModelMgr, EOPlan eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Starts a new plan and sets its type to XML_TYPE, that is "gui".
	 */
	public PMPlanGUI(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.setType(XML_TYPE);
	}

	@Override
	public String[] getSupportedPlanElementTypeIDs() {
		// The same static array is returned on each call, not a fresh copy.
		return supportedPlanElementTypeIDs;
	}

	@Override
	public IRoutingManager getRoutingManager() {
		return this;
	}
	
	@Override
	public INestingManager getNestingManager() {
		return this;
	}

	@Override
	public IAnchoringDecider getAnchoringDecider() {
		return this;
	}

	/**
	 * Never wishes for an anchoring, whatever source and destination are given.
	 */
	@Override
	public boolean isDesirableAnchoring(IAnchoringSource source, IAnchoringDestination destination) {
		return false;
	}
	
	/**
	 * Refuses every source and destination pair.
	 */
	@Override
	protected boolean isAllowedAnchoring(IAnchoringSource source, IAnchoringDestination destination) {
		return false;
	}

	/**
	 * Ignores both arguments and hands out a new RemoveAnchoringRouter on each call, in line with
	 * the refusal of anchorings above.
	 */
	@Override
	public IRouter getRouter(IAnchoring anchoring, IRoutingParameters routingParameters) {
		return new RemoveAnchoringRouter();
	}

	/**
	 * Refuses every inner and outer pair, so this manager lets no element nest inside another.
	 */
	@Override
	public boolean decideNesting(INestable inner, INestable outer) {
		return false;
	}

	/**
	 * Uses the shared AllowAllTransactionsTransactionValidator instance rather than a validator of
	 * its own.
	 */
	@Override
	public ITransactionValidator getTransactionValidator() {
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	/**
	 * Returns null for every combination of element types and line appearances, so callers must
	 * handle a null relation.
	 */
	@Override
	public PlanElementRelation analyzePlanElementRelation(
			String startPlanElementType,
			String endElementType,
			ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO,
			ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO,
			ILineAppearanceRO lineAppearanceRO
	) {
		return null;
	}

	@Override
	public FlowType getFlowType() {
		return FlowType.VERTICAL;
	}
}
