/*
 * Lets an edit part supply its default image area as corner points.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.lib.geometry.Points;

public interface IPEPlanElementWithImageSupplement {
	
	public Points getDefaultImageArea();
}
