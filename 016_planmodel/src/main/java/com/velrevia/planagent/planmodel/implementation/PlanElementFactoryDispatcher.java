/*
 * Creates PMPlanElement instances by plan element type through one shared dispatcher. The type
 * string is either given directly or read from a persistent EOPlanElement. It is passed to a
 * PlugInClassExtensionFactory configured for this plugin's "planelementtype" extension point. The
 * object returned must be an IPlanElementFactory, which then builds the element for the given
 * PlanModelMgr.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.FMCAPlanModelPlugin;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class PlanElementFactoryDispatcher {
	private static final String MODULE_EXTENSION_POINT_ID = "planelementtype";
	private static final String PROPERTY_NAME_ELEMENT_TYPE = "id";
	private static final String PROPERTY_NAME_FACTORY_CLASS = "factory-class";

	private static PlanElementFactoryDispatcher singletonInstance = null;

	private PlanElementFactoryDispatcher() throws PlugInClassExtensionFactoryException {
	}

	/**
	 * The class-level lock ensures that concurrent first calls create only one instance; later
	 * calls return that same instance.
	 */
	public static PlanElementFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {
		synchronized (PlanElementFactoryDispatcher.class) {
			if (singletonInstance == null) {
				singletonInstance = new PlanElementFactoryDispatcher();
			}
		}
		return singletonInstance;
	}

	/**
	 * Built when the singleton is constructed, from the plugin ID, the extension point ID and the
	 * attribute names used for the type key and the factory class.
	 */
	private final PlugInClassExtensionFactory factoryFactory = new PlugInClassExtensionFactory(true, FMCAPlanModelPlugin.getPluginID(),
			MODULE_EXTENSION_POINT_ID, PROPERTY_NAME_ELEMENT_TYPE, PROPERTY_NAME_FACTORY_CLASS);

	/**
	 * creates a new PlanElement.
	 * 
	 * @param planModelMgr
	 *            the Plan Model Manager
	 * @param PsPlanElementType
	 *            the type of plan element to create
	 * @return the newly created PlanElement
	 * @throws EXPlanModelObjectFactoryException
	 * @throws CoreException
	 * @throws PlugInClassExtensionFactoryException
	 * 
	 */
	protected PMPlanElement create(PlanModelMgr planModelMgr, String PsPlanElementType)
			throws EXPlanModelObjectFactoryException, CoreException, PlugInClassExtensionFactoryException {

		// These checks run only when assertions are enabled; otherwise null values pass on to the
		// lookup.
		assert planModelMgr != null : "planModelMgr is null";
		assert PsPlanElementType != null : "type is null";

		// A registered object of the wrong class raises ClassCastException, which is rewrapped as
		// EXPlanModelObjectFactoryException naming the type. Exceptions from the lookup itself
		// propagate unchanged.
		try {
			IPlanElementFactory theFactory = (IPlanElementFactory) factoryFactory.create(PsPlanElementType);
			return theFactory.create(planModelMgr);
		} catch (ClassCastException cce) {
			EXPlanModelObjectFactoryException f = new EXPlanModelObjectFactoryException("Factory for plan element type "
					+ PsPlanElementType + " has unexpected type", cce);
			throw f;
		}
	}

	protected PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws PlugInClassExtensionFactoryException,
			CoreException, EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "PlanModelMgr must not be null";
		assert eo != null : "EOGraphicalSupplement must not be null";
		// The type stored in the persistent object selects the factory, which then builds the
		// element from that object's data.
		String eoType = eo.getType();
		assert eoType != null : "Plan Element Type is null";

		try {
			IPlanElementFactory theFactory = (IPlanElementFactory) factoryFactory.create(eoType);
			return theFactory.create(planModelMgr, eo);
		} catch (ClassCastException cce) {
			throw new EXPlanModelObjectFactoryException("Factory for type " + eoType + " has unexpected type", cce);
		}
	}
}
