/*
 * Pairs a plan element UID with the projection to show for it.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

public interface IProjectionRequest {
	public String getPlanElementUID();
	public IProjection getProjection();
}
