/*
 * Creates a new plan of the type named by the subclass, optionally sets its name and UID, and
 * saves it to a file through a new PlanModelMgr. Subclasses supply only getPlanTypeID.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.controllinginterface.planfilefactory.IPlanFileFactory;
import com.velrevia.planagent.planmodel.PlanModelDirectAccessTool;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public abstract class EmptyPlanFileFactory implements IPlanFileFactory {

    @Override
    public void createPlan(File destFilePath, String planName, String planUID) throws EXCreatePlanException {
        PlanModelMgr planModelMgr = new PlanModelMgr();

        PMPlan plan = null;
        try {
            // Factory, core and plug-in errors during creation are all wrapped in
            // EXCreatePlanException, so callers handle one exception type.
            plan = planModelMgr.create(getPlanTypeID());
        } catch (EXPlanModelObjectFactoryException e) {
            throw new EXCreatePlanException(e);
        } catch (CoreException e) {
            throw new EXCreatePlanException(e);
        } catch (PlugInClassExtensionFactoryException e) {
            throw new EXCreatePlanException(e);
        }
        
        // A null result is reported as an unknown plan type before any setter is called on it.
        if (plan == null) {
            throw new EXCreatePlanException("unknown plan type " + getPlanTypeID());
        }

        // A null name or UID leaves the value the new plan already has.
        if (planName != null) {
            plan.setName(planName);
        }
        
        if (planUID != null) {
            PlanModelDirectAccessTool.setPlanUID(plan, planUID);
        }
        
        try {
            // save is called on the same manager that created the plan, after the name and UID
            // have been set.
            planModelMgr.save(destFilePath);
        } catch (IOException e) {
            throw new EXCreatePlanException(e);
        }
    }

    abstract protected String getPlanTypeID();

}
