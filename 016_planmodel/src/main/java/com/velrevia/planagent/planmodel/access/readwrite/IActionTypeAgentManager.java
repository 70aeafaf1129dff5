/*
 * Registry of reaction managers, one for each kind of model action, so a caller fetches the
 * manager for the action it is about to carry out. The fourteen getters fall into groups. Figures
 * have create, move, geometry change, geometry attribute change and delete. Supplements have
 * create, modify and delete. Anchorings have create. Containment has add and remove. Plan elements
 * can have their name, description and aspect ID set. No setters exist, so the implementation
 * decides which managers are returned.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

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

public interface IActionTypeAgentManager {

	public IRACreateFigureManager getReactionCreateFigureAgent();
	public IRAMoveFigureManager getReactionMoveFiguresAgent();
	public IRAChangeGeometryFigureManager getReactionChangeGeometryFigureAgent();
	public IRAChangeGeometryAttributeFigureManager getReactionChangeGeometryAttributeFigureAgent();
	public IRADeleteFigureManager getReactionDeleteFigureAgent();
	
	public IRACreateSupplementManager getReactionCreateSupplementAgent();
	public IRAModifySupplementManager getReactionModifySupplementAgent();
	public IRADeleteSupplementManager getReactionDeleteSupplementAgent();

	/**
	 * Anchorings have only a creation manager here, with no delete or modify counterpart.
	 */
	public IRACreateAnchoringManager getReactionCreateAnchoringAgent();

	/**
	 * Containment changes only through adding or removing a relation; there is no modify variant.
	 */
	public IRAAddContainmentManager getReactionAddContainmentAgent();
	public IRARemoveContainmentManager getReactionRemoveContainmentAgent();

	public IRASetPlanElementNameManager getReactionSetNameAgent();
	public IRASetPlanElementDescriptionManager getReactionSetDescriptionAgent();
	public IRASetPlanElementAspectIDManager getReactionSetAspectIDAgent();

	
}
