/*
 * Lazily builds one shared dispatcher that turns a plan element into its edit part. It configures
 * a PlugInClassExtensionFactory with this plug-in's ID, the extension point name and the two
 * attribute names, then asks it for the factory registered under the element's type string and
 * lets that factory build the part.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class PlanElementFactoryDispatcher {

	private static final String MODULE_EXTENSION_POINT_ID = "planelement";
	private static final String PROPERTY_NAME_PLANELEMENT_TYPE = "id";
	private static final String PROPERTY_NAME_FACTORY_CLASS = "factory-class";

	private final PlugInClassExtensionFactory factoryFactory;

	private static PlanElementFactoryDispatcher singletonInstance;

	// ensure singleton pattern
	private PlanElementFactoryDispatcher() throws PlugInClassExtensionFactoryException {
		// init factory factory
		factoryFactory = new PlugInClassExtensionFactory(
			true,
			FMCAPlanEditorPlugin.getPluginID(),
			MODULE_EXTENSION_POINT_ID,
			PROPERTY_NAME_PLANELEMENT_TYPE,
			PROPERTY_NAME_FACTORY_CLASS
		);
	}

	/**
	 * Creation runs under the class lock, so concurrent first calls build only one instance; if
	 * the constructor throws, the field stays null and the next call tries again.
	 */
	public static PlanElementFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {
		synchronized (PlanElementFactoryDispatcher.class) {
			if(singletonInstance == null) {
				singletonInstance = new PlanElementFactoryDispatcher();
			}
		}
		return singletonInstance;
	}

	protected PEPlanElement create(PMPlanElement pm) throws PlugInClassExtensionFactoryException, CoreException, EXPlanEditPartFactoryException {

		assert pm != null : "pm must not be null";
		String type = pm.getType();
		assert type != null : "planElement TypeID is null";

		try {
			// The looked-up object is cast to IPlanElementFactory; a contribution of another class
			// raises ClassCastException, which is rethrown as EXPlanEditPartFactoryException
			// naming the type.
			IPlanElementFactory factory = (IPlanElementFactory) factoryFactory.create(type);
			return factory.create();
		} catch (ClassCastException e) {
			throw new EXPlanEditPartFactoryException("Factory for type " + type + " it not instance of the expected class", e);
		}

	}
}
