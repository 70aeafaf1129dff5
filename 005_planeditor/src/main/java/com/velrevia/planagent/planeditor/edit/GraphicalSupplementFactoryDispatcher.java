/*
 * Maps a model graphical supplement's type string to a factory supplied through plug-in extensions
 * and asks that factory for the matching edit part. Factories are looked up through this plug-in's
 * "graphicalsupplement" extension point, keyed by the "id" attribute, with the class given in
 * "factory-class". getInstance creates one shared instance on first use.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class GraphicalSupplementFactoryDispatcher {

	private final static String PROPERTY_NAME_FACTORY_CLASS = "factory-class";
	private final static String PROPERTY_NAME_GRAPHICALSUPPLEMENT_TYPE = "id";

	private final static String MODULE_EXTENSION_POINT_ID = "graphicalsupplement";

	private static GraphicalSupplementFactoryDispatcher singletonInstance = null;


	private final PlugInClassExtensionFactory factoryFactory;

	private GraphicalSupplementFactoryDispatcher() throws PlugInClassExtensionFactoryException {
		this.factoryFactory = new PlugInClassExtensionFactory(true, FMCAPlanEditorPlugin.getPluginID(), MODULE_EXTENSION_POINT_ID, PROPERTY_NAME_GRAPHICALSUPPLEMENT_TYPE, PROPERTY_NAME_FACTORY_CLASS);
	}

	public static GraphicalSupplementFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {

		// Creation happens under the class lock; if the constructor throws, the field stays null
		// and the next call tries again.
		synchronized (GraphicalSupplementFactoryDispatcher.class){

			if(singletonInstance == null){
				singletonInstance = new GraphicalSupplementFactoryDispatcher();
			}
		}

		return singletonInstance;
	}

	protected PEGraphicalSupplement create(PMGraphicalSupplement pMGraphicalSupplement) throws PlugInClassExtensionFactoryException, CoreException, EXPlanEditPartFactoryException  {

		assert pMGraphicalSupplement != null : "pMGraphicalSupplement must not be null";

		String type = pMGraphicalSupplement.getType();

		assert type != null : "graphicalSupplementTypeID is null";

		try {

			Object obj = this.factoryFactory.create(type);
			IGraphicalSupplementFactory factory =  (IGraphicalSupplementFactory)obj;

			return factory.create();
		}
		catch( ClassCastException e){
			throw new EXPlanEditPartFactoryException("Factory for type " + type + " it not instance of the expected class", e);
		}
	}
}
