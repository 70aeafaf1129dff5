package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.TransformationAffiliate;

/**
 * Implementation of a PlanViewPart which is controlled by a IViewPartMgr
 */
public class PVManagedViewPart extends PVTransformingViewPart {
	 
    IViewPartMgr viewPartMgr;
    
    
    /**
     * The wrapped part draws in plan coordinates; the manager supplies both transformations.
     */
    public PVManagedViewPart(final IViewPartMgr theViewPartMgr, final PVPlanViewPart theManagedViewPart) {
        
        super(theManagedViewPart);

        viewPartMgr = theViewPartMgr;
    }
    
    /**
     * Gets the manager that controls this view
     */
    protected IViewPartMgr getViewMgr() {
        return viewPartMgr;
    }
    
    /**
     * Get the inner View that is referenced by this
     * PVManagedViewPart
     */
   public PVPlanViewPart getManagedViewPart() {
        
       return getTransformedView();
   }
    

    /**
     * Returns true if the point lies inside this ViewPart,
     * using the hit testing tolerance of the manager.
     */
    
    public boolean isInside(final Point thePoint) {
        // Uses the manager's tolerance, which is in canvas units.
        return isInside(thePoint, getHitTestingToleranceInCanvasCoordinates());
    }
    
    /**
     * @return the hit testing tolerance (semi-size of the hit testing window) in screen coordinates
     */
    public double getHitTestingToleranceInCanvasCoordinates() {
        return getViewMgr().getHitTestingToleranceInCanvasCoordinates();
    }
    
    /**
     * Both directions come from the manager, so they stay consistent when it changes its view.
     */
    protected TransformationAffiliate getTransformationInner2Outer(){
    	return getViewMgr().getTransformationPlan2Canvas();
    }

    protected TransformationAffiliate getTransformationOuter2Inner(){
    	return getViewMgr().getTransformationCanvas2Plan();
    }
}
