/*
 * Lets an edit part supply its default comment area as corner points.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.lib.geometry.Points;

public interface IPEPlanElementWithCommentSupplement {
	
	public Points getDefaultCommentArea();

}
