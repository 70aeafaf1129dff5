/*
 * Holds one plan model for a plan agent. It loads the plan from the input's file, creates a fresh
 * plan of the input's plan type, replaces it with a copy on reset, and saves it back, notifying
 * the controller carried by the input. The plan manager and plan fields are shared state that
 * these operations replace, and the plan's resource cache is switched off before the plan is
 * swapped and on again afterwards. After a load, a forced UID and name are applied, and the
 * controller may rename elements through one name-setting transaction. importPlan points the input
 * at a new file and restores the old file if loading or the controller's request fails.
 */
package com.velrevia.planagent;

import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.INameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.planmodel.PlanModelDirectAccessTool;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringContext;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.TASetPlanElementNamesAndDescriptions;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.util.gui.IProgressDisplay;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public class AbstractPlanAgent implements IInternalAbstractPlanAgent, IAbstractPlanAgent {

	/**
	 * Replaced as a whole by overridePlanLocation rather than modified; it supplies the file, UID,
	 * type and controller for every operation.
	 */
	private PlanAgentInput input;
	/**
	 * Taken from the input at construction and replaced by overridePlanInfo without updating the
	 * input; overridePlanLocation then builds the new input with this value.
	 */
	private IPlanInfo planInfo;
	
	/**
	 * Null until a plan is created or loaded, and reset to null when loading fails; savePlan does
	 * nothing while it is null.
	 */
	private PlanModelMgr planModelManager;
	/**
	 * Null until a plan is loaded or created; getPlanStructure and getFlowType dereference it
	 * without a check.
	 */
	private IPMPlanRO plan;


	public AbstractPlanAgent(PlanAgentInput input){
		this.input = input;
		this.planInfo = input.getPlanInfo();
	}

	/**
	 * Only toggles when the cache state differs, so repeated calls are harmless, and does nothing
	 * without a plan.
	 */
	private void activateResourceCache(){
		if(plan != null && !plan.isResourceCacheActive()) {
			plan.activateResourceCache();
		}
	}

	private void deactivateResourceCache(){
		if(plan != null && plan.isResourceCacheActive()) {
			plan.deactivateResourceCache();
		}
	}

	/**
	 * If the file is missing but a plan is already held, that plan is returned unchanged; the
	 * exception is thrown only when no plan has ever been set.
	 */
	public IPMPlanRO loadPlan(IProgressDisplay progressDisplay) throws EXSetupPlanException {
		if (getPlanFile().exists()) {
			
			// Turned off on the current plan before it is replaced; if setupPlan throws, the old
			// plan stays with its cache off.
			deactivateResourceCache();
			
			setupPlan();
			plan = planModelManager.getPlan();
			
			activateResourceCache();
		}
		
		if (plan == null) {
			throw new EXSetupPlanException("plan file " + getPlanFile().getAbsolutePath() + " does not exist");
		} else {
			return plan;
		}
	}
	
	/**
	 * The three factory failure types are all wrapped into EXSetupPlanException, leaving the cache
	 * deactivated.
	 */
	public IPMPlanRO createPlan() throws EXSetupPlanException {

		deactivateResourceCache();

		// Replaces any earlier manager, so a later savePlan writes this new plan.
		planModelManager = new PlanModelMgr();
		try {
			plan = planModelManager.create(input.getPlanTypeID());
		} catch (EXPlanModelObjectFactoryException e) {
			throw new EXSetupPlanException(e);
		} catch (CoreException e) {
			throw new EXSetupPlanException(e);
		} catch (PlugInClassExtensionFactoryException e) {
			throw new EXSetupPlanException(e);
		}

		activateResourceCache();
		
		return plan;
	}

	public void setAccessingMode(int newMode) throws EXWriteAccessDeniedException {
		input.getPlanAgentController().setAccessingMode(newMode);
	}

	/**
	 * Writes to the input's current file, which overridePlanLocation may have changed; an
	 * IOException from save skips the controller notification.
	 */
	public void savePlan(IProgressDisplay progressDisplay) throws IOException, EXWriteAccessDeniedException {
		
		if(planModelManager != null) {
			planModelManager.save(input.getPlanFile());
			input.getPlanAgentController().planFileChanged();
		}
	}

	/**
	 * The plan and manager fields are kept, so getPlan still returns the plan after closing.
	 */
	public void closePlan() {
		input.getPlanAgentController().close();

		deactivateResourceCache();
	}

	public IPlanInfo getPlanInfo(){
		return planInfo;
	}

	public List<? extends IPlanAgentStructuredPlanElement> getPlanStructure() {
		return plan.getPlanStructure();
	}

	/**
	 * Does nothing when the input has no file or the file is missing; any failure while opening or
	 * parsing is wrapped, and the stream is closed in every case.
	 */
	private void setupPlan() throws EXSetupPlanException {
		if (input.getPlanFile() != null && input.getPlanFile().exists()) {
			InputStream content = null;
			try {
				content = new BufferedInputStream(new FileInputStream(input.getPlanFile()));
				planModelManager = new PlanModelMgr();
				plan = planModelManager.load(content);
			} catch (Exception e) {
				// Clearing the manager makes savePlan a no-op after a failed load.
				planModelManager = null;
				throw new EXSetupPlanException("could not load plan file", e);
			} finally {
				if (content != null) {
					try {
						content.close();
					} catch (IOException e) {
						// nothing more can be done here
					}
				}
			}
			
			initLoadedPlan(planModelManager);
		}
	}

	private void initLoadedPlan(PlanModelMgr planModelMangerToInit) {
		String forcedName = getPlanInfo().getPlanName();
		String forcedUID = input.getPlanUID();
		
		if (forcedUID != null) {
			PlanModelDirectAccessTool.setPlanUID(plan, forcedUID);
		}
		
		if (forcedName != null) {
			PlanModelDirectAccessTool.setPlanName(plan, forcedName);
		}
				
		// init plan caching of outer bounds
		PMPlan pmPlan = (PMPlan) plan;
		// The cast requires the plan to be the PMPlan implementation; the returned value is
		// discarded.
		pmPlan.getOuterBounds();
		
		updatePlanElementNames(planModelMangerToInit.getPlan());	
	}

	/**
	 * Overrides the name and description of plan elements for which the controller provides new ones.
	 */
	protected final void updatePlanElementNames(IPMPlanRO planToUpdate) {
		// Each element is passed to the controller through a wrapper; a null answer keeps the
		// current name, and all changes are applied together in one transaction.
		final IAbstractPlanAgentController controller = input.getPlanAgentController();
		
		final Map<IPMPlanElementRO, INameAndDescriptionAndCommentAndAspectID> planElement2newNames = new HashMap<IPMPlanElementRO, INameAndDescriptionAndCommentAndAspectID>();
		for(int i = 0; i < planToUpdate.getPlanElementCount(); i++){
			final IPMPlanElementRO planElement = planToUpdate.getPlanElementRO(i);
			final PlanElementModelWrapper planElementWrapper = new PlanElementModelWrapper(planElement);
			final INameAndDescriptionAndCommentAndAspectID newName = controller.getPlanElementName(planElementWrapper);
			if(newName != null){
				planElement2newNames.put(planElement, newName);
			}
		}
		// override names
		overridePlanElementNames(planElement2newNames);
	}

	
	public void notifyOfStructureChanges() {
		input.getPlanAgentController().planStructureChanged();
	}


	public IPMPlanRO getPlan() {
		return plan;
	}

	
	/**
	 * Override names of plan elements.
	 */
	protected final void overridePlanElementNames(final Map<IPMPlanElementRO, ? extends INameAndDescriptionAndCommentAndAspectID> pMPlanElement2newNames) {
		// An empty map creates no transaction; anchoring and routing use the dummy contexts.
		if(!pMPlanElement2newNames.isEmpty()){
			// set names
			// TODO anchoring + routing?
			ActionParameters actionParameters = new ActionParameters(IAnchoringContext.DUMMY, IRoutingParameters.DUMMY);
			
			// The raw Map cast lets the wildcard-typed map be passed to the transaction.
			final TASetPlanElementNamesAndDescriptions setNamesTransaction = new TASetPlanElementNamesAndDescriptions((Map) pMPlanElement2newNames, actionParameters);
			executeTransaction(setNamesTransaction);
		}
	}

	
	/**
	 * Override the plan info that is stored by this plan agent. If the new plan info has a plan name, it is also set
	 * as the name of the plan.
	 */
	protected final void overridePlanInfo( final IPlanInfo newPlanInfo) {
		assert newPlanInfo != null;
		
		// Only the field changes; the plan UID, type and file in the input stay as they were.
		this.planInfo = newPlanInfo;
		
		String forcedName = newPlanInfo.getPlanName();
		if (forcedName != null) {
					
			PlanModelDirectAccessTool.setPlanName(plan, forcedName);
		}
	}
	

	/**
	 * Override the location of the plan that is stored by this plan agent. This takes the given parameters to make them valid for this plan now.
	 */
	protected final void overridePlanLocation(final File file) {
		assert file != null;
		
		// Only the file changes; UID, type and controller are kept, and the current planInfo field
		// is carried into the new input.
		input = new PlanAgentInput(input.getPlanUID(), input.getPlanTypeID(), file, planInfo, input.getPlanAgentController());
	}
	

	/**
	 * An invalid transaction is silently dropped.
	 */
	private void executeTransaction(Transaction transaction){
		if(transaction.isValid()){
			transaction.dodo();
		}
	}


	/**
	 * The current plan is copied into a fresh manager and the old manager is discarded; the plan
	 * must be a non-null PMPlan.
	 */
	public IPMPlanRO resetPlan() throws EXPlanCreationException {
		PMPlan oldPlan = (PMPlan)plan;
		PlanModelMgr newPlanModelMgr = new PlanModelMgr();
		newPlanModelMgr.copy(oldPlan, null);
		
		planModelManager = newPlanModelMgr;
		
		deactivateResourceCache();
		
		plan = planModelManager.getPlan();

		activateResourceCache();
		
		return plan;
	}


	public void importPlan(final File planFile, final IProgressDisplay loadProgressDisplay) throws EXWriteAccessDeniedException, EXSetupPlanException {
		final File oldPlanFile = input.getPlanFile();

		// Switched before loading because loadPlan reads the file through the input.
		overridePlanLocation(planFile);
		
		try {
			// Checked here because loadPlan would return the existing plan without error when the
			// new file is missing.
			if (!planFile.exists()) {
				throw new EXSetupPlanException("plan file " + planFile.getAbsolutePath() + " does not exist");
			}
			loadPlan(loadProgressDisplay);
		} catch (EXSetupPlanException e) {
			overridePlanLocation(oldPlanFile);
			throw e;
		}
	
		// If the controller denies the request, the file location is restored, but the loaded plan
		// and the reported type remain.
		input.getPlanAgentController().setPlanTypeID(plan.getType());
		try{
			input.getPlanAgentController().createPlanRequest(planFile);
		}catch (EXWriteAccessDeniedException e) {
			overridePlanLocation(oldPlanFile);
			throw e;
		}
	}

	public File getPlanFile() {
		return this.input.getPlanFile();
	}

	public FlowType getFlowType() {
		return plan.getFlowType();
	}
	
	
}
