/*
 * Base action for changing the geometry of one plan object, which is either a figure or a
 * graphical supplement. Before the change, getPreActionIterator asks the anchoring agent for
 * actions that remove anchorings. It always passes the destination contributors, and passes the
 * primary source contributors only when removeSourceAnchorings is set. It passes nothing when the
 * action is a no-op. The change is recorded as one type-2 model change on the object's point list.
 * The reaction entry is built from the pre-state geometry the subclass supplies and is routed to
 * the figure or the supplement reaction agent.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.anchoring.AnchoringAgent;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract public class ACAbstractModifyGeometry extends Action {

    private final IPMPlanObjectRW planObject;
    /**
     * When false, the source contributor collection stays empty, so only destination contributors
     * reach the anchoring agent.
     */
    private final boolean removeSourceAnchorings;

    public ACAbstractModifyGeometry(IPMPlanObjectRW planObject, boolean removeSourceAnchorings, ActionContext actionContext) {
        super(actionContext);
        this.planObject = planObject;
        this.removeSourceAnchorings = removeSourceAnchorings;
    }

    public IPMPlanObjectRW getPlanObject() {
        return planObject;
    }

    @Override
    public ActionIterator getPreActionIterator() {

        ActionIterator preActionIterator;

        if (!isNop()) {

            AnchoringAgent anchoringAgent = getPlanModelMgr().getAnchoringAgent();

            Collection sourceContributors = new ArrayList();

            if (removeSourceAnchorings) {
                sourceContributors.addAll(getPrimaryAnchoringSourceContributors());
            }

            Collection destinationContribturos = getAnchoringDestinationContributors();

            ActionIterator removeAnchoringActionIterator = anchoringAgent.removeAnchorings(sourceContributors, destinationContribturos, getActionContext());

            preActionIterator = removeAnchoringActionIterator;
        } else {
            // When isNop() reports nothing to do, the empty iterator is returned and the anchoring
            // agent is not asked at all.
            preActionIterator = ActionIterator.EMPTY_ACTION_ITERATOR;
        }

        return preActionIterator;
    }

    @Override
    public Set getChanges() {
        
        // The change is registered on the point list rather than on the plan object itself, always
        // with change type 2.
        IModelChangeRW modelChange = getIPlanModelObjectFactoryRW().createModelChange( getPlanObject().getPointListRW(), 2);

        Set changes = Collections.singleton(modelChange);

        return changes;
    }

    @Override
    public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {

        IPMPlanObjectRW planObj = getPlanObject();

        // A figure goes to the change-geometry-figure reaction agent together with the pre-state.
        // A supplement is wrapped in a one-entry map keyed by itself, because the
        // modify-supplement agent takes a map of supplements.
        if (planObj instanceof IPMFigureRW) {

            IPMFigureRW figure = (IPMFigureRW)planObj;
            return Collections.singleton(
                    getActionContext().getActionTypeAgentManager().getReactionChangeGeometryFigureAgent().getEntryForCompressedList(
                            figure, 
                            getPreStateGeometry(),
                            getActionContext())); 
        } else if (planObj instanceof IPMGraphicalSupplementRW) {
            Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
            changedSupplements.put((IPMGraphicalSupplementRW)planObject, getPreStateGeometry());

            return Collections.singleton( 
                    getActionContext().getActionTypeAgentManager().getReactionModifySupplementAgent().getEntryForCompressedList(
                            changedSupplements,
                            getActionContext())); 
        } else {
            // Any other plan object trips the assertion; with assertions off, the method returns
            // null instead of a collection.
            assert false : "point not part of supplement or figure";
            return null;
        }
    }

    /**
     * Must return the positions as they were before the change, since they feed the reaction
     * entry.
     */
    abstract protected List<PositionAndPoint> getPreStateGeometry();

    abstract protected  Collection getPrimaryAnchoringSourceContributors();

    abstract protected  Collection getSecondaryAnchoringSourceContributors();
    
    /**
     * These are handed to the anchoring agent in every pre-action that is not a no-op, whatever
     * removeSourceAnchorings says.
     */
    abstract protected  Collection getAnchoringDestinationContributors();

    @Override
    public IPMSemanticalUnitRW getSemanticalUnit() {
        // The plan element serves as the semantical unit here, whereas the move action uses the
        // element's plan.
        return getPlanObject().getPlanElementRW();
    }

}
