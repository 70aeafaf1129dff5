/*
 * Builds output updaters for graphical supplements by supplement type, using factory classes that
 * plug-ins register. A single lazily created instance holds a PlugInClassExtensionFactory
 * configured with this plug-in's ID, the extension point and the names of the type key and factory
 * class attributes. create reads the type from the model, gets an object for it from that factory,
 * casts the object to IPOGraphicalSupplementFactory and returns the updater it builds.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planview.FMCAPlanViewPlugin;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class POGraphicalSupplementFactoryDispatcher {

	/**
	 * These attribute names are passed to the extension factory: the entry's id is looked up by
	 * the supplement's type, and factory-class names the class to build.
	 */
	private static final String PROPERTY_NAME_FACTORY_CLASS = "factory-class";
	private static final String PROPERTY_NAME_PLANELEMENT_TYPE = "id";
	private static final String MODULE_EXTENSION_POINT_ID = "graphicalsupplementoutputupdater";
	
	private static POGraphicalSupplementFactoryDispatcher singletonInstance;
	
	public static POGraphicalSupplementFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {
		// Creation is synchronized on the class, so concurrent first calls build only one
		// instance. If the constructor throws, the field stays null and the next call tries again.
		synchronized (POGraphicalSupplementFactoryDispatcher.class) {
			if(singletonInstance == null) {
				singletonInstance = new POGraphicalSupplementFactoryDispatcher();
			}
		}
		return singletonInstance;
	}
	
	private final PlugInClassExtensionFactory factoryFactory;
	
	private POGraphicalSupplementFactoryDispatcher() throws PlugInClassExtensionFactoryException {
		this.factoryFactory = new PlugInClassExtensionFactory(
				true, FMCAPlanViewPlugin.getPluginID(), MODULE_EXTENSION_POINT_ID,
				PROPERTY_NAME_PLANELEMENT_TYPE, PROPERTY_NAME_FACTORY_CLASS);
	}


	/**
	 * Both asserts run only when assertions are enabled; otherwise a null type goes straight to
	 * the extension factory.
	 */
	protected POOutputUpdater create(final IPMGraphicalSupplementRO pm) throws PlugInClassExtensionFactoryException, CoreException, EXOutputUpdaterFactoryException {
		assert pm != null : "pm must not be null";

		final String type = pm.getType();
		assert type != null : "planElement TypeID is null";
		
		try {
			final Object obj = factoryFactory.create(type);
			
			final IPOGraphicalSupplementFactory factory = (IPOGraphicalSupplementFactory) obj;
			
			return factory.create();
		} catch (final ClassCastException e) {
			throw new EXOutputUpdaterFactoryException("Factory for type " + type + " it not instance of the expected class", e);
		}
	}

}
