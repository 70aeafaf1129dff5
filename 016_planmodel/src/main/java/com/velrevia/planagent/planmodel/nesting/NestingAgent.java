/*
 * Works out by geometry how nestable objects contain one another and turns changes in that
 * containment into actions. It serves as a structure provider: elements come from the nesting
 * manager, parents and children come from each INestable, and ancestry comes from a rectangle and
 * polygon test. Each public create, update or remove call lays a fresh StructureProxy over this
 * provider, applies the change there, and converts the proxy's removed and created relations into
 * actions for the caller to run. The delegating structure built in the constructor answers the two
 * ancestor and descendant queries at the end.
 */
package com.velrevia.planagent.planmodel.nesting;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import de.plans.lib.structure.IStructureProviderRW;
import de.plans.lib.structure.Relation;
import de.plans.lib.structure.StructureDelegating;
import de.plans.lib.structure.StructureLogging;
import de.plans.lib.structure.StructureProxy;

import java.util.Collection;
import java.util.Iterator;

public class NestingAgent implements IStructureProviderRW {

	private final StructureDelegating structure;
	private static final ILogger logger = Logger.getLogger(NestingAgent.class);	
	private final INestingManager nestingManager;
		
	public NestingAgent(final INestingManager nestingManager) {
		this.nestingManager = nestingManager;
		// The delegating structure wraps this provider and later answers getAllNestingElements and
		// getAllNestedElements.
		this.structure = new StructureDelegating(this);
	}
	
	// create actions to nest createdNestableObjects
	// does not modify any nestings
	public ActionIterator createNestings(final Collection createdNestableObjects, final ActionContext actionContext) {
		if (logger.isDebugEnabled(57)) {
			logger.debug(57, "  ~ **** Starting nesting agent: create nesting **** ");
		}		
		// A new proxy is built per call, so nothing from an earlier call carries over; it records
		// the relation changes for the created objects, and getContainmentChangeActions reads them
		// back.
		final StructureProxy simulationStructure =new StructureProxy(this);
		simulationStructure.createProxiedElementsRelations(createdNestableObjects);
		final ActionIterator createNestingActions = getContainmentChangeActions (simulationStructure, actionContext);
		if (logger.isDebugEnabled(57)) {
			logger.debug(57, "  ~ **** nesting agent finished **** ");
		}		
		return createNestingActions;
	}
	
	
	// create actions to update nestings of changedNestableObjects
	// does not modify any nestings	
	public ActionIterator updateNestings(final Collection changedNestableObjects, final ActionContext actionContext) {
		if (logger.isDebugEnabled(57)) {
			logger.debug(57, "  ~ **** Starting nesting agent: update nesting **** ");
		}		
		final StructureProxy simulationStructure =new StructureProxy(this);
		// Works like createNestings, except that the proxy is told the objects changed rather than
		// appeared.
		simulationStructure.updateProxiedElementsRelations(changedNestableObjects);
		final ActionIterator changeNestingActions = getContainmentChangeActions (simulationStructure, actionContext);
		if (logger.isDebugEnabled(57)) {
			logger.debug(57, "  ~ **** nesting agent finished **** ");
		}		
		return changeNestingActions;
	}
	
	
	// create actions to remove nestings of removedNestableObjects
	// does not modify any nestings	
	public ActionIterator removeNestings(final Collection removedNestableObjects, final ActionContext actionContext) {
		if (logger.isDebugEnabled(57)) {
			logger.debug(57, "  ~ **** Starting nesting agent: remove nesting **** ");
		}		
		final StructureProxy simulationStructure =new StructureProxy(this);
		// The proxy records the relations that disappear with the removed objects; the actions are
		// produced the same way as for creation.
		simulationStructure.removeProxiedElementsRelations(removedNestableObjects);
		final ActionIterator removeNestingActions = getContainmentChangeActions (simulationStructure, actionContext);
		if (logger.isDebugEnabled(57)) {
			logger.debug(57, "  ~ **** nesting agent finished **** ");
		}		
		return removeNestingActions;
	}
	
	
	/**
	 * Every removed relation becomes a remove-containment action and every created relation a
	 * create-containment action, with relation parent as container and child as contained. All
	 * removals are queued before any creation, so 2 removed and 3 created relations give an
	 * iterator sized 5 that holds the two removals first.
	 */
	private ActionIterator getContainmentChangeActions (StructureLogging structure, final ActionContext actionContext) {
		final Collection containmentsToRemove = structure.getRemovedRelations();
		final Collection containmentsToCreate = structure.getCreatedRelations();		
		final int numberOfActions = containmentsToRemove.size() + containmentsToCreate.size();
		final PredeterminedActionIterator actions = new PredeterminedActionIterator(numberOfActions);
		
		// With no changes, both branches return the same empty iterator, sized 0.
		if (numberOfActions > 0) {
			for (final Iterator i = containmentsToRemove.iterator(); i.hasNext(); ) {
				final Relation relation = (Relation) i.next();
				final INestable container = (INestable) relation.getParent();
				final INestable contained = (INestable) relation.getChild();
				final Action removeAction = ActionFactory.createACRemoveContainment(actionContext, container, contained);
				actions.addAction(removeAction);
				if (logger.isDebugEnabled(57)) {
					logger.debug(57, "  ~ ~ ~ ~ Nesting agent: containment removed (" + container + " contained " + contained + ")");
				}
			}
			for (final Iterator i = containmentsToCreate.iterator(); i.hasNext(); ) {
				final Relation relation = (Relation) i.next();
				final INestable container = (INestable) relation.getParent();
				final INestable contained = (INestable) relation.getChild();
				final Action createAction = ActionFactory.createACCreateContainment(actionContext, container, contained);
				actions.addAction(createAction);
				if (logger.isDebugEnabled(57)) {
					logger.debug(57, "  ~ ~ ~ ~ Nesting agent: containment created (" + container + " contains " + contained + ")");
				}
			}
			return actions;
		} else {
			return actions;
		}
	}
	
		
	/*---------------------------------------------------------------------------------------------
	 |                                     StructureProviderRO                                     |
	 ---------------------------------------------------------------------------------------------*/
	public int getNumberOfElements() {
		// Asks the manager for its list on every call; nothing is cached here.
		return nestingManager.getNestableObjects().size();
	}
	
