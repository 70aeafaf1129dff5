/*
 * Creates PMPlan instances by plan type through a shared dispatcher created on first use, in the
 * same way as the plan element dispatcher. The type is either given directly or taken from a
 * persistent EOPlan. It is looked up through a PlugInClassExtensionFactory bound to the "plantype"
 * extension point, and the returned IPlanFactory builds the plan for the given PlanModelMgr.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.FMCAPlanModelPlugin;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class PlanFactoryDispatcher {
	private static final String PROPERTY_NAME_FACTORY_CLASS = "factory-class";
	private static final String PROPERTY_NAME_PLAN_TYPE = "id";
	private static final String MODULE_EXTENSION_POINT_ID = "plantype";
	private static PlanFactoryDispatcher singletonInstance = null;

	private PlanFactoryDispatcher() throws PlugInClassExtensionFactoryException {
	}

	/**
	 * Creating the instance under the class lock ensures there is only one, even when first calls
	 * happen at the same time.
	 */
	public static PlanFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {
		synchronized (PlanFactoryDispatcher.class) {
			if (singletonInstance == null) {
				singletonInstance = new PlanFactoryDispatcher();
			}
		}
		return singletonInstance;
	}

	/**
	 * Initialized during singleton construction, from the plugin ID, the extension point and the
	 * attribute names for the type key and the factory class.
	 */
	private final PlugInClassExtensionFactory factoryFactory = new PlugInClassExtensionFactory(true,
			FMCAPlanModelPlugin.getPluginID(), MODULE_EXTENSION_POINT_ID, PROPERTY_NAME_PLAN_TYPE,
			PROPERTY_NAME_FACTORY_CLASS);

	/**
	 * creates a new plan instance
	 * 
	 * @param planModelMgr the model, this will be owned by
	 * @param planType the type of the new plan
	 * @return the new plan
	 * @throws EXPlanModelObjectFactoryException
	 * @throws CoreException
	 * @throws PlugInClassExtensionFactoryException
	 */
	protected PMPlan create(PlanModelMgr planModelMgr, String planType) throws EXPlanModelObjectFactoryException,
			CoreException, PlugInClassExtensionFactoryException {
		assert planModelMgr != null : "PlanModelMgr must not be null";
		assert planType != null : "Plan Type is null";

		// A factory object of the wrong class is reported as EXPlanModelObjectFactoryException
		// carrying the type name.
		try {
			IPlanFactory theFactory = (IPlanFactory) factoryFactory.create(planType);
			return theFactory.create(planModelMgr);
		} catch (ClassCastException cce) {
			EXPlanModelObjectFactoryException f = new EXPlanModelObjectFactoryException("Factory for type " + planType
					+ " has unexpected type", cce);
			throw f;
		}
	}

	protected PMPlan create(PlanModelMgr planModelMgr, EOPlan eo) throws EXPlanModelObjectFactoryException, CoreException,
			PlugInClassExtensionFactoryException {
		assert planModelMgr != null : "PlanModelMgr must not be null";
		assert eo != null : "EOGraphicalSupplement must not be null";
		String eoType = eo.getType();
		assert eoType != null : "Plan Type is null";

		// Unlike in the string overload, a ClassCastException from this cast is not caught and
		// reaches the caller unchanged.
		IPlanFactory theFactory = (IPlanFactory) factoryFactory.create(eoType);
		return theFactory.create(planModelMgr, eo);
	}

}
