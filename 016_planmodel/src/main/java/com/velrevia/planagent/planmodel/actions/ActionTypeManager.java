/*
 * Acts as the single access point through which the plan model obtains the reaction manager for
 * each kind of change. Every getter returns the getInstance result of the matching action-type
 * agent. No agent is created here, and all callers of one getter share whatever instance that
 * agent keeps. The manager is itself a lazily created singleton with no state of its own, so its
 * getters may be called in any order and repeatedly.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IActionTypeAgentManager;
import com.velrevia.planagent.planmodel.reactions.IRAAddContainmentManager;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryAttributeFigureManager;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigureManager;
import com.velrevia.planagent.planmodel.reactions.IRACreateAnchoringManager;
import com.velrevia.planagent.planmodel.reactions.IRACreateFigureManager;
import com.velrevia.planagent.planmodel.reactions.IRACreateSupplementManager;
import com.velrevia.planagent.planmodel.reactions.IRADeleteFigureManager;
import com.velrevia.planagent.planmodel.reactions.IRADeleteSupplementManager;
import com.velrevia.planagent.planmodel.reactions.IRAModifySupplementManager;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigureManager;
import com.velrevia.planagent.planmodel.reactions.IRARemoveContainmentManager;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementAspectIDManager;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementDescriptionManager;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementNameManager;

public class ActionTypeManager implements IActionTypeAgentManager {

	static private ActionTypeManager singleton;

	/**
	 * The null check and the assignment happen under the class lock, so concurrent first callers
	 * cannot create two managers; the return reads the field after the lock is released.
	 */
	static public ActionTypeManager getInstance() {
		synchronized (ActionTypeManager.class) {
			if (ActionTypeManager.singleton == null) {
				ActionTypeManager.singleton = new ActionTypeManager();
			}
		}
		return ActionTypeManager.singleton;
	}

	@Override
	public IRACreateFigureManager getReactionCreateFigureAgent() {
		// Returns the shared create-figure agent; repeated calls give the same object because that
		// agent's getInstance caches it.
		return ActionTypeCreateFigureAgent.getInstance();
	}

	@Override
	public IRAMoveFigureManager getReactionMoveFiguresAgent() {
		return ActionTypeMoveFigureAgent.getInstance();
	}

	@Override
	public IRADeleteFigureManager getReactionDeleteFigureAgent() {
		return ActionTypeDeleteFigureAgent.getInstance();
	}

	@Override
	public IRACreateSupplementManager getReactionCreateSupplementAgent() {
		return ActionTypeCreateSupplementAgent.getInstance();
	}

	@Override
	public IRAModifySupplementManager getReactionModifySupplementAgent() {
		return ActionTypeModifySupplementAgent.getInstance();
	}

	@Override
	public IRADeleteSupplementManager getReactionDeleteSupplementAgent() {
		return ActionTypeDeleteSupplementAgent.getInstance();
	}

	@Override
	public IRACreateAnchoringManager getReactionCreateAnchoringAgent() {
		return ActionTypeCreateAnchoringAgent.getInstance();
	}

	@Override
	public IRASetPlanElementNameManager getReactionSetNameAgent() {
		return ActionTypeSetPlanElementNameAgent.getInstance();
	}

	@Override
	public IRASetPlanElementDescriptionManager getReactionSetDescriptionAgent() {
		return ActionTypeSetPlanElementDescriptionAgent.getInstance();
	}

	@Override
	public IRASetPlanElementAspectIDManager getReactionSetAspectIDAgent() {
		return ActionTypeSetPlanElementAspectIDAgent.getInstance();
	}

	@Override
	public IRAChangeGeometryAttributeFigureManager getReactionChangeGeometryAttributeFigureAgent() {
		return ActionTypeChangeGeometryAttributeFigureAgent.getInstance();
	}

	@Override
	public IRAChangeGeometryFigureManager getReactionChangeGeometryFigureAgent() {
		// Hands out the agent whose entries treat two geometry changes of the same figure as
		// equal.
		return ActionTypeChangeGeometryFigureAgent.getInstance();
	}

	@Override
	public IRAAddContainmentManager getReactionAddContainmentAgent() {
		return ActionTypeAddContainmentAgent.getInstance();
	}

	@Override
	public IRARemoveContainmentManager getReactionRemoveContainmentAgent() {
		return ActionTypeRemoveContainmentAgent.getInstance();
	}

}
