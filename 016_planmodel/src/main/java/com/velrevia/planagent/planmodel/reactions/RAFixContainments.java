package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ACReorderPlanElementStructure;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.nesting.NestingAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps plan-element nesting consistent after geometry, attribute, creation, move and containment
 * changes, handing the work to the plan model's NestingAgent.
 */
public class RAFixContainments implements IRAChangeGeometryFigure, IRAChangeGeometryAttributeFigure, IRAFiguresCreated, IRAMoveFigure, IRAAddContainment, IReactionPostprocessing {

	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {
		Collection<IPMPlanElementRW> nestables = getRelatedNestables(Collections.singleton(figure));
		return updateNestings(nestables, context);
	}

	public ActionIterator createReactionsFigureGeometryAttributeChanged(IPMFigureRW figure, ActionContext context) {
		Collection<IPMPlanElementRW> nestables = getRelatedNestables(Collections.singleton(figure));
		return updateNestings(nestables, context);
	}

	/**
	 * New figures get nestings created; every other change only updates existing ones.
	 */
	public ActionIterator createReactionsFiguresCreated(List<IPMFigureRW> createdFigures, ActionContext context) {
		Collection<IPMPlanElementRW> nestables = getRelatedNestables(createdFigures);
		return createNestings(nestables, context);
	}

	public ActionIterator createReactionsFiguresMoved(FigureMovements figureMovements, ActionContext context) {
		Collection<IPMPlanElementRW> nestables = getRelatedNestables(figureMovements.getMovedFigures());
		return updateNestings(nestables, context);
	}

	private ActionIterator createNestings(Collection<IPMPlanElementRW> nestables, ActionContext actionContext) {
		final NestingAgent nestingAgent = actionContext.getPlanModelMgr().getNestingAgent();
		return nestingAgent.createNestings(nestables, actionContext);
	}
	
	private ActionIterator updateNestings(Collection<IPMPlanElementRW> nestables, ActionContext actionContext) {
		final NestingAgent nestingAgent = actionContext.getPlanModelMgr().getNestingAgent();
		return nestingAgent.updateNestings(nestables, actionContext);
	}
	
	/**
	 * <p>Returns a set of plan elements that should be considered for nesting. This collection
	 * includes the plan elements of all given figures.
	 * @param figures The changed figures.
	 * @return A new collection that contains the plan elements of the given figures.
	 */
	private Collection<IPMPlanElementRW> getRelatedNestables(Collection<IPMFigureRW> figures){
		
		// add primary nestings
		Collection<IPMPlanElementRW> relatedNestables = new HashSet<IPMPlanElementRW>(figures.size());
		// Figures of the same plan element add it only once, because the result is a set.
		for (IPMFigureRW figure : figures) {

			// add the nested element
			IPMPlanElementRW planElement = figure.getPlanElementRW();
			relatedNestables.add(planElement);
		}

		return relatedNestables;
	}

	/**
	 * Returns null, not an empty iterator, when no reordering is needed.
	 */
	public ActionIterator createReactionsContainmentAdded(IPMContainmentRW containment, ActionContext context) {
		PredeterminedActionIterator resortActions = null;
		
		IPMPlanElementRW container = containment.getContainingPlanElementRW();
		IPMPlanElementRW contained = containment.getContainedPlanElementRW();
		
		int containerIdx = container.getPlanRW().getPlanElementIndex(container);
		int containedIdx = container.getPlanRW().getPlanElementIndex(contained);
		
		// A contained element has to lie behind its container in the plan's element order; a
		// higher index here means the container lies in front.
		if(containerIdx > containedIdx){
			// need to resort because the contained object does not lie behind the container

			// get all containers that lie in front of the containedIdx
			Collection<IPMPlanElementRW> allContainerElements = contained.getAllContainersRW();
			Collection<IPMPlanElementRW> sendToBack = new ArrayList<IPMPlanElementRW>(allContainerElements.size());
			// Every container of the contained element that lies in front of it is checked, not
			// only the one just added, so the whole chain ends up in front.
			for (IPMPlanElementRW currentContainer : allContainerElements) {
				int currentContainerIdx = container.getPlanRW().getPlanElementIndex(currentContainer);
				if(currentContainerIdx > containedIdx){
					sendToBack.add(currentContainer);
				}
			}
			
			if(!sendToBack.isEmpty()){
				// all containers that lie in front of the contained must be sent to the end
				Action resortAction = new ACReorderPlanElementStructure(context, sendToBack, containedIdx);
				resortActions = new PredeterminedActionIterator(1);
				resortActions.addAction(resortAction);
			}
		}
		
		return resortActions;
	}


	
}
