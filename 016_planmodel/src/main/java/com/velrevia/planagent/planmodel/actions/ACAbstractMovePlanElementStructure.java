/*
 * Base action that moves a group of plan elements, each by the vector a subclass returns from
 * getDistance. setStateToPost shifts each element by its vector, and setStateToPre shifts it by
 * turn180() of that vector. For undo to put the elements back, getDistance must return the same
 * vector on every call. The action counts as a no-op when no vector has an abs() above 1e-10.
 * Before a real move with removeSourceAnchorings set, the anchoring agent removes anchorings among
 * the moved elements. Changes are one type-2 model change per element, and the reactions cover
 * every figure of the elements and all supplements of those figures.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.anchoring.AnchoringAgent;
import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract public class ACAbstractMovePlanElementStructure extends Action {
    /**
     * Raw list, asserted non-empty and holding only IPMPlanElementRW. Its order drives the move,
     * check and reaction loops, and getSemanticalUnit reads element 0.
     */
    private final List planElements;
    private final boolean removeSourceAnchorings;

    public ACAbstractMovePlanElementStructure(ActionContext actionContext, List planElements, boolean removeSourceAnchorings) {
        super(actionContext);

        // An empty list would leave getSemanticalUnit without an element to take the plan from.
        assert planElements.size() > 0: "size of planElements <= 0";
        assert CheckerTool.checkContainsIPMPlanElementRWsOnly(planElements);

        this.planElements = planElements;
        this.removeSourceAnchorings = removeSourceAnchorings;
    }

	abstract protected GeoVector getDistance(IPMPlanElementRW pe);

    @Override
	protected void setStateToPost() {

		Iterator i = planElements.iterator();
		while (i.hasNext()) {
			IPMPlanElementRW planElement = (IPMPlanElementRW) i.next();
            GeoVector distance = getDistance(planElement);

			ActionTool.movePlanElement(planElement, distance);
		}

	}

    @Override
	protected void setStateToPre() {

		Iterator i = planElements.iterator();
		while (i.hasNext()) {
			IPMPlanElementRW planElement = (IPMPlanElementRW) i.next();
            GeoVector distance = getDistance(planElement);

			ActionTool.movePlanElement(planElement, distance.turn180());
		}

	}

    @Override
	public boolean isDupe(Action action) {
		// Duplicate detection is not supported; any call throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

    @Override
	public boolean isNop() {

		boolean isNop = true;

		// The loop stops at the first element that moves: with abs() values 5e-11 then 3, the
		// second element ends the check.
		for (int i = 0; isNop && (i < planElements.size()); i++) {

			IPMPlanElementRW planElement = (IPMPlanElementRW) planElements.get(i);

            GeoVector distance = getDistance(planElement);

			if (distance.abs() > 1e-10) {
				isNop = false;
			}
		}

		return isNop;
	}

    @Override
	public ActionIterator getPreActionIterator() {

		ActionIterator preActionIterator;
		
		// Anchorings are left alone both for a no-op and when removeSourceAnchorings is false.
		// ACAbstractModifyGeometry, by contrast, still removes destination anchorings.
		if (isNop() || !removeSourceAnchorings) {
			preActionIterator = ActionIterator.EMPTY_ACTION_ITERATOR;
		} else {
			
			AnchoringAgent anchoringAgent = getPlanModelMgr().getAnchoringAgent();
			// The same element list is passed as both the source and the destination contributors.
			ActionIterator removeAnchoringActionIterator =
				anchoringAgent.removeAnchorings
					(
						planElements,
						planElements,
						getActionContext());
			
			preActionIterator = removeAnchoringActionIterator;
		}

		return preActionIterator;
	}
	
    @Override
	public Set getChanges() {
		Set changes = new HashSet(planElements.size());
		
		Iterator i = planElements.iterator();
		while (i.hasNext()) {
			IPMPlanElementRW planElement = (IPMPlanElementRW) i.next();
			
			changes.add(getIPlanModelObjectFactoryRW().createModelChange( planElement, 2));
		}
		
		return changes;
	}

    @Override
	public Collection getEntriesForCompressedReactionList() {
        FigureMovements figureMovements = new FigureMovements();
        Collection<IPMGraphicalSupplementRW> movedSupplements = new ArrayList<IPMGraphicalSupplementRW>();

		for (int e=0; e<planElements.size(); e++) {
            IPMPlanElementRW planElement = (IPMPlanElementRW) planElements.get(e);
            GeoVector distance = getDistance(planElement);

            // Each figure is recorded with its element's vector, and every supplement of that
            // figure is collected for the supplement reaction.
            for (int i=0; i<planElement.getFigureCount(); i++) {
                IPMFigureRW figure = planElement.getFigureRW(i);
                figureMovements.addMovement(figure, distance);
               
                for (int j=0; j<figure.getGraphicalSupplementCount(); j++) {
                    movedSupplements.add(figure.getGraphicalSupplementRW(j));
                }
            }
		}
        
        Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> movedSupplementsWithGeometry = 
            New.hashMap(movedSupplements.size());
        for (IPMGraphicalSupplementRW supplement : movedSupplements) {
            // Supplements are mapped to null geometry, whereas ACAbstractModifyGeometry passes the
            // pre-state points; a supplement collected twice ends up as one key.
            movedSupplementsWithGeometry.put(supplement, null);
        }

		// Holds the figure-move entry and the supplement entry, which are built even when the
		// elements have no figures.
		Collection reactions = new HashSet();

        reactions.add(
                getActionContext().getActionTypeAgentManager().getReactionMoveFiguresAgent().getEntryForCompressedList(
                        figureMovements,
                        getActionContext()));
        reactions.add(
                getActionContext().getActionTypeAgentManager().getReactionModifySupplementAgent().getEntryForCompressedList(
                        movedSupplementsWithGeometry,
                        getActionContext()));
        
        return reactions;
	}

    @Override
	public IPMSemanticalUnitRW getSemanticalUnit() {

		// The plan of the first element stands for the whole group, and the constructor assertion
		// keeps index 0 valid.
		IPMPlanElementRW onePlanElement = (IPMPlanElementRW) planElements.get(0);
		IPMSemanticalUnitRW semanticalUnit = onePlanElement.getPlanRW();

		return semanticalUnit;
	}

	/**
	 * Returns the stored list itself, so changes to it alter what this action moves.
	 */
	public List getPlanElements() {
		return planElements;
	}

	public String toString() {
		return "ACAbstractMovePlanElementStructure (plan elements "+planElements+")";
	}
	

}
