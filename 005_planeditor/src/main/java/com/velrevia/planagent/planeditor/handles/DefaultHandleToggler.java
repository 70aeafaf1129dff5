/*
 * Gives out one lazily created toggler that builds figures with the default construction kit, and
 * whose responsibility check always answers true.
 */
package com.velrevia.planagent.planeditor.handles;

import org.eclipse.gef.EditPartListener;

public class DefaultHandleToggler extends AbstractHandleToggler {
    
    private final static IHandleFigureConstructionKit constructionKit = new DefaultHandleFigureConstructionKit();

    private static DefaultHandleToggler uniqueInstance = null;
    
    private DefaultHandleToggler(){
        super(constructionKit);
    }
    

    /**
     * Checking and creating under the class lock means concurrent first calls share a single
     * instance.
     */
    public static EditPartListener getUniqueInstance(){
        synchronized (DefaultHandleToggler.class) {
            if(uniqueInstance == null){
                uniqueInstance = new DefaultHandleToggler();
            }    
        }
        
        return uniqueInstance;
    }

    @Override
    protected boolean isItMyResponsbility() {
        return true;
    }
}
