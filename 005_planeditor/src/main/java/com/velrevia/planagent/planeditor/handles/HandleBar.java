/*
 * Lays out a row of creation handles along one side of a plan element's bounds. The constructor
 * fixes the bounds and the side, addHandle queues handles, and calculatePositionedHandles then
 * gives every handle the same plan-coordinate anchor at the middle of that side. It also gives
 * each one its own pixel offset and sets its direction to the side, in the order the handles were
 * added. For an element with an outline, the bounds come from its outline figure's points without
 * children; otherwise they come from the element's point union.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithOutline;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

import java.util.ArrayList;
import java.util.List;

public class HandleBar {
    
    /**
     * Sides are given in degrees; the same value is passed to Direction.valueOf for each handle.
     */
    public static final int RIGHT_SIDE = 0;
    public static final int UPPER_SIDE = 90;
    public static final int LEFT_SIDE  = 180;
    public static final int LOWER_SIDE = 270;
    
    
    /**
     * Pixel spacing: 16 from the element edge to the bar, 18 per handle and 6 between handles.
     */
    private final static int GAP_BETWEEN_HANDLES_AND_PLANELEMENT_IN_PIXELS = 16;
    private final static int DISTANCE_BETWEEN_HANDLES_IN_PIXELS = 6;
    private final static int HANDLE_WIDTH_IN_PIXELS = 18;
    
    /**
     * Handles keep their order of addition; calculatePositionedHandles updates them in place and
     * returns this same list.
     */
    private final List<HandlePointCreatePlanElementStructure> unpositionedHandles = new ArrayList<HandlePointCreatePlanElementStructure>();
    
    private Rectangle outerBounds = null;
    private int direction         = RIGHT_SIDE;    
    
    public HandleBar(PEPlanElement pePlanElement, int direction){
        assert direction == RIGHT_SIDE || direction == UPPER_SIDE || direction == LEFT_SIDE || direction == LOWER_SIDE : "dir doesn't match a discrete direction (0, 90, 180, 270)";
        
        final PMPlanElement pmPlanElement = pePlanElement.getPMPlanElement();
        if((Object)pmPlanElement instanceof PMPlanElementWithOutline){
            final PMPlanElementWithOutline planElementWithOutline = (PMPlanElementWithOutline)(Object)pmPlanElement;
            final PMFigure outlineFigure = (PMFigure)planElementWithOutline.getOutlineFigure();
            this.outerBounds = outlineFigure.getPointUnionWithoutChildren();
        }else{
            this.outerBounds = pmPlanElement.calculatePointUnion();            
        }
        // The bounds must be non-null, since calculatePositionedHandles reads them; this is only
        // checked with assertions enabled.
        assert this.outerBounds != null : "couldn't compute outer bounds of given plan element";
        this.direction = direction;
    }


    public void addHandle(HandlePointCreatePlanElementStructure handle){
        this.unpositionedHandles.add(handle);
    }
    
    /**
     * Example for three handles on RIGHT_SIDE: barWidth = 18*3 + 6*2 = 66, shift = 66/2 - 18/2 =
     * 24. The first offset is (16, -24) from the anchor, and each next handle is 24 pixels further
     * along the side. With no handles the loop is skipped and an empty list is returned.
     */
    public List<HandlePointCreatePlanElementStructure> calculatePositionedHandles(){
        final Point center = this.outerBounds.center();
        final Point lowerRight = this.outerBounds.lowerRight;
        final Point upperLeft = this.outerBounds.upperLeft;
        
        final Point handlePositionInPlanCoordintats;
        GeoVector offsetInPixels;
        
        if(direction == RIGHT_SIDE){
            handlePositionInPlanCoordintats = new Point(lowerRight.x, center.y);
            offsetInPixels = new GeoVector(GAP_BETWEEN_HANDLES_AND_PLANELEMENT_IN_PIXELS, 0) ;
        }else if(direction == UPPER_SIDE){
            handlePositionInPlanCoordintats = new Point(center.x, upperLeft.y);
            offsetInPixels = new GeoVector(0, -GAP_BETWEEN_HANDLES_AND_PLANELEMENT_IN_PIXELS) ;
        }else if(direction == LEFT_SIDE){
            handlePositionInPlanCoordintats = new Point(upperLeft.x, center.y);
            offsetInPixels = new GeoVector(-GAP_BETWEEN_HANDLES_AND_PLANELEMENT_IN_PIXELS, 0) ;
        }else if(direction == LOWER_SIDE){
            handlePositionInPlanCoordintats = new Point(center.x, lowerRight.y);
            offsetInPixels = new GeoVector(0, GAP_BETWEEN_HANDLES_AND_PLANELEMENT_IN_PIXELS) ;
        }else{
            // Reached for any side value other than the four constants when assertions are off.
            throw new IllegalArgumentException();
        }
        
        final GeoVector offsetFromEdgeToFirstHandleCenterInPixels;
        final int numberOfHandles = unpositionedHandles.size();
        // Total length of the bar in pixels: handle widths plus the gaps between them.
        final int barWidth = HANDLE_WIDTH_IN_PIXELS * numberOfHandles + DISTANCE_BETWEEN_HANDLES_IN_PIXELS * (numberOfHandles-1);
        if(direction == RIGHT_SIDE || direction == LEFT_SIDE){
            // On the left and right sides the bar runs along ANGLE_270, and on the upper and lower
            // sides along ANGLE_0. The start is shifted back by half the bar minus half a handle,
            // which centres the row on the anchor.
            offsetFromEdgeToFirstHandleCenterInPixels = new GeoVector(HANDLE_WIDTH_IN_PIXELS + DISTANCE_BETWEEN_HANDLES_IN_PIXELS, Direction.ANGLE_270);
            offsetInPixels = GeoVector.add(offsetInPixels, new GeoVector(0, -(barWidth/2 - HANDLE_WIDTH_IN_PIXELS/2)));
        }else{
            offsetFromEdgeToFirstHandleCenterInPixels = new GeoVector(HANDLE_WIDTH_IN_PIXELS + DISTANCE_BETWEEN_HANDLES_IN_PIXELS, Direction.ANGLE_0);
            offsetInPixels = GeoVector.add(offsetInPixels, new GeoVector(-(barWidth/2 - HANDLE_WIDTH_IN_PIXELS/2), 0));
        }
        
        // The anchor is shared by every handle; only the pixel offset advances, one handle width
        // plus one gap per handle.
        for (HandlePointCreatePlanElementStructure handle : this.unpositionedHandles){
            handle.setPosition(handlePositionInPlanCoordintats, offsetInPixels);
            handle.setDirection(Direction.valueOf(direction));
            offsetInPixels = GeoVector.add(offsetInPixels, offsetFromEdgeToFirstHandleCenterInPixels);            
        }
        
        return this.unpositionedHandles;
    }
}