	public Collection getAllElements() {
		return nestingManager.getNestableObjects();
	}
	
	public Collection getParents(final Object element) {
		return ((INestable)element).getNestableContainers();
	}
	
	public Collection getChildren(final Object element) {
		return ((INestable)element).getNestableContainedNestables();
	}
	
	/**
	 * Ancestry is purely geometric and one-sided: A is an ancestor of B only if A contains B and B
	 * does not contain A, so two objects whose shapes contain each other are never ancestors of
	 * one another.
	 */
	public boolean isAncestor(final Object ancestor, final Object descendant) {
		final INestable container = (INestable)ancestor;
		final INestable contained = (INestable)descendant;
		final boolean isContained = isContained(container, contained) && !isContained(contained, container);
		return isContained;
	}
	
	/**
	 * Each test runs only if the one before it passed. The container's inner bounds must be
	 * non-null, the contained outer bounds must be non-null and pass the rectangle check, and the
	 * container inline must be a polygon with at least 3 corners before the polygon check decides.
	 * Any null, or an inline with 2 corners or fewer, gives false.
	 */
	private boolean isContained(final INestable container, final INestable contained) {
		boolean isContained = false;
		
		final Rectangle containerBounds = container.getNestingInnerBounds();
		if (containerBounds != null) {
			final Rectangle containedBounds = contained.getNestingOuterBounds();
			if (containedBounds != null && containerBounds.isInside(containedBounds)) {
				final Polygon containerInline = container.getNestingInline();
				if (containerInline != null && containerInline.getPolygonCornerPointCount() > 2) {
					final Polygon containedOutline = contained.getNestingOutline();
					isContained = containerInline.isInside(containedOutline);
				}
			}
		}
		return isContained;
	}
	
	public int getStructureTypeHint() {
		return 2;
	}
	
	/*---------------------------------------------------------------------------------------------
	 |                                     StructureProviderRW                                     |
	 ---------------------------------------------------------------------------------------------*/
	public void createRelation(final Relation relation) {
		// The assert fires only when assertions are enabled; otherwise the call returns without
		// changing anything.
		assert (false):"createRelation may not be called on NestigAgents";
	}
	
	public void removeRelation(final Relation relation) {
		assert (false):"removeRelation may not be called on NestigAgents";
	}
	
	/*---------------------------------------------------------------------------------------------
	 |                                       NestingAgent API                                      |
	 ---------------------------------------------------------------------------------------------*/
	public Collection<INestable> getAllNestingElements(final Collection elements) {
		// Delegates to the structure built in the constructor, which works over this provider's
		// elements, parents and children.
		return this.structure.getAllDelegatedAncestors(elements);
	}

	public Collection<INestable> getAllNestedElements(final Collection elements) {
		return this.structure.getAllDelegatedDescendants(elements);
	}
}
