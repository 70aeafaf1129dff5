/*
 * Pairs a plan element UID with the hint describing how to highlight it.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

public interface IHighlightRequest {
	String getPlanElementUID();
	IHighlightHint getHighlightHint();
}
