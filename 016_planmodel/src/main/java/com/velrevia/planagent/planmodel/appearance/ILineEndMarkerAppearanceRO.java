package com.velrevia.planagent.planmodel.appearance;

/**
 * Separate read-only type for end markers, so each line end can be told apart.
 */
public interface ILineEndMarkerAppearanceRO  extends ILineMarkerAppearanceRO {

	// this interface exists to allow more than one extra line markers: each end can have different styles

}
