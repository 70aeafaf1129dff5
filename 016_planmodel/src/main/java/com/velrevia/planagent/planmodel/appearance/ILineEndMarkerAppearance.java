package com.velrevia.planagent.planmodel.appearance;

/**
 * Separate type for end markers, so a template for one line end applies only there.
 */
public interface ILineEndMarkerAppearance extends ILineMarkerAppearance, ILineEndMarkerAppearanceRO {
      // this interface exists to allow more than one extra line markers: each end can have different styles
}
