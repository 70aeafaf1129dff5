/*
 * Implements the plan viewer operations against the plan held by an internal plan agent, which
 * loads that plan once at construction. Deleting elements and copying in external plan data each
 * go through a transaction that runs only if it validates and otherwise raises
 * IllegalArgumentException. Highlighting and projection compare the requested set with the
 * requests already stored on the plan, then attach or detach only the difference and collect one
 * model change per affected object. After each highlight or projection update, the collected
 * changes go to the subclass through viewerModelsChanged.
 */
package com.velrevia.planagent.planviewer;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.IInternalAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.controllinginterface.planviewer.IPlanDataProvider;
import com.velrevia.planagent.controllinginterface.planviewer.IPlanViewerExtension;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringContext;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.transactions.TADeletePlanElementStructure;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import de.plans.lib.util.gui.IProgressDisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class PlanViewerExtension implements IPlanViewerExtension {

	private final IInternalAbstractPlanAgent abstractPlanAgent;
	
	/**
	 * The plan is loaded here, before any other method can run, so getPlan can be used freely
	 * afterwards; if loading fails, the exception propagates from the constructor.
	 */
	public PlanViewerExtension(IInternalAbstractPlanAgent abstractPlanAgent, IProgressDisplay progress) throws EXSetupPlanException {
		assert abstractPlanAgent != null;
		this.abstractPlanAgent = abstractPlanAgent;
		
		abstractPlanAgent.loadPlan(progress);
	}
		
	@Override
	public void removePlanElements(final Collection<String> planElementUIDs) {
		
		final IPMPlanRO plan = getPlan();
		
		final List<IPMPlanElementRO> planElements = new ArrayList<IPMPlanElementRO>(planElementUIDs.size());
		// UIDs with no matching element in the plan are skipped silently, so a collection of only
		// unknown UIDs still builds a transaction, over an empty list.
		for (final String planElementUID : planElementUIDs) {
            final IPMPlanElementRO planElement = plan.getPlanElementRO(planElementUID);
            if (planElement != null) {
                planElements.add(planElement);
            }
        }
	
		final ActionParameters actionParameters = ActionParameters.DUMMY; 
		final Transaction transaction = new TADeletePlanElementStructure(planElements, actionParameters);
		// The plan is touched only if the transaction validates; otherwise dodo is never called
		// and the caller gets IllegalArgumentException.
		if (transaction.isValid()) {
			transaction.dodo();
		} else {
			throw new IllegalArgumentException("The stated plan elements cannot be deleted from the given plan.");
		}
	}
	
	@Override
	public void createPlanElements(final IPlanDataProvider planLoader, GeoVector translation, final double anchoringTolerance) {


		// A separate model manager parses the supplied data into a plan of its own, which serves
		// only as the source of the copy below.
		final PlanModelMgr planModelMgr = new PlanModelMgr();

		try {
			planModelMgr.load(planLoader);
		} catch (EXPlanCreationException e) {
			throw new IllegalArgumentException("Cannot read plan data for createPlanElements", e);
		}
		PMPlan sourcePlan = planModelMgr.getPlan();

		// The cast requires the agent's plan to also implement the read-write interface; otherwise
		// a ClassCastException is thrown.
		IPMPlanRW destinationPlan = (IPMPlanRW) getPlan();
		// The caller's tolerance is handed to the copy transaction through this context, together
		// with the dummy routing parameters.
		final IAnchoringContext anchoringContext = new IAnchoringContext() {
			@Override
			public double getAnchoringTolerance() {
				return anchoringTolerance;
			}			
		};

		IRoutingParameters routingParameters = IRoutingParameters.DUMMY;
		final ActionParameters actionParameters = new ActionParameters(anchoringContext, routingParameters);
		
		final Transaction transaction = new TACreatePlanElementStructureAsCopy(sourcePlan, translation, destinationPlan, actionParameters);
		if (transaction.isValid()) {
			transaction.dodo();
		} else {
			throw new IllegalArgumentException("The given plan data cannot be added to the given plan.");
		}
	}

	@Override
	public void highlightPlanElements(final HighlightLevel highlightLevel, final Collection<? extends IHighlightRequest> highlightRequests) {
		assert highlightRequests != null;

		final Set<IModelChangeRW> modelChanges = new HashSet<IModelChangeRW>();
		
		// The requests are diffed with set equality. For example, old {A,B} and new {B,C} give
		// added {C} and removed {A}, and B produces no change at all. This depends on the
		// requests' equals and hashCode.
		final Set<IHighlightRequest> oldRequests = getAllHighlightRequests(highlightLevel);
		final Set<? extends IHighlightRequest> newRequests = new HashSet<IHighlightRequest>(highlightRequests);
		
		final Set<? extends IHighlightRequest> addedRequests = new HashSet<IHighlightRequest>(newRequests);
		addedRequests.removeAll(oldRequests);
		
		final Set<IHighlightRequest> removedRequests = new HashSet<IHighlightRequest>(oldRequests);
		removedRequests.removeAll(newRequests);
		
		for (final IHighlightRequest request : removedRequests) {

			// A removed request whose element no longer exists is skipped. The highlight is read
			// before it is cleared because its model manager supplies the factory for the change
			// record.
			final IPMPlanElementRO pe = getPlan().getPlanElementRO(request.getPlanElementUID());
			if (pe != null) {
				final PMHighlight highlight = pe.getHighlight(highlightLevel);
				pe.setHighlight(highlightLevel, null);
				final IPMPlanModelObjectFactoryRW planModelObjectFactory = highlight.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				// change type 3: removed
				final IModelChangeRW modelChange = planModelObjectFactory.createModelChange(highlight, 3);
				modelChanges.add(modelChange);
			} 
		}
		
		for (final IHighlightRequest request : addedRequests) {
			
			final IPMPlanElementRO pe = getPlan().getPlanElementRO(request.getPlanElementUID());
			if (pe != null) {
				// Setting the new highlight replaces whatever was stored at this level on the
				// element.
				final PMHighlight highlight = new PMHighlight((PMPlanElement)pe, request);
				pe.setHighlight(highlightLevel, highlight);
				final IPMPlanModelObjectFactoryRW planModelObjectFactory = highlight.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				// change type 1: added
				final IModelChangeRW modelChange = planModelObjectFactory.createModelChange(highlight, 1);
				modelChanges.add(modelChange);
			}
		}

		// Subclasses are notified once for the whole batch, even when the set is empty.
		this.viewerModelsChanged(modelChanges);
	}	

	/**
	 * Updates the projections of a plan.
	 */
	@Override
	public void project(final List<? extends IProjectionRequest> projectionRequests) {
		assert projectionRequests != null;

		final Set<IModelChangeRW> modelChanges = new HashSet<IModelChangeRW>();
		
		final Set<IProjectionRequest> oldRequests = getAllProjectionRequests();
		final Set<? extends IProjectionRequest> newRequests = new HashSet<IProjectionRequest>(projectionRequests);
		
		final Set<? extends IProjectionRequest> addedRequests = new HashSet<IProjectionRequest>(newRequests);
		addedRequests.removeAll(oldRequests);
		
		final Set<IProjectionRequest> removedRequests = new HashSet<IProjectionRequest>(oldRequests);
		removedRequests.removeAll(newRequests);
		
		// Every existing legend is reported as removed, and only legends built in this call are
		// stored. Legend requests never appear in oldRequests, which is built from projections
		// only. So each call recreates every requested legend rather than diffing them.
		final List<PMLegend> oldLegends = getPlan().getLegends(); 
		final List<PMLegend> newLegends = new ArrayList<PMLegend>();

		// A working copy is used so that removals and additions don't affect the plan until
		// setProjections is called.
		final Collection<PMProjection> projections = new ArrayList<PMProjection>(getPlan().getProjections());
		
		for (PMLegend legend : oldLegends) {
			final IPMPlanModelObjectFactoryRW planModelObjectFactory = legend.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
			final IModelChangeRW modelChange = planModelObjectFactory.createModelChange(legend, 3);
			modelChanges.add(modelChange);
		}
		
		for (final IProjectionRequest request : removedRequests) {
			boolean found = false;
			
			Iterator<PMProjection> projectionIterator = projections.iterator();
			// Only the first projection whose request matches is removed; other projections on
			// the same element remain.
			while (!found && projectionIterator.hasNext()) {
				PMProjection projection = projectionIterator.next();
				// At most one projection is removed per request, even if several share an equal
				// request.
				if (request.equals(projection.getProjectionRequest())) {
					projectionIterator.remove();
					found = true;
					
					final IPMPlanModelObjectFactoryRW planModelObjectFactory = projection.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
					final IModelChangeRW modelChange = planModelObjectFactory.createModelChange(projection, 3);
					modelChanges.add(modelChange);
				}
			}
		}
		
		for (final IProjectionRequest request : addedRequests) {
			// A request without an element UID produces a plan-level legend instead of an element
			// projection.
			if (request.getPlanElementUID() == null) {
				//Create Legends
				PMLegend legend = new PMLegend((PMPlan) getPlan(), request);
				newLegends.add(legend);
				
				final IPMPlanModelObjectFactoryRW planModelObjectFactory = legend.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				final IModelChangeRW modelChange = planModelObjectFactory.createModelChange(legend, 1);
				modelChanges.add(modelChange);
			} else {
				
				final IPMPlanElementRO pe = getPlan().getPlanElementRO(request.getPlanElementUID());
				// A request for an element that is not in the plan is ignored and produces no
				// change.
				if (pe != null) {
					final PMProjection projection = new PMProjection((PMPlanElement)pe, request);
					projections.add(projection);
					
					final IPMPlanModelObjectFactoryRW planModelObjectFactory = projection.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
					final IModelChangeRW modelChange = planModelObjectFactory.createModelChange(projection, 1);
					modelChanges.add(modelChange);
				}
			}
		}
		
		// Projections and legends are written back only after both the removal and addition passes
		// have finished.
		getPlan().setProjections(projections);
		getPlan().setLegends(newLegends);
		
		this.viewerModelsChanged(modelChanges);
	}	
	
	/**
	 * Visits every element by index and collects the requests of the highlights stored at the
	 * given level. Equal requests on different elements collapse into one set entry.
	 */
	protected final Set<IHighlightRequest> getAllHighlightRequests(final HighlightLevel highlightLevel) {
		final Set<IHighlightRequest> highlightRequests = new HashSet<IHighlightRequest>();
		
		final IPMPlanRO plan = getPlan();
		for (int i = 0; i < plan.getPlanElementCount(); i++) {
			final IPMPlanElementRO planElement = plan.getPlanElementRO(i);
			final PMHighlight highlight = planElement.getHighlight(highlightLevel); 
			if (highlight != null) {
				final IHighlightRequest highlightRequest = highlight.getHighlightRequest();
				highlightRequests.add(highlightRequest);
			}
		}
		
		return highlightRequests;
	}

	
	@Override
	public boolean hasHighlightRequest(final HighlightLevel highlightLevel) {
		
		final IPMPlanRO plan = getPlan();
		for (int i = 0; i < plan.getPlanElementCount(); i++) {
			final IPMPlanElementRO planElement = plan.getPlanElementRO(i);
			final PMHighlight highlight = planElement.getHighlight(highlightLevel); 
			if (highlight != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasProjectionRequest() {
		// Only element projections are counted, so a plan that holds only legends reports false.
		return !getPlan().getProjections().isEmpty();
	}
	
	/**
	 * Legends are not included, which is why project treats every legend request as newly added.
	 */
	protected final Set<IProjectionRequest> getAllProjectionRequests() {		
		final Collection<PMProjection> projections = getPlan().getProjections(); 
		final Set<IProjectionRequest> projectionRequests = new HashSet<IProjectionRequest>(projections.size());
		
		for (final PMProjection projection : projections) {
			final IProjectionRequest projectionRequest = projection.getProjectionRequest();
			projectionRequests.add(projectionRequest);
		}
		
		return projectionRequests;
	}	
	
	/**
	 * @return The plan that is viewed
	 */
	@Override
	public IPMPlanRO getPlan() {
		return abstractPlanAgent.getPlan();
	}
	
	/**
	 * Called once at the end of each highlightPlanElements or project call with that call's
	 * changes, where 1 marks an added object and 3 a removed one.
	 */
	protected abstract void viewerModelsChanged(final Set<IModelChangeRW> modelChanges);
}
