/*
 * Holds a template for creating a plan structure: a plan read from a stream resource, a bitmap, a
 * padded tooltip label and a standard control-flow length. The plan and the image are loaded once
 * in the constructor, which calls Display.getCurrent and so must run on a thread with a current
 * SWT display. duplicatePlanAndFindPointsToAnchor copies the template plan and searches the copy
 * for free end points of its open point lists. It returns the points that share the topmost
 * position, and fails when there are none.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.eclipse.resources.ImageCache;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.io.FileHelper;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class HandleTemplate {

	/**
	 * Null when the template stream could not be read, because loadPlan turns load failures into a
	 * null result.
	 */
	private final IPMPlanRO plan;
	private final IOffscreenBitmap image;
	private final Label toolTip;
	private final int standardControlFlowLength;

	public HandleTemplate(final IStreamResource plan, final IStreamResource image, final String toolTip, final int standardControlFlowLength) {
		this.plan = loadPlan(plan);
		this.image = loadImage(image);
		// The text is padded with one space on each side.
		this.toolTip = new Label(" " + toolTip + " ");
		this.standardControlFlowLength = standardControlFlowLength;
	}

	/**
	 * @return points that will be anchored
	 */
	public List<IPMPointRO> duplicatePlanAndFindPointsToAnchor() throws EXPlanCreationException, IllegalArgumentException {
		
    	Map uidMap = new HashMap();
		// Requires a plan that loaded successfully as a PMPlan; with a null plan this call throws
		// a NullPointerException. The map is passed to getCopy and not read afterwards.
		IPMPlanRO planCopy = ((PMPlan)plan).getCopy(null, uidMap);
		return findPointsToAnchor(planCopy);
	}
    
	/**
	 * Collects unanchored first and last points that share the smallest y and exactly the same
	 * position. E.g. candidates (0,5), (3,2), (3,2), (8,2) give [(0,5)], then [(3,2)] after a
	 * reset, then [(3,2),(3,2)]. (8,2) is dropped because its position differs and its y is not
	 * smaller.
	 */
	private static List<IPMPointRO> findPointsToAnchor(IPMPlanRO plan) throws IllegalArgumentException {
		List<IPMPointRO> pointsToAnchor = new ArrayList<IPMPointRO>(); 
    	for(int i=0; i < plan.getPlanElementCount(); ++i) {
    		IPMPlanElementRO potentialControlFlow = plan.getPlanElementRO(i);
    		for(int j=0; j < potentialControlFlow.getFigureCount(); ++j) {
    			IPMFigureRO potentialLine = potentialControlFlow.getFigureRO(j);
    			IPMPointListRO pointList = potentialLine.getPointListRO();  
    			
    			// Only point lists with more points than lines are checked, e.g. 3 points joined
    			// by 2 lines; a list with as many lines as points is skipped.
    			if(pointList.getPointCount() > pointList.getLineCount()) {
    				IPMPointRO potentialAnchorPoint = pointList.getPointRO(0);
    				// A point that already has an anchoring is never a candidate.
    				if(potentialAnchorPoint.getAnchoringRO() == null) {
    					if( pointsToAnchor.size() == 0 || potentialAnchorPoint.getPosition().equalsPoint(pointsToAnchor.get(0).getPosition())) {
    						pointsToAnchor.add(potentialAnchorPoint);
    					} else {
    						if(potentialAnchorPoint.getPosition().y < pointsToAnchor.get(0).getPosition().y) {
	    						// Reset the list, this point is found more top.
	    						pointsToAnchor.clear();
	    						pointsToAnchor.add(potentialAnchorPoint);
	    					}
	    				} 
    				}
    				
    				// The last point goes through the same rule; in a single-point list it is the
    				// first point again, so that point can be added twice.
    				potentialAnchorPoint = pointList.getPointRO(pointList.getPointCount()-1);
    				if(potentialAnchorPoint.getAnchoringRO() == null) {
    					if( pointsToAnchor.size() == 0 || potentialAnchorPoint.getPosition().equalsPoint(pointsToAnchor.get(0).getPosition())) {
    						pointsToAnchor.add(potentialAnchorPoint);
    					} else {
    						if(potentialAnchorPoint.getPosition().y < pointsToAnchor.get(0).getPosition().y) {
	    						// Reset the list, this point is found closer to top.
	    						pointsToAnchor.clear();
	    						pointsToAnchor.add(potentialAnchorPoint);
	    					}
    					}
    				}
    			}
    		}
    	}
    	// An empty result is an error, so callers always get at least one point.
    	if(pointsToAnchor.size() == 0) {
    		throw new IllegalArgumentException("plan structure template has no point to anchor");
    	}
    	return pointsToAnchor;
	}
    
	private static IOffscreenBitmap loadImage(final IStreamResource templateRes) {
		// The image comes from ImageCache for the display of the calling thread.
		Image tmpImage = ImageCache.getImage(Display.getCurrent(), templateRes);
		return new SWTOffscreenBitmap(tmpImage, false, null);
	}
	
	private static IPMPlanRO loadPlan(final IStreamResource templateRes) {
		IPMPlanRO tmpPlan;
		
		PlanModelMgr pmmgr = new PlanModelMgr();
		
		try {
			// The stream is closed in the finally block even when loading throws.
			InputStream templateResIs = templateRes.toInputStream();
			try {
				pmmgr.load(templateResIs);
			} finally {
				if (templateResIs != null) {
					FileHelper.closeInputStream(templateResIs);
				}
			}
		} catch (EXPlanCreationException e) {
			tmpPlan = null;
			return tmpPlan;
		} catch (JvmExternalResourceInteractionException e) {
			tmpPlan = null;
			return tmpPlan;
		}
		
		tmpPlan = pmmgr.getPlan();
		return tmpPlan;
	}

	public IPMPlanRO getPlan() {
		return plan;
	}
	public IOffscreenBitmap getImage() {
		return image;
	}
	public Label getToolTip() {
		return toolTip;
	}
	public int getStandardControlFlowLength() {
		return standardControlFlowLength;
	}
	
}
