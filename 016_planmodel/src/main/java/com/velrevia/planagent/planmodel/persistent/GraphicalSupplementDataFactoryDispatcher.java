/*
 * A lazily built singleton that hands the creation of EOData children to a plug-in factory. The
 * factory is chosen by the supplement type of the parent element. Plug-in classes are looked up on
 * the "graphicalsupplement" extension point, keyed by their "id" attribute, with the class given
 * in "supplement-data-factory-class". Lookup errors come back as EXEOFactoryException.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.planagent.planmodel.FMCAPlanModelPlugin;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;
import de.plans.lib.xml.encoding.XMLContext;

import org.eclipse.core.runtime.CoreException;

public class GraphicalSupplementDataFactoryDispatcher implements IEODataFactory {

	private static final String PROPERTY_NAME_FACTORY_CLASS = "supplement-data-factory-class";
	private static final String PROPERTY_NAME_GRAPHICALSUPPLEMENT_TYPE = "id";
	
	private static final String MODULE_EXTENSION_POINT_ID = "graphicalsupplement";

	
	/**
	 * This field is set on the first successful getInstance call; if the constructor throws, it
	 * stays null and the next call tries again.
	 */
	private static GraphicalSupplementDataFactoryDispatcher singletonInstance;

	private final PlugInClassExtensionFactory factoryFactory;


	private GraphicalSupplementDataFactoryDispatcher() throws PlugInClassExtensionFactoryException {
		factoryFactory = new PlugInClassExtensionFactory(true, FMCAPlanModelPlugin.getPluginID(), MODULE_EXTENSION_POINT_ID, PROPERTY_NAME_GRAPHICALSUPPLEMENT_TYPE, PROPERTY_NAME_FACTORY_CLASS);
	}

	public static GraphicalSupplementDataFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {
		// Locking on the class object ensures that racing threads build only one instance.
		synchronized (GraphicalSupplementDataFactoryDispatcher.class) {
			if(singletonInstance == null) {
				singletonInstance = new GraphicalSupplementDataFactoryDispatcher();
			}
		}

		return singletonInstance;
	}

	
	/**
	 * Precondition: the parent of the context must be an EOGraphicalSupplementDataRoot, because
	 * the cast below depends on it.
	 */
	@Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		assert context != null : "context must not be null";

		// the supplement type of the parent selects the plug-in factory
		String type = ((EOGraphicalSupplementDataRoot) (context.getParent())).getGraphicalSupplementType();
		
		try {
			// The plug-in object must implement IEODataFactory; its createChild receives the same
			// tag name and context and builds the child.
			IEODataFactory factory = (IEODataFactory) factoryFactory.create(type);

			return factory.createChild(xmlName, context);
		} catch (PlugInClassExtensionFactoryException e) {
			throw new EXEOFactoryException("Supplement custom data factory for type " + type + " can't create an object.", e);
		} catch (CoreException e) {
			// A CoreException is reported as a missing factory, which keeps it apart from the
			// instantiation failure above.
			throw new EXEOFactoryException("Supplement custom data factory for type " + type + " not found.", e);
		}
		
	}

}
