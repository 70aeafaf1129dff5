/*
 * A placeholder plan that serves as its own routing manager, nesting manager, anchoring decider
 * and transaction validator. Every decision method gives a negative or empty answer: no router, no
 * nesting, no anchoring, failed validation, an unknown flow type and no supported element types.
 * createDummyPlan builds one through a fresh model manager.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.planmodel.anchoring.AnchoringDecision;
import com.velrevia.planagent.planmodel.anchoring.AnchoringProposal;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDecider;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import java.util.Collection;

import org.eclipse.core.runtime.CoreException;

public class PMPlanDummy extends PMPlan implements IRoutingManager,INestingManager,IAnchoringDecider,ITransactionValidator{
	private static final ILogger logger = Logger.getLogger(PMPlanDummy.class);
	/**
	 * Exceptions from create are only logged, so the method still returns whatever plan the
	 * manager holds at that point.
	 */
	public static PMPlan createDummyPlan(){
		// Create DUMMY plan
		final PlanModelMgr planModelMgr=new PlanModelMgr();
		try {
			planModelMgr.create(null);
		} catch (EXPlanModelObjectFactoryException e) {
			logger.error("DUMMY plan creation failed",e);
		} catch (CoreException e) {
			logger.error("DUMMY plan creation failed",e);
		} catch (PlugInClassExtensionFactoryException e) {
			logger.error("DUMMY plan creation failed",e);
		}
		return planModelMgr.getPlan();
	}
	protected PMPlanDummy(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	/**
	 * Each manager getter returns this object, so every request for routing, nesting, anchoring or
	 * transaction checks lands on the methods below.
	 */
	public IRoutingManager getRoutingManager() {
		return this;
	}
	public INestingManager getNestingManager() {
		return this;
	}
	public IAnchoringDecider getAnchoringDecider() {
		return this;
	}
	public ITransactionValidator getTransactionValidator() {
		return this;
	}
	public IRouter getRouter(IAnchoring anchoring,IRoutingParameters routingParameters) {
		return null;
	}

	public boolean decideNesting(INestable inner,INestable outer) {
		return false;
	}
	
	public AnchoringDecision decideAnchoring(IAnchoringSource source,Collection<AnchoringProposal> destinations) {
		return null;
	}
	public boolean isDesirableAnchoring(IAnchoringSource source,IAnchoringDestination destination) {
		return false;
	}

	/**
	 * Both validation hooks return false, so every transaction checked against this plan is
	 * rejected, before and after.
	 */
	public boolean validateTransactionPre(Transaction transaction){
		return false;
	}
	public boolean validateTransactionPost(Transaction transaction){
		return false;
	}
	public FlowType getFlowType(){
		return FlowType.UNKNOWN;
	}
	/**
	 * An empty array, so no plan element type counts as supported.
	 */
	public String[] getSupportedPlanElementTypeIDs(){
		return new String[]{};
	}
	protected boolean isAllowedAnchoring(IAnchoringSource source,IAnchoringDestination destination) {
		return false;
	}
}
