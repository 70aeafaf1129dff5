package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;

/**
 * Interface to handles that are located on a {@link Point}
 */
public interface IHandlePoint extends IHandle {
	
	/** 
	 * This method computes the handle position on the plan  
	 * 
	 * @return Point implementation with the handle position in the abstract model
	 */
	Point getPosition();
	
	/** 
	 * Get offset vector for the handle position given in pixels.
	 *  
	 * @return vector in pixel coordinate system
	 */
	GeoVector getOffsetInPixels();
	
	
	/**
	 * This method should return the direction of the handle,
	 * if it has one.
	 *
	 * @return A Direction
	 */
	GeoVector getDirection();

}
