/*
 * Looks up and runs the palette factory registered for a plan type. A lazily created singleton
 * holds a PlugInClassExtensionFactory, configured with this plug-in's ID, the palette extension
 * point and the plantypeID and factory-class attribute names. create asks it for the object of the
 * given plan type and calls create on that object as an IPaletteFactory.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;

import de.plans.lib.eclipse.PlugInClassExtensionFactory;
import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class PaletteFactoryDispatcher {

    private static final String MODULE_EXTENSION_POINT_ID = "palette";   //$NON-NLS-1$
    private static final String PROPERTY_NAME_FACTORY_CLASS = "factory-class"; //$NON-NLS-1$
    private static final String PROPERTY_NAME_ELEMENT_TYPE = "plantypeID";     //$NON-NLS-1$
    
    private static PaletteFactoryDispatcher singletonInstance;
    
    /**
     * The class lock ensures concurrent first calls build only one instance; if the constructor
     * fails, the exception propagates and the field stays null for the next call.
     */
    public static PaletteFactoryDispatcher getInstance() throws PlugInClassExtensionFactoryException {
        synchronized (PaletteFactoryDispatcher.class) {
            if(singletonInstance==null){
                singletonInstance = new PaletteFactoryDispatcher();
            }
        }      
        return singletonInstance;
    }
    
    private final PlugInClassExtensionFactory factoryFactory;
    
    private PaletteFactoryDispatcher() throws PlugInClassExtensionFactoryException{
        factoryFactory = new PlugInClassExtensionFactory(
                true,
                FMCAPlanEditorPlugin.getPluginID(),                 
                MODULE_EXTENSION_POINT_ID, 
                PROPERTY_NAME_ELEMENT_TYPE,
                PROPERTY_NAME_FACTORY_CLASS);
    }
    
    protected Palette create(String planTypeID) throws EXPaletteFactoryException, CoreException, PlugInClassExtensionFactoryException{
        assert planTypeID!=null : "planTypeID is null";
        
        try {
            IPaletteFactory factory = (IPaletteFactory)factoryFactory.create(planTypeID);
            return factory.create();
        }catch (ClassCastException e){
            throw new EXPaletteFactoryException("Palette factory for plan type " + planTypeID + " created an object from an unexpected class.", e);
        }
    }
}
