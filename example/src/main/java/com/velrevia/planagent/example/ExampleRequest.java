/*
 * Holds the three constructor values in final fields and hands them back unchanged, so one object
 * serves either as a projection request or as a highlight request; CHDriveAgents builds one per
 * projection and one for the highlight.
 */
package com.velrevia.planagent.example;

import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;

/**
 * A projection or a highlight that the example asks for on one plan element; the other half stays null.
 */
public class ExampleRequest implements IProjectionRequest, IHighlightRequest {

	private final String planElementUID;
	private final IProjection projection;
	private final IHighlightHint highlightHint;

	/**
	 * No argument is checked; a null UID or projection is passed on as is.
	 */
	public ExampleRequest(final String planElementUID, final IProjection projection, final IHighlightHint highlightHint) {
		this.planElementUID = planElementUID;
		this.projection = projection;
		this.highlightHint = highlightHint;
	}

	public String getPlanElementUID() {
		return this.planElementUID;
	}

	public IProjection getProjection() {
		return this.projection;
	}

	public IHighlightHint getHighlightHint() {
		return this.highlightHint;
	}
}
