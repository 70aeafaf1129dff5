/*
 * Builds PMGraphicalSupplement objects with a factory looked up by supplement type ID among the
 * classes registered at this plug-in's graphicalsupplement extension point. It can build either
 * from a persistent EOGraphicalSupplement or a new one from nothing. getInstance creates one
 * shared instance lazily, and its PlugInClassExtensionFactory is configured once in the
 * constructor with the names below. A registered class that does not implement
 * IGraphicalSupplementFactory is reported as EXPlanModelObjectFactoryException.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.FMCAPlanModelPlugin;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class GraphicalSupplementFactoryDispatcher {
    /**
     * These three names are passed to the PlugInClassExtensionFactory in the constructor; changing
     * them changes which extension entries and attributes are read.
     */
    private static final String PROPERTY_NAME_FACTORY_CLASS = "factory-class";
    private static final String PROPERTY_NAME_GRAPHICALSUPPLEMENT_TYPE = "id";
    private static final String MODULE_EXTENSION_POINT_ID = "graphicalsupplement";
    
    static private GraphicalSupplementFactoryDispatcher singletonInstance = null;
    
    private final PlugInClassExtensionFactory factoryFactory;
    /**
     * Private, so instances come only from getInstance; it throws if the extension factory cannot
     * be set up.
     */
    private GraphicalSupplementFactoryDispatcher() throws PlugInClassExtensionFactoryException{
        factoryFactory = new PlugInClassExtensionFactory(true, FMCAPlanModelPlugin.getPluginID(), MODULE_EXTENSION_POINT_ID, PROPERTY_NAME_GRAPHICALSUPPLEMENT_TYPE, PROPERTY_NAME_FACTORY_CLASS);
    }
    
    public static GraphicalSupplementFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException{
        // Locking on the class object makes the check and the creation one step, so concurrent
        // first calls build only one instance. If the constructor throws, singletonInstance stays
        // null and the next call tries again.
        synchronized (GraphicalSupplementFactoryDispatcher.class) {
            if (singletonInstance == null) {
                singletonInstance = new GraphicalSupplementFactoryDispatcher(); 
            }
        }
        return singletonInstance;
    }

    protected PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement eo) throws PlugInClassExtensionFactoryException, CoreException, EXPlanModelObjectFactoryException {
        assert planModelMgr != null : "PlanModelMgr must not be null";
        assert eo != null : "EOGraphicalSupplement must not be null";
        
        // The type stored in the persistent object chooses the factory, so a loaded supplement is
        // rebuilt by the factory registered for its type.
        String type = eo.getType();
        assert type != null : "graphicalSupplementTypeID is null";
        
        try {
            // Only the cast failure is caught here; lookup errors from factoryFactory.create
            // propagate as PlugInClassExtensionFactoryException or CoreException.
            IGraphicalSupplementFactory factory = (IGraphicalSupplementFactory) factoryFactory.create(type);
            return factory.create(planModelMgr, eo);
        } catch (ClassCastException e) {
            throw new EXPlanModelObjectFactoryException("Factory for type "+type+" has unexpected type", e);
        }
    }

    /**
     * Creates a supplement without persistent data, choosing the factory by the given type ID.
     */
    protected PMGraphicalSupplement create(PlanModelMgr planModelMgr, String graphicalSupplementTypeID) throws PlugInClassExtensionFactoryException, CoreException, EXPlanModelObjectFactoryException {
        assert planModelMgr != null : "PlanModelMgr must not be null";
        assert graphicalSupplementTypeID != null : "graphicalSupplementTypeID must not be null";
        
        
        try {
            IGraphicalSupplementFactory factory = (IGraphicalSupplementFactory) factoryFactory.create(graphicalSupplementTypeID);
            return factory.create(planModelMgr);
        } catch (ClassCastException e) {
            throw new EXPlanModelObjectFactoryException("Factory for type "+graphicalSupplementTypeID+" has unexpected type", e);
        }
    }

}
